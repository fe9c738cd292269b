// Stand-in for Google UMP's ConsentDebugSettings (com.google.android.ump): a test geography and test devices.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    public static final class DebugGeography { public static final int DEBUG_GEOGRAPHY_EEA = 1; }

    final int geography;
    final List<String> testDevices;

    ConsentDebugSettings(int geography, List<String> testDevices) { this.geography = geography; this.testDevices = testDevices; }

    public static class Builder {
        private int geography;
        private final List<String> testDevices = new ArrayList<>();

        public Builder(Context context) {}
        public Builder setDebugGeography(int geography) { this.geography = geography; return this; }
        public Builder addTestDeviceHashedId(String id) { testDevices.add(id); return this; }
        public ConsentDebugSettings build() { return new ConsentDebugSettings(geography, testDevices); }
    }
}
