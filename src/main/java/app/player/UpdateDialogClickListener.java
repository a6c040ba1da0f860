/*
 * Handles the confirm button of an update dialog. It clears the saved title in the private "app"
 * preferences, dismisses the dialog, and then opens a destination read from the prefs it was
 * given. Type "package" opens the market details page with app_url as the package id, and type
 * "url" opens app_url directly. Any other type, including an empty or missing one, starts
 * MainActivity.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.intrinsics.Checks;

import uz.music.naik.MainActivity;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final SharedPreferences prefs;

    public UpdateDialogClickListener(MainActivity activity, Dialog dialog, SharedPreferences prefs) {
        this.activity = activity;
        this.dialog = dialog;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View view) {
        Context context = activity;
        Checks.checkParamNotNull(context, "this$0");
        Dialog dialog = this.dialog;
        Checks.checkParamNotNull(dialog, "$dialog");

        SharedPreferences appPrefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = appPrefs.edit();
        editor.putString("title", "");
        // apply writes asynchronously, so the empty title may not yet be on disk when the next
        // activity starts, though later reads through the same preferences already see it.
        editor.apply();
        dialog.dismiss();
        String appUrl = prefs.getString("app_url", "");

        String type = prefs.getString("type", "");
        // This ACTION_VIEW intent with app_url as its data is kept only for type "url"; the
        // branches below replace it for every other type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appUrl));

        if (Checks.areEqual(type, "package")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUrl));
        } else if (!Checks.areEqual(type, "url")) {
            intent = new Intent(context, MainActivity.class);
        }

        context.startActivity(intent);
    }
}
