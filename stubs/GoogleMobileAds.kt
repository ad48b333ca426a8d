// Stand-in for Google Mobile Ads: each request gets a plain native ad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader(private val listener: NativeAd.OnNativeAdLoadedListener) {
    class Builder(context: Context, adUnitId: String) {
        private lateinit var loader: AdLoader
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { loader = AdLoader(listener) }
        fun withNativeAdOptions(options: Any) = this
        fun withAdListener(listener: AdListener) = this
        fun build() = loader
    }

    fun loadAd(request: AdRequest) = listener.onNativeAdLoaded(NativeAd("Ad"))
}

class AdRequest {
    class Builder {
        fun addNetworkExtrasBundle(adapter: Class<*>, extras: Bundle) = this
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdFailedToLoad(errorCode: Int) {}
}

class VideoOptions {
    class Builder {
        fun build() = VideoOptions()
    }
}
