// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.common;

/** Why an ad failed to load: a code and a description. */
public final class AdRequestError {
    public final int code;
    public final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
