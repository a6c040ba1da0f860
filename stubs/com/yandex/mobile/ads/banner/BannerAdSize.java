// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.banner;

import android.content.Context;

/** The size of a banner, as a width in dp. */
public final class BannerAdSize {
    final int widthDp;

    BannerAdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(widthDp);
    }
}
