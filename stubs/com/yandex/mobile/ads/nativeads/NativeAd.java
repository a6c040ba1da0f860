// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.nativeads;

import android.widget.TextView;

/** A loaded native ad with a title, body, sponsored label, call to action, domain and rating. */
public final class NativeAd {
    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        if (binder.title == null || binder.callToAction == null) {
            throw new NativeAdException("The binder lacks the title or call-to-action view");
        }
        binder.title.setText("Ad");
        binder.callToAction.setText("Open");
        set(binder.body, "An advertisement");
        set(binder.sponsored, "Sponsored");
        set(binder.domain, "example.com");
        if (binder.rating != null) {
            binder.rating.setRating(4.5f);
        }
    }

    private static void set(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
