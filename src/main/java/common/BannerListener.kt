package common

import android.view.ViewGroup
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * Puts the banner into its frame once it has loaded; a failed load leaves the frame empty.
 */
class BannerListener(private val frame: ViewGroup, private val banner: BannerAdView) : BannerAdEventListener {
    override fun onAdLoaded() {
        frame.removeAllViews()
        frame.addView(banner)
    }

    override fun onAdFailedToLoad(error: AdRequestError) {}
    override fun onAdClicked() {}
    override fun onLeftApplication() {}
    override fun onReturnedToApplication() {}
    override fun onImpression(data: ImpressionData?) {}
}
