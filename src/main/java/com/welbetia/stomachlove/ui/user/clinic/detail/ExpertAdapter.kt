/*
 * Binds each Expert to one item_expert row: Glide loads the cover into the avatar, and the name,
 * post and introduction go into their text views.
 */
package com.welbetia.stomachlove.ui.user.clinic.detail

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.Expert

/**
 * Mixing in LoadMoreModule gives the adapter the library's load-more support; the list passed in
 * becomes its data.
 */
class ExpertAdapter(data: MutableList<Expert>) :
    BaseQuickAdapter<Expert, BaseViewHolder>(R.layout.item_expert, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Expert) {
        // If the cover fails to load, the default avatar drawable is shown.
        Glide.with(context).load(item.cover)
            .error(R.drawable.ic_avatar_default)
            .into(holder.getView<ImageView>(R.id.iv_expert_avatar))
        holder.setText(R.id.tv_expert_name, item.expertName)
        holder.setText(R.id.tv_expert_post, item.expertPost)
        holder.setText(R.id.tv_expert_introduce, item.expertIntroduce)
    }
}
