// Stand-in for the mobile ads SDK's AdRequest: no ad service is reached, a request carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
