// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.common;

/** A banner ad request. */
public final class AdRequest {
    /** Builds an AdRequest. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
