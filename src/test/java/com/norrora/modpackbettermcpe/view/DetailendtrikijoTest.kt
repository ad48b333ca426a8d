package com.norrora.modpackbettermcpe.view

import android.app.DownloadManager
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.norrora.achievementsmod.javauimcpe.R
import com.norrora.modpackbettermcpe.ads.AdsManager
import com.norrora.modpackbettermcpe.ads.BannerAdListener
import com.norrora.modpackbettermcpe.model.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailendtrikijoTest {
    private val item = Resource("Castle", "Maps", "Big", "castle.mcworld", listOf("a", "b"))

    @After
    fun tearDown() = stopKoin()

    private fun start(resource: Resource = item) = Robolectric.buildActivity(Detailendtrikijo::class.java,
        Detailendtrikijo.createIntent(RuntimeEnvironment.getApplication(), resource)).setup()

    private fun Detailendtrikijo.shown() = listOf(R.id.name, R.id.description, R.id.btn_download, R.id.btn_open)
        .map { findViewById<TextView>(it)!! }.filter { it.isShown }.joinToString { it.text }

    @Test
    fun showsItem() = start().get().run {
        assertEquals("Castle, Big, Download", shown())
        assertEquals(2, findViewById<ViewPager>(R.id.item_image)!!.adapter!!.count)
    }

    @Test
    fun sharesItem() = start().get().run {
        shadowOf(this).clickMenuItem(R.id.menu_share)
        assertEquals("Maps Castle in Modpack Better MCPE: https://play.google.com/store/apps/details?id=" +
            packageName, shadowOf(this).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun downloadBlocksBackUntilItsCompletionThenInstalls() = start().get().run {
        findViewById<TextView>(R.id.btn_download)!!.performClick()
        val request = shadowOf(shadowOf(getSystemService(DownloadManager::class.java)).getRequest(0))
        assertEquals("http://localhost:8000/castle.mcworld", request.uri.toString())
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeText("pack")
        val backs = listOf(3L, 0L).map {
            sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, it))
            shadowOf(mainLooper).idle()
            onBackPressed()
            "${ShadowToast.getTextOfLatestToast()} $isFinishing"
        }
        assertEquals("[Downloading false, download complete true]", backs.toString())
        assertEquals("Castle, Big, Install", shown())
        findViewById<TextView>(R.id.btn_open)!!.performClick()
        assertEquals("com.mojang.minecraftpe content://$packageName.provider/downloads/castle.mcworld",
            shadowOf(this).nextStartedActivity.run { "$`package` $data" })
    }

    @Test
    fun opensDownloadsForOtherTypes() = start(item.copy(file = "castle.zip")).get().run {
        findViewById<TextView>(R.id.btn_open)!!.run {
            assertEquals("open download dir", text)
            performClick()
        }
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(this).nextStartedActivity.action)
    }

    @Test
    fun bannerShowsAdOrHides() = start().get().run {
        val banner = findViewById<ViewGroup>(R.id.banner_ad_container)!!
        assertEquals("Ad", ((banner.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
        BannerAdListener(AdsManager(this, null), banner, this).onAdFailedToLoad(3)
        assertEquals(false, banner.isShown)
    }

    @Test
    fun pausesResumesAndLeaves() {
        start().pause().resume().pause().stop().destroy()
    }
}
