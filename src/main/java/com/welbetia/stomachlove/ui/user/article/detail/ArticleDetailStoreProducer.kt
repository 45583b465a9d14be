/*
 * Supplies the activity's own ViewModelStore, so ViewModels built with it are kept in that
 * activity's store.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

//用于viewModels的ViewModelStore
class ArticleDetailStoreProducer(private val activity:ComponentActivity):()->ViewModelStore{
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
