/*
 * Shows as a vertical list the experts of the clinic detail held in the activity-scoped view
 * model. While the view is at least started, it collects the UI state and reacts only when the
 * clinic detail changes. Each non-null detail builds a new ExpertAdapter. The binding is valid
 * only between getView and destroyViewBinding.
 */
package com.welbetia.stomachlove.ui.user.clinic.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbetia.stomachlove.base.BaseFragment
import com.welbetia.stomachlove.bean.result.Expert
import com.welbetia.stomachlove.databinding.FragmentExpertListBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ExpertListFragment : BaseFragment() {
	private var _binding: FragmentExpertListBinding? = null
	/**
	 * Throws if read before getView or after destroyViewBinding.
	 */
	private val binding get() = _binding!!
	
	/**
	 * Scoped to the host activity, so any fragment of that activity reads the same state.
	 */
	private val viewModel: FreeClinicDetailViewModel by activityViewModels()
	
	override fun getView(
		inflater: LayoutInflater,
		container: ViewGroup?,
	): View {
		_binding = FragmentExpertListBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun destroyViewBinding() {
		this._binding = null
	}
	
	override fun initUI() {
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			viewModel.freeClinicDetailUiState.map { it.freeClinicDetail }
				.distinctUntilChanged()
				.collect { freeClinicDetail ->
					freeClinicDetail?.let {
						val expertAdapter = ExpertAdapter(it.expertList as ArrayList<Expert>)
						binding.rvExpert.apply {
							layoutManager = LinearLayoutManager(requireActivity())
							adapter = expertAdapter
						}
					}
				}
		}
	}
	
	override fun initListener() {
	
	}
	
	companion object {
		@JvmStatic
		fun newInstance() = ExpertListFragment()
	}
}
