/*
 * Binds each Collect record into an item_article row: Glide loads the cover into the image view,
 * and the title, author and reading count are set as text. LoadMoreModule adds load-more support
 * for paging.
 */
package com.welbetia.stomachlove.ui.user.article.collect

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.Collect

class ArticleCollectAdapter(data: MutableList<Collect>) :
    BaseQuickAdapter<Collect, BaseViewHolder>(R.layout.item_article, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Collect) {
        val articleCover = holder.getView<ImageView>(R.id.iv_article)
        // Loads item.cover asynchronously, with Glide tied to the adapter's context.
        Glide.with(context)
            .load(item.cover)
            .into(articleCover)
        holder.setText(
            R.id.tv_article_title,
            item.title
        )
        holder.setText(
            R.id.tv_article_author,
            "${context.getString(R.string.author)}: ${item.createAuthor}"
        )
        // Unlike the author line, no colon is added here: a label "Reads" with readNum 120 gives
        // "Reads 120".
        holder.setText(
            R.id.tv_article_reading_volume,
            "${context.getString(R.string.reading_volume)} ${item.readNum}"
        )
    }
}
