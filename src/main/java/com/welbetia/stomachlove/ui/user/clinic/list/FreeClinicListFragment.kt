/*
 * Shows one tab of the free clinic list, picked by an integer label from the fragment arguments,
 * in a pull-to-refresh RecyclerView with load-more paging. All instances share one activity-scoped
 * FreeClinicViewModel whose state holds both the all list and the my-registered list, so every
 * collector checks its own label before touching the adapter. Refresh, load more, item clicks and
 * the operate button go to the view model with this label, and the state flow drives the adapter,
 * the spinner and the loading dialog. EventBus events, registered from onCreate to onDestroy, open
 * the detail screen or reload both lists.
 */
package com.welbetia.stomachlove.ui.user.clinic.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseFragment
import com.welbetia.stomachlove.bean.result.FreeClinicItem
import com.welbetia.stomachlove.constants.FreeClinic
import com.welbetia.stomachlove.databinding.EmptyViewBinding
import com.welbetia.stomachlove.databinding.FragmentFreeClinicListBinding
import com.welbetia.stomachlove.event.GotoFreeClinicDetailEvent
import com.welbetia.stomachlove.event.RefreshFreeClinicListEvent
import com.welbetia.stomachlove.ui.user.clinic.detail.FreeClinicDetailActivity
import com.welbetia.stomachlove.utils.ToastUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能描述：免费门诊列表Fragment
 */
class FreeClinicListFragment : BaseFragment() {
    private var _binding: FragmentFreeClinicListBinding? = null

    /**
     * Valid only between getView and destroyViewBinding; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so sibling list fragments read and write the same state.
     */
    private val viewModel: FreeClinicViewModel by activityViewModels()

    private lateinit var freeClinicAdapter: FreeClinicAdapter

    /**
     * Stays ALL when no argument was given; initUI reads it before the first request.
     */
    private var label = FreeClinic.Label.ALL

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentFreeClinicListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun destroyViewBinding() {
        _binding = null
    }

    override fun initUI() {
        arguments?.let {
            //获取筛选标签
            label = it.getInt("free_clinic_label", FreeClinic.Label.ALL)
        }
        // Passing true matches the refresh path, while false is the load-more path, so this starts
        // the list for this label from its first page.
        viewModel.getFreeClinicList(true, label)
        freeClinicAdapter = FreeClinicAdapter(viewModel.getLocalFreeClinicList(label) as MutableList<FreeClinicItem>)
        // Stops load more from firing on its own when the first page doesn't fill the screen.
        freeClinicAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        freeClinicAdapter.setEmptyView(EmptyViewBinding.inflate(layoutInflater).root)
        binding.rvFreeClinic.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = freeClinicAdapter
        }
        // launchWhenStarted suspends collection while the view is below STARTED; it ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                if (!it.isBlank()) {
                    ToastUtil.showShort(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // distinctUntilChanged shows or dismisses the dialog only when isLoading flips, not on
            // every state emission.
            viewModel.freeClinicUiState.map {
                it.isLoading
            }.distinctUntilChanged().collect {
                if (it) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }
        binding.srlFreeClinic.setColorSchemeColors(requireActivity()
            .getColor(R.color.base_blue))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.freeClinicUiState.map {
                it.isRefreshing
            }.distinctUntilChanged().collect {
                binding.srlFreeClinic.isRefreshing = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.freeClinicUiState.map {
                it.allFreeClinicList
            }.distinctUntilChanged().collect {
                // Every instance collects both lists, and this check keeps an instance showing
                // only its own; loadMoreComplete clears the footer's loading state after new data
                // arrives.
                if (FreeClinic.Label.ALL == label) {
                    freeClinicAdapter.setNewInstance(it.records as MutableList<FreeClinicItem>)
                    freeClinicAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.freeClinicUiState.map {
                it.myRegisteredFreeClinicList
            }.distinctUntilChanged().collect {
                if (FreeClinic.Label.MY_REGISTERED == label) {
                    freeClinicAdapter.setNewInstance(it.records as MutableList<FreeClinicItem>)
                    freeClinicAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        // Without distinctUntilChanged, loadMoreEnd is applied again each time the state emits
        // while the flag is false, for example after setNewInstance has replaced the data.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.freeClinicUiState.map {
                it.hasMoreAll
            }.collect {
                if (!it && FreeClinic.Label.ALL == label) {
                    freeClinicAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.freeClinicUiState.map {
                it.hasMoreMyRegistered
            }.collect {
                if (!it && FreeClinic.Label.MY_REGISTERED == label) {
                    freeClinicAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
        // Because of distinctUntilChanged, loadMoreFail runs only when the value changes to this
        // label, so a repeated failure with the same value does not emit again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.freeClinicUiState.map {
                it.loadMoreFailedLabel
            }.distinctUntilChanged().collect {
                if (it == label) {
                    freeClinicAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    override fun initListener() {
        binding.srlFreeClinic.setOnRefreshListener {
            viewModel.getFreeClinicList(true, label)
        }
        // Asks for the next page of this label only; the collectors above add the result or end
        // the footer.
        freeClinicAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getFreeClinicList(false, label)
        }
        // Only the label and position are passed; the view model resolves the item from its own
        // list for that label.
        freeClinicAdapter.setOnItemClickListener { _, _, position ->
            viewModel.gotoFreeClinicDetail(label, position)
        }
        // The operate view's id must be registered before the child click listener receives its
        // clicks.
        freeClinicAdapter.addChildClickViewIds(R.id.tv_free_clinic_operate)
        freeClinicAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.freeClinicOperate(label, position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoFreeClinicDetailEvent(gotoFreeClinicDetailEvent: GotoFreeClinicDetailEvent) {
        // Every registered instance receives the event, so only the tab whose label matches opens
        // the detail screen.
        if (gotoFreeClinicDetailEvent.label == label) {
            Intent(requireActivity(), FreeClinicDetailActivity::class.java).apply {
                this.putExtra("free_clinic_id",
                    gotoFreeClinicDetailEvent.freeClinicId)
                startActivity(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshFreeClinicListEvent(refreshFreeClinicListEvent: RefreshFreeClinicListEvent) {
        // Both lists are reloaded whatever this tab's label is, and every registered instance
        // makes both calls.
        viewModel.getFreeClinicList(true, FreeClinic.Label.ALL)
        viewModel.getFreeClinicList(true, FreeClinic.Label.MY_REGISTERED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans the whole fragment lifetime, including while the view is destroyed;
        // the handlers use requireActivity but not binding.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(label: Int) =
            FreeClinicListFragment().apply {
                // Stored under the key that initUI reads, and kept in arguments across fragment
                // recreation.
                arguments = Bundle().apply {
                    putInt("free_clinic_label", label)
                }
            }
    }
}
