package com.norrora.modpackbettermcpe.view.adapter

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.norrora.modpackbettermcpe.viewmodel.ResourceApi
import java.net.URL
import kotlin.concurrent.thread

class ItemPagerAdapter(private val api: ResourceApi, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    var images = listOf<String>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = images.size

    override fun getItem(position: Int) =
        ImageFragment().apply { arguments = Bundle().apply { putString("URL", api.url(images[position])) } }
}

class ImageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ImageView(inflater.context).also {
            val url = URL(requireArguments().getString("URL"))
            thread {
                val bitmap = runCatching { url.openStream().use(BitmapFactory::decodeStream) }.getOrNull()
                it.post { it.setImageBitmap(bitmap) }
            }
        }
}
