// Stand-in for Google's ads library, which no registry here serves: an ad request. There is no
// ad server to hand the test devices to, so the builder only takes them.
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        /**
         * This stub ignores the device ID; the real builder registers it to receive test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
