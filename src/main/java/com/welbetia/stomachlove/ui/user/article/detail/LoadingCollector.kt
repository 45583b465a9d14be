/*
 * Shows or dismisses the activity's loading dialog to match each loading flag it receives.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import kotlinx.coroutines.flow.FlowCollector

//加载中
internal class LoadingCollector(private val activity: ArticleDetailActivity):FlowCollector<Boolean>{
    override suspend fun emit(isLoading: Boolean) {
        // Every emission acts, so a repeated true calls showLoadingDialog again.
        if(isLoading)  activity.showLoadingDialog() else activity.dismissLoadingDialog()
    }
}
