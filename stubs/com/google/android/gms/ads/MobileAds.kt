// Stand-in for the mobile ads SDK's entry point: it starts no ad service, and its rewarded video ad
// never loads.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, appId: String) {}

    @JvmStatic
    fun getRewardedVideoAdInstance(context: Context): RewardedVideoAd = object : RewardedVideoAd {
        override var rewardedVideoAdListener: RewardedVideoAdListener? = null
        override val isLoaded = false
        override fun loadAd(adUnitId: String, request: AdRequest) {}
        override fun show() {}
    }
}
