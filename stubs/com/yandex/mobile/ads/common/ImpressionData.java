// Stand-in for the Yandex mobile ads SDK class of this name.
package com.yandex.mobile.ads.common;

/** Data about an ad impression; the stand-in carries none. */
public final class ImpressionData {
}
