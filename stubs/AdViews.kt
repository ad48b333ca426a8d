// Stand-in for Google Mobile Ads' makers of the banner (lc) and ad (x3) views.
package com.google.android.gms.internal.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

object lc {
    fun a(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = FrameLayout(inflater.context)
}

object x3 {
    fun p(inflater: LayoutInflater) = TextView(inflater.context)
}
