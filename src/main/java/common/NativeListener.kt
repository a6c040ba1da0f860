package common

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

/**
 * Hands a loaded native ad to the screen's callback.
 */
class NativeListener(private val onLoaded: (NativeAd) -> Unit) : NativeAdLoadListener {
    override fun onAdLoaded(ad: NativeAd) = onLoaded(ad)

    override fun onAdFailedToLoad(error: AdRequestError) {}
}
