// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a NativeAdView that a NativeAd puts its assets into. */
public final class NativeAdViewBinder {
    TextView title, body, callToAction, domain, sponsored;
    Rating rating;

    /** Collects the views; those of assets the stand-in ad lacks are not kept. */
    public static final class Builder {
        private final NativeAdViewBinder binder = new NativeAdViewBinder();

        public Builder(NativeAdView adView) {
        }

        /**
         * The age, favicon, feedback, icon, media, price, review count and warning views are
         * dropped here, as is the adView argument, so binding never fills them; the Yandex SDK
         * keeps each view it is given.
         */
        public Builder setAgeView(TextView view) {
            return this;
        }

        public Builder setBodyView(TextView view) {
            binder.body = view;
            return this;
        }

        public Builder setCallToActionView(TextView view) {
            binder.callToAction = view;
            return this;
        }

        public Builder setDomainView(TextView view) {
            binder.domain = view;
            return this;
        }

        public Builder setFaviconView(ImageView view) {
            return this;
        }

        public Builder setFeedbackView(ImageView view) {
            return this;
        }

        public Builder setIconView(ImageView view) {
            return this;
        }

        public Builder setMediaView(MediaView view) {
            return this;
        }

        public Builder setPriceView(TextView view) {
            return this;
        }

        public <T extends View & Rating> Builder setRatingView(T view) {
            binder.rating = view;
            return this;
        }

        public Builder setReviewCountView(TextView view) {
            return this;
        }

        public Builder setSponsoredView(TextView view) {
            binder.sponsored = view;
            return this;
        }

        public Builder setTitleView(TextView view) {
            binder.title = view;
            return this;
        }

        public Builder setWarningView(TextView view) {
            return this;
        }

        public NativeAdViewBinder build() {
            return binder;
        }
    }
}
