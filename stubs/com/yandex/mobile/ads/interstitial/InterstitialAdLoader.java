// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

/** Loads interstitials, reporting to its listener on the main thread. */
public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        String id = configuration.adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null || id.isEmpty()) {
                listener.onAdFailedToLoad(new AdRequestError(2, "Empty ad unit id"));
            } else {
                listener.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
