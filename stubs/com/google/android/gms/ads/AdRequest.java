package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest (the SDK is not served here, and ads are not rebuilt): a
 * request carries nothing, and every ad it asks for loads at once.
 */
public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
