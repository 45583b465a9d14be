/*
 * Renders each article detail result into the detail screen: the toolbar title, the text fields
 * and the HTML body shown in the WebView.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.bean.result.ArticleDetailResult
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleDetailCollector(private val activity: ArticleDetailActivity)
    :FlowCollector<ArticleDetailResult?>{
    override suspend fun emit(article: ArticleDetailResult?) {
        // A null result does nothing, so the views keep what they showed before.
        article?.run {
            activity.initBaseToolBar(title)
            activity.binding.tvArticleDetailTitle.text = title
            activity.binding.tvArticleDetailCategory.text = typeName
            activity.binding.tvArticleDetailAuthorTime.text =
                "${createAuthor} | ${createTime}"
            activity.binding.tvArticleDetailReading.text = "${activity.getString(R.string.reading_volume)} ${readNum}"
            //先在字符串里添加宽度，然后在WebView加载进来
            content.replace("<img", "<img style=\"width:100%\"").also {
                // The base URL and history URL are both null, and the HTML is loaded as utf-8
                // text.
                activity.binding.wvArticleDetailContent.loadDataWithBaseURL(
                    null,it,"text/html","utf-8",null)
            }
        }
    }
}
