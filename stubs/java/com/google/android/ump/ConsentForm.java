// Stand-in for Google UMP's ConsentForm (com.google.android.ump): only its dismissal listener is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError formError); }
}
