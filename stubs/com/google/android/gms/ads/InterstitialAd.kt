// Stand-in for the mobile ads SDK's interstitial ad: it never loads, so show does nothing.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    val isLoaded = false
    fun loadAd(request: AdRequest) {}
    fun show() {}
}
