package com.norrora.modpackbettermcpe

import android.app.Application
import com.norrora.achievementsmod.javauimcpe.R
import com.norrora.modpackbettermcpe.ads.AdModel
import com.norrora.modpackbettermcpe.ads.AdsManager
import com.norrora.modpackbettermcpe.viewmodel.ResourceApi
import com.norrora.modpackbettermcpe.viewmodel.ResourceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(module {
                single { AdsManager(get(), AdModel(getString(R.string.native_ad_unit))) }
                single { ResourceApi(getString(R.string.content_server)) }
                viewModel { ResourceViewModel(get(), get()) }
            })
        }
    }
}
