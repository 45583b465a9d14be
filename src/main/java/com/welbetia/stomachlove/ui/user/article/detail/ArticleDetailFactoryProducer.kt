/*
 * Supplies the activity's default ViewModel factory as a lambda, reading it from the activity
 * again on each call.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

//用于viewModels的默认factoryProducer
class ArticleDetailFactoryProducer(private val activity:ComponentActivity):()->ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
