package com.norrora.modpackbettermcpe.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.norrora.achievementsmod.javauimcpe.R
import com.norrora.modpackbettermcpe.viewmodel.ResourceViewModel

class ActivityItemDetailNorroraBinding(val root: View) {
    val toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val videoback = root.findViewById<VideoView>(R.id.videoback)!!
    val itemImage = root.findViewById<ViewPager>(R.id.item_image)!!
    val btnDownload = root.findViewById<TextView>(R.id.btn_download)!!
    val btnOpen = root.findViewById<TextView>(R.id.btn_open)!!
    val bannerAdContainer = root.findViewById<FrameLayout>(R.id.banner_ad_container)!!
    var viewModel: ResourceViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null
        set(owner) {
            field = owner
            viewModel!!.resource.observe(owner!!) {
                root.findViewById<TextView>(R.id.name)!!.text = it.name
                root.findViewById<TextView>(R.id.description)!!.text = it.description
            }
        }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityItemDetailNorroraBinding(inflater.inflate(R.layout.activity_item_detail_norrora, null))
    }
}
