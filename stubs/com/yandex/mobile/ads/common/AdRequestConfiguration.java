// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.common;

/** An ad request for one ad unit id. */
public final class AdRequestConfiguration {
    public final String adUnitId;

    AdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Builds an AdRequestConfiguration for the ad unit id. */
    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId);
        }
    }
}
