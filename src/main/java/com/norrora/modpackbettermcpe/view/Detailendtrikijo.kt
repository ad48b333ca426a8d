/*
 * Shows the detail screen for one Resource that arrives as a serializable intent extra, loads it
 * into ResourceViewModel and binds the layout to that view model. Observers on the view model's
 * resource, properties and download-state streams keep the Download and Open buttons and the
 * download bookkeeping in step. A download begins when the view model emits a Downloading action,
 * which stores its id and blocks back navigation. A DownloadManager completion broadcast with the
 * same id clears the block and sends DownloadFinished back to the view model. The screen also
 * requests a native ad for the banner container and plays a raw video in the background, which the
 * lifecycle callbacks pause and resume.
 */
package com.norrora.modpackbettermcpe.view

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.internal.ads.lc
import com.google.android.gms.internal.ads.x3
import com.ironsource.mediationsdk.IronSource
import com.norrora.achievementsmod.javauimcpe.R
import com.norrora.modpackbettermcpe.databinding.ActivityItemDetailNorroraBinding
import com.norrora.modpackbettermcpe.model.Resource
import com.norrora.modpackbettermcpe.model.ResourceProperties
import com.norrora.modpackbettermcpe.view.adapter.ItemPagerAdapter
import com.norrora.modpackbettermcpe.viewmodel.ResourceViewModel
import com.norrora.modpackbettermcpe.viewmodel.ResourceViewModel.Action
import com.norrora.modpackbettermcpe.ads.AdsManager
import com.norrora.modpackbettermcpe.ads.BannerAdListener
import com.norrora.modpackbettermcpe.ads.NativeAdLoadedListener
import com.norrora.modpackbettermcpe.util.Event
import com.norrora.modpackbettermcpe.util.Utils
import com.norrora.modpackbettermcpe.util.Utils.SUPPORTED_TYPES
import com.norrora.modpackbettermcpe.util.Utils.toVisibility
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class Detailendtrikijo : AppCompatActivity() {

    private lateinit var binding: ActivityItemDetailNorroraBinding
    private val viewModel: ResourceViewModel by viewModel ()
    private val adsManager : AdsManager by inject()
    /**
     * Taken from the Downloading action and compared with the id in each completion broadcast, so
     * only this screen's download ends the in-progress state.
     */
    private var downloadId: Long? = 0L
    /**
     * Stays true from a Downloading event until the matching completion broadcast, and while true
     * back navigation only shows a toast.
     */
    private var downloadInProgress = false
    private lateinit var videoView: VideoView

    /**
     * Lazy, so the view model and fragment manager are only read once onCreate assigns the
     * adapter.
     */
    private val pagerAdapter : ItemPagerAdapter by lazy {
        ItemPagerAdapter(viewModel.api, supportFragmentManager)
    }


    companion object {
        /**
         * The Resource is stored under "RESOURCE", which is the key onCreate reads back with
         * getSerializableExtra.
         */
        fun createIntent(context: Context, resource: Resource) : Intent {
            val intent = Intent(context, Detailendtrikijo::class.java)
            intent.putExtra("RESOURCE", resource)
            return intent
        }
    }

    override fun onBackPressed() {
        // The toolbar home item also calls this method, so both ways of leaving obey the same
        // download block.
        if(downloadInProgress) {
            Utils.showToast(this, getString(R.string.message_download))
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItemDetailNorroraBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        videoView = binding.videoback


        // Needs the extra written by createIntent, because the cast throws if the extra is absent
        // or of another type.
        val resource = intent.getSerializableExtra("RESOURCE") as Resource
        viewModel.loadResource(resource)
        setContentView(binding.root)

        // Bind items to viewpager
        binding.itemImage.adapter = pagerAdapter
        viewModel.resource.observe(this, ResourceObserver(this))

        // Starts hidden and becomes visible only when the resourceProperties observer reports that
        // the resource is not yet downloaded.
        binding.btnDownload.visibility =View.INVISIBLE

        binding.btnDownload.setOnClickListener(DownloadClickListener(this))

        // Load the native banner ad into the banner container
        val inflater = LayoutInflater.from(this)
        val bannerContainer = binding.bannerAdContainer
        val nativeBannerView = lc.a(inflater, null, false)
        val nativeAdView = x3.p(inflater)
        // The ad unit id is the string form of the nativeAd value on the ads manager's model.
        val adLoaderBuilder = AdLoader.Builder(adsManager.context, adsManager.adModel?.nativeAd.toString())
        adLoaderBuilder.forNativeAd(NativeAdLoadedListener(adsManager, bannerContainer, nativeBannerView, nativeAdView))
        val videoOptions = VideoOptions.Builder()
            .build()
        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions)
        com.google.ads.mediation.facebook.a.a = true
        val facebookExtras = Bundle()
        // The boolean set on the line above is passed to the Facebook mediation adapter under the
        // "native_banner" key.
        facebookExtras.putBoolean("native_banner", com.google.ads.mediation.facebook.a.a)
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(FacebookAdapter::class.java, facebookExtras)
            .build()
        // The listener receives the same container and activity as the native-ad listener, so
        // either callback can update the banner area.
        val adLoader = adLoaderBuilder.withAdListener(BannerAdListener(adsManager, bannerContainer, this)).build()
        adLoader.loadAd(adRequest)

        viewModel.downloadState.observe(this, object : Observer<Event<Action>> {
            override fun onChanged(t: Event<Action>?) {
                // A null result matches neither branch, so nothing happens for such an event.
                when(val action = t?.getContentIfNotHandled()) {
                    is Action.Install -> {
                        viewModel.install(action.resource)
                    }
                    is Action.Downloading -> {
                        downloadId = action.downloadId
                        downloadInProgress = true
                        Utils.showToast(this@Detailendtrikijo, getString(R.string.download_started))
                    }
                }
            }
        })

        viewModel.resource.observe(this, object : Observer<Resource> {
            override fun onChanged(t: Resource) {
                binding.btnOpen.run {
                    setOnClickListener(ResourceClickListener(this@Detailendtrikijo, t))
                    // Resources whose type is in SUPPORTED_TYPES can be installed, and every other
                    // type gets a button that opens the download directory.
                    text = if(SUPPORTED_TYPES.contains(Utils.typeOf(t))) {
                        getString(R.string.install)
                    } else {
                        getString(R.string.open_download_dir)
                    }
                }
            }
        })

        viewModel.resourceProperties.observe(this, object : Observer<ResourceProperties> {
            override fun onChanged(t: ResourceProperties) {
                // The two buttons take opposite booleans, so only one of Download and Open is
                // shown for a given downloaded state.
                binding.btnDownload.visibility = (!t.downloaded).toVisibility()
                binding.btnOpen.visibility = (t.downloaded).toVisibility()
            }
        })

        // Registered here and unregistered in onDestroy, so a completion that arrives while the
        // screen is paused but not yet destroyed still reaches the receiver.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video is played from the app's own resources.
        val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.arrow)
        videoView.setVideoURI(uri)
        videoView.start()
        videoView.setOnPreparedListener(VideoPreparedListener)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )


    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
        videoView.stopPlayback()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_share -> {
                val appName = getString(R.string.app_name)
                // Throws if no resource has been loaded yet.
                val sharedResource = viewModel.resource.value!!
                val appUrl = "https://play.google.com/store/apps/details?id=" + packageName
                val shareString = getString(R.string.share_text_placeholder)
                    .format(sharedResource.category, sharedResource.name, appName, appUrl)

                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareString)
                    type = "text/plain"
                }

                // A null chooser title leaves the system's default heading in place.
                startActivity(Intent.createChooser(shareIntent, null))
            }
        }

        // Returns true for every item, including ones not matched above, so all menu selections
        // count as handled.
        return true
    }





    override fun onPause() {
        super.onPause()
        // Suspend here is paired with resume in onResume, and onRestart also starts the video
        // again after the screen was stopped.
        videoView.suspend()
        IronSource.onPause(this)


    }
    override fun onRestart() {
        videoView.start()
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
        super.onPostResume()
    }


    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Uses -1 when the intent or its id extra is missing, and the check on the next line
            // rejects that value.
            val downloadedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            if(downloadedId > -1 && downloadedId == downloadId) {
                Utils.showToast(this@Detailendtrikijo, getString(R.string.download_complete))
                downloadInProgress = false
                // Sending DownloadFinished lets the view model update its state after the file is
                // complete.
                viewModel.send(Action.DownloadFinished)
            }
        }
    }
}
