package com.norrora.modpackbettermcpe.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.nativead.NativeAd

class AdModel(val nativeAd: String)

class AdsManager(val context: Context, val adModel: AdModel?)

class NativeAdLoadedListener(adsManager: AdsManager, private val container: ViewGroup, private val bannerView: ViewGroup,
    private val adView: TextView) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        adView.text = ad.headline
        bannerView.addView(adView)
        container.addView(bannerView)
    }
}

class BannerAdListener(adsManager: AdsManager, private val container: View, context: Context) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        container.visibility = View.GONE
    }
}
