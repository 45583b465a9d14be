/*
 * Binds each Lecturer to an item_expert row, with load-more support from LoadMoreModule. convert
 * loads the cover image into the avatar view and fills the name, post and introduction text views.
 */
package com.welbetia.stomachlove.ui.user.lecture.detail

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.Lecturer

class LecturerAdapter(data: MutableList<Lecturer>) :
    BaseQuickAdapter<Lecturer, BaseViewHolder>(R.layout.item_expert, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Lecturer) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_expert_avatar)
        // Glide shows the default avatar drawable if the cover fails to load.
        Glide.with(context).load(item.cover).error(R.drawable.ic_avatar_default).into(ivAvatar)
        holder.setText(R.id.tv_expert_name,item.lecturerName)
        holder.setText(R.id.tv_expert_post,item.lecturerPost)
        holder.setText(R.id.tv_expert_introduce,item.lecturerIntroduce)

    }
}
