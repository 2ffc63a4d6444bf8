// Stand-in for the mobile ads SDK's ad listener; as no ad loads here, it is never called.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClosed() {}
}
