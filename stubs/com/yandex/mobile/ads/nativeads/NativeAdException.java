// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.nativeads;

/** Thrown when a binder does not fit the native ad. */
public final class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
