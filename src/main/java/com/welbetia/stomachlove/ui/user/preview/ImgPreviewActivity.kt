/*
 * Shows one image: loads the URL from the "img_url" intent extra into photoView with Glide, under
 * a base toolbar given an empty title, and sets no listeners.
 */
package com.welbetia.stomachlove.ui.user.preview

import android.view.View

import com.bumptech.glide.Glide
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityImgPreviewBinding

class ImgPreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityImgPreviewBinding

    override fun bindView(): View {
        binding = ActivityImgPreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar("")
        val imgUrl = intent.getStringExtra("img_url")
        Glide.with(this).load(imgUrl).into(binding.photoView)
    }

    override fun initListener() {

    }
}
