// Stand-in for the Google Mobile Ads SDK (see MobileAds).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            // The device id is ignored here, while the SDK builder adds it to the request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
