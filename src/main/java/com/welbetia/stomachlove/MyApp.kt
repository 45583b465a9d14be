/*
 * Stores the application context for static access and initializes MMKV at process start;
 * getAppContext throws if read before onCreate.
 */
package com.welbetia.stomachlove

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

class MyApp : Application() {

    companion object {
        private lateinit var appContext: Context

        fun getAppContext(): Context = appContext
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        MMKV.initialize(this)
    }
}
