/*
 * One click handler shared by the about screen's buttons, told apart by an action code: 0 opens
 * the app's store listing, and any other value closes the screen.
 */
package app.player;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.intrinsics.Checks;

import uz.music.naik.InfoActivity;

public final class InfoClickListener implements View.OnClickListener {
    public final int action;
    public final InfoActivity activity;

    public InfoClickListener(InfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InfoActivity activity = this.activity;
        switch (action) {
            case 0: {
                Checks.checkParamNotNull(activity, "this$0");

                // The market details URI for this package is tried first. If no installed activity
                // can handle it, ActivityNotFoundException is caught and the same package id is
                // opened as a store web page instead, so the click still leads to the listing.
                try {
                    final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (final ActivityNotFoundException ignored) {
                    final Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(webIntent);
                }
                break;
            }
            default: {
                Checks.checkParamNotNull(activity, "this$0");

                activity.finish();
            }
        }
    }
}
