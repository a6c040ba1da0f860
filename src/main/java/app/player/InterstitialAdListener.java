/*
 * Tracks the interstitial ad held in MainActivity's static interstitialAd field. A successful load
 * stores the ad and attaches a fresh listener for its display events, and a failed load or a
 * dismissal clears the field. A dismissal also resumes playback when MainActivity.adShown is set
 * and a player exists.
 */
package app.player;

import app.intrinsics.Checks;
import com.google.android.exoplayer2.ExoPlayer;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import uz.music.naik.MainActivity;

public final class InterstitialAdListener implements InterstitialAdEventListener, InterstitialAdLoadListener {
    public final MainActivity activity;

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Checks.checkParamNotNull(ad, "ad");
        MainActivity.interstitialAd = ad;
        // The event listener is a new instance bound to the same activity, so both the load
        // callbacks and the display callbacks for this ad arrive in this class.
        ad.setAdEventListener(new InterstitialAdListener(this.activity));
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        Checks.checkParamNotNull(error, "error");
        MainActivity.interstitialAd = null;
    }

    @Override
    public void onAdDismissed() {
        MainActivity.interstitialAd = null;
        if (MainActivity.adShown) {
            ExoPlayer player = MainActivity.exoPlayer;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        // A failure to show is only null-checked: interstitialAd keeps the ad, and playback is not
        // resumed here.
        Checks.checkParamNotNull(error, "error");
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpression(ImpressionData data) {
    }

    @Override
    public void onAdShown() {
    }

}
