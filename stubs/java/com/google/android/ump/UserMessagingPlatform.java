// Stand-in for Google UMP (com.google.android.ump): Google's consent service can't be reached from this build, so a
// consent update fails with a network error, no form is shown, the privacy options stay unknown, and ads may not be
// requested (no consent was given).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            onFailure.onConsentInfoUpdateFailure(new FormError(2, "The consent service is unreachable"));
        }
        @Override public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() { return PrivacyOptionsRequirementStatus.UNKNOWN; }
        @Override public boolean canRequestAds() { return false; }
    };

    public static ConsentInformation getConsentInformation(Context context) { return INFORMATION; }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(2, "The consent service is unreachable"));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(2, "The consent service is unreachable"));
    }
}
