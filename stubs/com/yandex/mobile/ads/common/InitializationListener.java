// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.common;

/** Told when the ad SDK has initialized. */
public interface InitializationListener {
    void onInitializationCompleted();
}
