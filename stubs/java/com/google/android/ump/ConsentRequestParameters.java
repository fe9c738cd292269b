// Stand-in for Google UMP's ConsentRequestParameters (com.google.android.ump).
package com.google.android.ump;

public class ConsentRequestParameters {
    final ConsentDebugSettings debugSettings;
    final boolean underAgeOfConsent;

    ConsentRequestParameters(ConsentDebugSettings debugSettings, boolean underAgeOfConsent) {
        this.debugSettings = debugSettings;
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static class Builder {
        private ConsentDebugSettings debugSettings;
        private boolean underAgeOfConsent;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { debugSettings = settings; return this; }
        public Builder setTagForUnderAgeOfConsent(boolean underAge) { underAgeOfConsent = underAge; return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(debugSettings, underAgeOfConsent); }
    }
}
