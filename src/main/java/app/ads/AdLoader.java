/*
 * Wraps an interstitial loader made from the given context. loadAd builds a request from the ad
 * unit id string resource. The two listener callbacks store the delivered ad or clear it, so
 * interstitialAd holds the outcome of the latest completed load.
 */
package app.ads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import uz.music.naik.R;

/**
 * Loads the interstitial of the ad unit R.string.yandex_mezh1 and keeps it; a failed load drops it.
 */
public final class AdLoader implements InterstitialAdLoadListener {
    public final Context context;
    public final InterstitialAdLoader interstitialLoader;
    /**
     * Null until a load succeeds, and null again after any failed load. A later success replaces
     * it.
     */
    public InterstitialAd interstitialAd;

    public AdLoader(Context context) {
        this.context = context;
        this.interstitialLoader = new InterstitialAdLoader(context);
    }

    public void loadAd() {
        interstitialLoader.loadAd(new AdRequestConfiguration.Builder(context.getString(R.string.yandex_mezh1)).build());
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // A failure also drops an ad kept from an earlier successful load.
        interstitialAd = null;
    }
}
