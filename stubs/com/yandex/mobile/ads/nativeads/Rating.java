// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.nativeads;

/** A view that shows a native ad's rating. */
public interface Rating {
    void setRating(float rating);
}
