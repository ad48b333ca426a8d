// Stand-in for the IronSource SDK.
package com.ironsource.mediationsdk

import android.app.Activity

object IronSource {
    fun onPause(activity: Activity) {}
}
