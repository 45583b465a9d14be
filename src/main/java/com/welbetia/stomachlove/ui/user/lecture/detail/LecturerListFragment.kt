/*
 * Shows, in a vertical list, the lecturers of the lecture detail held by a view model shared with
 * the host activity. The binding exists only between getView and destroyViewBinding, and initUI
 * rebuilds the list's adapter each time a new lecture detail arrives.
 */
package com.welbetia.stomachlove.ui.user.lecture.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbetia.stomachlove.base.BaseFragment
import com.welbetia.stomachlove.bean.result.Lecturer
import com.welbetia.stomachlove.databinding.FragmentLecturerListBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LecturerListFragment: BaseFragment() {
    private var _binding: FragmentLecturerListBinding? = null
    /**
     * Throws if read before getView or after destroyViewBinding.
     */
    internal val binding: FragmentLecturerListBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so other fragments of the same activity see the same state.
     */
    private val viewModel: LectureDetailViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance() = LecturerListFragment()
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentLecturerListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun destroyViewBinding() {
        _binding = null
    }

    override fun initUI() {
        // Collection pauses below STARTED and ends with the view lifecycle, so binding is valid
        // inside.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.lectureDetailUiState
                .map { it.lectureDetail }
                .distinctUntilChanged()
                .collect {
                    // A null detail leaves the list unchanged, and equal details are filtered out
                    // above, so the adapter is only replaced for a new detail.
                    if (it != null) {
                        val adapter = LecturerAdapter(it.lecturerList as ArrayList<Lecturer>)
                        binding.rvLecturer.apply {
                            layoutManager = LinearLayoutManager(requireActivity())
                            this.adapter = adapter
                        }
                    }
                }
        }
    }

    override fun initListener() {

    }
}
