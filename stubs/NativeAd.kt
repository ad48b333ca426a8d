// Stand-in for Google Mobile Ads native ads.
package com.google.android.gms.ads.nativead

class NativeAd(val headline: String) {
    interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdOptions {
    class Builder {
        fun setVideoOptions(options: Any) = this
        fun build() = NativeAdOptions()
    }
}
