/*
 * At launch, routes the app to the main screen when a user profile is stored, otherwise to login,
 * and then closes itself.
 */
package com.welbetia.stomachlove.ui

import android.content.Intent
import android.view.View
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.ui.user.account.login.LoginActivity
import com.welbetia.stomachlove.utils.SpUtil

/**
 * The launcher: Main with a stored login, else Login.
 */
class SplashActivity : BaseActivity() {

    override fun bindView(): View = layoutInflater.inflate(R.layout.activity_splash, null)

    override fun initUI() {
        val next = if (SpUtil.getUserProfile() != null) MainActivity::class.java else LoginActivity::class.java
        startActivity(Intent(this, next))
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // land here again.
        finish()
    }

    override fun initListener() {
    }
}
