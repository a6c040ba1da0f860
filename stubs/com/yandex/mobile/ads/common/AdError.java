// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.common;

/** Why an ad failed to show. */
public final class AdError {
    public final String description;

    public AdError(String description) {
        this.description = description;
    }
}
