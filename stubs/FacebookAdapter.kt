// Stand-in for Google Mobile Ads' Facebook mediation adapter.
package com.google.ads.mediation.facebook

class FacebookAdapter

object a {
    var a = false
}
