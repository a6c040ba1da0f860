// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/** A banner view showing the word "Ad"; loads report to its listener on the main thread. */
public final class BannerAdView extends TextView {
    private String adUnitId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
        setText("Ad");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize size) {
        setMinWidth(Math.round(size.widthDp * getResources().getDisplayMetrics().density));
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean noId = adUnitId == null || adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noId) {
                listener.onAdFailedToLoad(new AdRequestError(2, "Empty ad unit id"));
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
