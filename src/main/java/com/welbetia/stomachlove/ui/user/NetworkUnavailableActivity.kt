/*
 * Shows a blocking screen for when the network is unavailable. Its one button hands the activity
 * to AppUtil.gotoSetting, and the back key is swallowed so the screen cannot be left with back.
 */
package com.welbetia.stomachlove.ui.user

import android.view.KeyEvent
import android.view.View
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityNetworkUnavailableBinding
import com.welbetia.stomachlove.utils.AppUtil

@Suppress("DEPRECATION")
class NetworkUnavailableActivity : BaseActivity() {
    /**
     * Set in bindView; initListener reads it, so it needs bindView to have run first.
     */
    private lateinit var binding: ActivityNetworkUnavailableBinding

    override fun bindView(): View {
        binding = ActivityNetworkUnavailableBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {

    }

    override fun initListener() {
        binding.tvNetworkUnavailableCheck.setOnClickListener {
            AppUtil.gotoSetting(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true marks back as handled, so super never finishes the activity; other keys
        // keep default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
