// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;

/** Loads native ads, reporting to its listener on the main thread. */
public final class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        String id = configuration.adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null || id.isEmpty()) {
                listener.onAdFailedToLoad(new AdRequestError(2, "Empty ad unit id"));
            } else {
                listener.onAdLoaded(new NativeAd());
            }
        });
    }
}
