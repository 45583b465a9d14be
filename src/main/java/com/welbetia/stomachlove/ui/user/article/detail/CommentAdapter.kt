/*
 * Binds each comment record into an item_comment row, loading the avatar with Glide and filling in
 * nickname, time and text, while LoadMoreModule adds paging to the list.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.CommentRecord

/*
 * @Description: 文章评论列表适配器
 */
class CommentAdapter(data: MutableList<CommentRecord>) :
    BaseQuickAdapter<CommentRecord, BaseViewHolder>(
        R.layout.item_comment, data
    ), LoadMoreModule {
    /**
     * Runs for each bound row; the avatar is cropped to a circle, and a failed load shows the
     * default avatar drawable.
     */
    override fun convert(holder: BaseViewHolder, item: CommentRecord) {
        // 头像
        Glide
            .with(context)
            .load(item.avatar)
            .error(R.drawable.ic_avatar_default)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.getView<ImageView>(R.id.iv_comment_avatar))
        // 昵称
        holder.setText(R.id.tv_comment_nickname, item.nickname)
        // 评论时间, 将其中的 "T" 替换为空格后显示
        if (item.createTime.contains("T")) {
            // replace swaps every T in the string for a space.
            holder.setText(R.id.tv_comment_time, item.createTime.replace("T", " "))
        } else {
            holder.setText(R.id.tv_comment_time, item.createTime)
        }
        // The content is set on every bind, so a recycled row does not keep the previous comment's
        // text.
        holder.setText(R.id.tv_comment_content, item.comment)
    }
}
