/*
 * Shows a clinic's tip text by collecting the clinic-detail state from the view model shared with
 * the host activity and writing its hint into the tips view; the binding lives only between
 * getView and destroyViewBinding.
 */
package com.welbetia.stomachlove.ui.user.clinic.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.welbetia.stomachlove.base.BaseFragment
import com.welbetia.stomachlove.databinding.FragmentTipsBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 诊所详情/温馨提示
 */
class TipsFragment : BaseFragment() {

    private var _binding: FragmentTipsBinding? = null
    /**
     * Throws if read before getView or after destroyViewBinding.
     */
    private val binding get() = _binding!!
    private val viewModel : FreeClinicDetailViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance() = TipsFragment()
    }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = FragmentTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun destroyViewBinding() {
        _binding = null
    }

    override fun initUI() {
        // Scoped to the view lifecycle, so collection pauses below STARTED and ends when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Equal consecutive details are skipped, and a null detail leaves the text unchanged.
            viewModel.freeClinicDetailUiState.map { it.freeClinicDetail }.distinctUntilChanged()
                .collect {it?.let { binding.tvTips.text = it.hint }  }
        }
    }

    override fun initListener() {

    }
}
