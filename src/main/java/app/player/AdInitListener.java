/*
 * Serves as both the ad SDK's initialization callback and a toolbar menu click handler; which role
 * applies depends on the ContextWrapper it is built with. When initialization completes, it treats
 * the wrapper as the application and takes its lazily built ad loader. It then registers that
 * loader as its own interstitial load listener and starts the first load.
 */
package app.player;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdLoader;
import app.intrinsics.Checks;

import com.yandex.mobile.ads.common.InitializationListener;

import uz.music.naik.InfoActivity;
import uz.music.naik.MyApplication;

public final class AdInitListener implements Toolbar.OnMenuItemClickListener, InitializationListener {
    public final ContextWrapper application;

    public AdInitListener(ContextWrapper application) {
        this.application = application;
    }

    @Override
    public void onInitializationCompleted() {
        MyApplication app = (MyApplication) application;

        Checks.checkParamNotNull(app, "this$0");
        AdLoader adLoader = (AdLoader) app.adLoaderLazy.getValue();
        // The listener must be set before loadAd so that the result of this first load reaches the
        // loader.
        adLoader.interstitialLoader.setAdLoadListener(adLoader);
        adLoader.loadAd();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The toolbar's only item opens the about screen from the activity this listener holds.
        application.startActivity(new Intent(application, InfoActivity.class));
        return true;
    }
}
