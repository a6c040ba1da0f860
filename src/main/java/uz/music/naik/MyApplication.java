package uz.music.naik;

import android.app.Application;

import app.ads.AdLoader;
import app.player.AdInitListener;
import app.unsigned.UnsafeLazy;

import com.yandex.mobile.ads.common.MobileAds;

/**
 * Starts the ad SDK; once it is ready, AdInitListener loads the interstitial through the loader
 * built on first use.
 */
public final class MyApplication extends Application {
    public final UnsafeLazy adLoaderLazy = new UnsafeLazy(() -> new AdLoader(this));

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new AdInitListener(this));
    }
}
