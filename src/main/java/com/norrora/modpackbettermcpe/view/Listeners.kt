package com.norrora.modpackbettermcpe.view

import android.app.DownloadManager
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.norrora.achievementsmod.javauimcpe.R
import com.norrora.modpackbettermcpe.model.Resource
import com.norrora.modpackbettermcpe.util.Utils
import com.norrora.modpackbettermcpe.view.adapter.ItemPagerAdapter
import com.norrora.modpackbettermcpe.viewmodel.ResourceViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DownloadClickListener(private val activity: AppCompatActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.getViewModel<ResourceViewModel>().download()
}

class ResourceClickListener(private val activity: AppCompatActivity, private val resource: Resource) :
    View.OnClickListener {
    override fun onClick(v: View) = if (Utils.typeOf(resource) in Utils.SUPPORTED_TYPES) {
        activity.getViewModel<ResourceViewModel>().send(ResourceViewModel.Action.Install(resource))
    } else {
        activity.startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
    }
}

class ResourceObserver(private val activity: AppCompatActivity) : Observer<Resource> {
    override fun onChanged(t: Resource) {
        (activity.findViewById<ViewPager>(R.id.item_image)!!.adapter as ItemPagerAdapter).images = t.images
    }
}

object VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
    }
}
