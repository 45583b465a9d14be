/*
 * Fixes the fragment view lifecycle: onCreateView returns the subclass's getView, onViewCreated
 * then runs initUI and initListener, and onDestroyView calls destroyViewBinding after
 * super.onDestroyView. Loading-dialog calls are forwarded to the host activity and do nothing when
 * the host is absent or is not a BaseActivity.
 */
package com.welbetia.stomachlove.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    abstract fun getView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun destroyViewBinding()

    abstract fun initUI()

    abstract fun initListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = getView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyViewBinding()
    }

    fun showLoadingDialog() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoadingDialog() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }
}
