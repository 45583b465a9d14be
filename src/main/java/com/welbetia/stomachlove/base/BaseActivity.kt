/*
 * Gives every screen the same start-up order: onCreate sets the content view from bindView,
 * registers with the default EventBus, then runs initUI and initListener, so setup code works
 * against the view bindView returned. One loading dialog is built lazily and reused, and onDestroy
 * dismisses it and then unregisters.
 */
package com.welbetia.stomachlove.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.event.TokenExpiredEvent
import com.welbetia.stomachlove.ui.user.account.login.LoginActivity
import com.welbetia.stomachlove.utils.SpUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {

    private var loadingDialog: Dialog? = null

    abstract fun bindView(): View?

    abstract fun initUI()

    abstract fun initListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null from bindView skips setContentView, which leaves the subclass to set its own
        // layout before initUI looks up views.
        bindView()?.let { setContentView(it) }
        // Needed for onTokenExpiredEvent to receive events; onDestroy unregisters, so a destroyed
        // screen gets none.
        EventBus.getDefault().register(this)
        initUI()
        initListener()
    }

    /**
     * Finds the included layout_base_toolbar by its child ids; a screen without it is left alone.
     */
    fun initBaseToolBar(title: String) {
        findViewById<TextView>(R.id.tv_base_toolbar_title)?.text = title
        findViewById<ImageView>(R.id.iv_base_toolbar_back)?.setOnClickListener { finish() }
    }

    fun showLoadingDialog() {
        // Built once, made so back press cannot cancel it, and cached in loadingDialog for later
        // calls.
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(R.layout.dialog_loading)
            setCancelable(false)
        }.also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Every screen hears it, so the first one alive clears the login and starts over at Login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenExpiredEvent(event: TokenExpiredEvent) {
        SpUtil.clearAll()
        startActivity(Intent(this, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    override fun onDestroy() {
        // Dismissed before teardown so a showing dialog is not leaked with the destroyed window.
        dismissLoadingDialog()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
