/*
 * Builds an about screen that shows a fixed version label and links out from five rows. Three rows
 * each start WebViewActivity with a different address under the "url" extra. The review and
 * version-update rows both go through gotoMarket, which opens this package's store page.
 */
package com.welbetia.stomachlove.ui.user.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityAboutBinding
import com.welbetia.stomachlove.ui.user.web.WebViewActivity

class AboutActivity : BaseActivity() {

    /**
     * Assigned in bindView; initUI and initListener read it and need bindView to have run first.
     */
    private lateinit var binding: ActivityAboutBinding

    override fun bindView(): View {
        binding = ActivityAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar(getString(R.string.about))
        // The version is the literal 1.0 after the label, not read from the installed package.
        binding.tvAboutAppVersion.text = "${getString(R.string.app_version)}:1.0"
    }

    override fun initListener() {
        //隐私政策
        binding.llAboutPrivacyPolicy.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            // The extra key "url" must match the key WebViewActivity reads.
            intent.putExtra("url", "http://app.example/#/pages/user/policy")
            startActivity(intent)
        }

        //用户协议
        binding.llAboutUserAgreement.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "http://app.example/#/pages/user/agreement")
            startActivity(intent)
        }

        //免责声明
        binding.llAboutDisclaimers.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "http://app.example/#/pages/user/disclaimer")
            startActivity(intent)
        }

        //应用评论
        binding.llAboutAppComment.setOnClickListener {
            gotoMarket()
        }

        //版本更新
        binding.llAboutAppVersionUpdate.setOnClickListener {

            // Update shares the review row's store page; no version check happens here.
            gotoMarket()
        }
    }

    /**
     * 跳转到应用市场
     */
    private fun gotoMarket() {
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A device without an app store has nothing to open it with; the tap then does nothing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

}
