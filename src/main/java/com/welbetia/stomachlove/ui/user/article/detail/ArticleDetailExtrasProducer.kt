/*
 * Acts as the CreationExtras factory for the article detail ViewModel, delegating to an optional
 * caller-supplied producer.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// 提供创建 ViewModel 所需的 CreationExtras, 未传入或返回为空时使用 Activity 默认值
internal class ArticleDetailExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The fallback is taken only when no producer was passed in.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
