// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

/** A loaded interstitial, shown as a full-screen dialog with a Close button. */
public final class InterstitialAd {
    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnShowListener(d -> listener.onAdShown());
        dialog.setOnDismissListener(d -> listener.onAdDismissed());
        dialog.show();
    }
}
