// Stand-in for Google UMP's ConsentInformation (com.google.android.ump): the consent state of this device.
package com.google.android.ump;

import android.app.Activity;

/**
 * Google's interface also declares getConsentStatus(), isConsentFormAvailable() and reset().
 */
public interface ConsentInformation {
    enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }
    interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError formError); }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);
    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();
    boolean canRequestAds();
}
