/*
 * Binds each Record to an article list row by loading one cover image with Glide and setting the
 * title, author and read count as text after their localized labels.
 */
package com.welbetia.stomachlove.ui.user.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.Record

/**
 * Mixing in LoadMoreModule lets this list page in more records through the library's load-more
 * support.
 */
class ArticleAdapter(data: MutableList<Record>) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_article, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Record) {
        val ivArticle = holder.getView<ImageView>(R.id.iv_article)
        val cover = item.cover
        // The cover may list several comma-separated images; only the first is shown
        if (cover.contains(",")) {
            val covers = cover.split(",")
            Glide.with(context).load(covers[0]).into(ivArticle)
        } else {
            Glide.with(context).load(cover).into(ivArticle)
        }
        holder.setText(R.id.tv_article_title, item.title)
        holder.setText(R.id.tv_article_author, context.getString(R.string.author) + ": " + item.createAuthor)
        // The count follows its label after a single space, while the author line above uses a
        // colon and a space.
        holder.setText(R.id.tv_article_reading_volume, context.getString(R.string.reading_volume) + " " + item.readNum)
    }
}
