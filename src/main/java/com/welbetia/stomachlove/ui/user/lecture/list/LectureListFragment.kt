/*
 * Shows one tab of lectures (all, reserved or playback), chosen by the "lecture_label" argument,
 * on top of a LectureViewModel shared by the whole host activity. initUI reads the label, asks for
 * a first page, fills the adapter from the locally cached list, and then collects parts of
 * lectureUiState to drive the loading dialog, the refresh spinner, the list contents and the
 * load-more footer. Every collector ignores data meant for other labels. User actions go back to
 * the view model as label plus position, and the view model answers navigation through EventBus
 * events, which this fragment acts on only when the event label equals its own.
 */
package com.welbetia.stomachlove.ui.user.lecture.list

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
import com.welbetia.stomachlove.bean.result.LectureItem
import com.welbetia.stomachlove.constants.Lecture
import com.welbetia.stomachlove.databinding.EmptyViewBinding
import com.welbetia.stomachlove.databinding.FragmentLectureListBinding
import com.welbetia.stomachlove.event.GotoLectureDetailEvent
import com.welbetia.stomachlove.event.RefreshLectureListEvent
import com.welbetia.stomachlove.event.StartPlayVideoEvent
import com.welbetia.stomachlove.ui.user.lecture.detail.LectureDetailActivity
import com.welbetia.stomachlove.ui.user.lecture.live.VideoPlayerActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 讲座列表
 */
class LectureListFragment : BaseFragment() {

    /**
     * activityViewModels gives all tabs in the activity one instance and one lectureUiState, which
     * is why each collector below checks the label before touching this adapter.
     */
    private val viewModel: LectureViewModel by activityViewModels()

    private var _binding: FragmentLectureListBinding? = null
    /**
     * Valid only between getView and destroyViewBinding; reading it outside that window throws
     * NullPointerException from the !! operator.
     */
    private val binding: FragmentLectureListBinding get() = _binding!!

    /**
     * Assigned in initUI; initListener uses it, so initListener needs initUI to have run first or
     * the lateinit access throws.
     */
    private lateinit var lectureAdapter: LectureAdapter

    private var label = Lecture.Label.ALL

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentLectureListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun destroyViewBinding() {
        _binding = null
    }

    override fun initUI() {

        // If there are no arguments or no "lecture_label" key, the label stays ALL.
        arguments?.let { label = it.getInt("lecture_label", Lecture.Label.ALL) }

        // true is the same argument pull-to-refresh passes, while load-more passes false.
        viewModel.getLecture(true, label)

        // Shows the cached items right away, before any new data arrives in lectureUiState.
        val lectureList = viewModel.getLocalLectureList(label) as MutableList<LectureItem>

        lectureAdapter = LectureAdapter(lectureList)
        // With this off, the load-more callback does not fire when the items are too few to fill
        // the screen.
        lectureAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        val emptyView = EmptyViewBinding.inflate(layoutInflater)
        lectureAdapter.setEmptyView(emptyView.root)

        binding.rvLecture.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = lectureAdapter
        }

        // 加载中弹窗
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted pauses collection while the view is below STARTED.
            // distinctUntilChanged makes the dialog react only when the flag flips, so a run of
            // states with isLoading true shows it once.
            viewModel.lectureUiState
                .map { it.isLoading }
                .distinctUntilChanged()
                .collect {
                    if (it) showLoadingDialog()
                    else dismissLoadingDialog()
                }
        }

        // 下拉刷新
        binding.srlLecture.setColorSchemeColors(requireActivity().getColor(R.color.base_blue))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.lectureUiState
                .map { it.isRefreshing }
                .distinctUntilChanged()
                .collect {
                    binding.srlLecture.isRefreshing = it
                }
        }

        // 全部讲座列表
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.lectureUiState
                .map { it.allLectureList }
                .distinctUntilChanged()
                .collect {
                    if (label == Lecture.Label.ALL) {
                        // setNewInstance swaps in the whole list, and loadMoreComplete clears the
                        // loading footer so the next page can be requested.
                        lectureAdapter.setNewInstance(it.records as MutableList<LectureItem>)
                        lectureAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
        }

        // 预约讲座列表
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.lectureUiState
                .map { it.reserveLectureList }
                .distinctUntilChanged()
                .collect {
                    if (label == Lecture.Label.RESERVE) {
                        lectureAdapter.setNewInstance(it.records as MutableList<LectureItem>)
                        lectureAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
        }

        // 回放讲座列表
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.lectureUiState
                .map { it.playbackLectureList }
                .distinctUntilChanged()
                .collect {
                    if (label == Lecture.Label.LIVE_PLAYBACK) {
                        lectureAdapter.setNewInstance(it.records as MutableList<LectureItem>)
                        lectureAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
        }

        // 全部讲座是否还有更多
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Without distinctUntilChanged, every new state whose flag is false calls loadMoreEnd
            // again, so the end footer comes back after list updates that reset it. The false
            // argument keeps that footer visible.
            viewModel.lectureUiState
                .map { it.hasMoreAllLecture }
                .collect {
                    if (!it && label == Lecture.Label.ALL) {
                        lectureAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
        }

        // 预约讲座是否还有更多
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.lectureUiState
                .map { it.hasMoreReserveLecture }
                .collect {
                    if (!it && label == Lecture.Label.RESERVE) {
                        lectureAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
        }

        // 回放讲座是否还有更多
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.lectureUiState
                .map { it.hasMorePlaybackLecture }
                .collect {
                    if (!it && label == Lecture.Label.LIVE_PLAYBACK) {
                        lectureAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
        }

        // 加载更多失败
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Holds the label whose load-more failed, so only the matching tab switches its footer
            // to the failed state.
            viewModel.lectureUiState
                .map { it.loadMoreFailedLabel }
                .distinctUntilChanged()
                .collect {
                    if (it == label) {
                        lectureAdapter.loadMoreModule.loadMoreFail()
                    }
                }
        }
    }

    override fun initListener() {
        // 下拉刷新
        binding.srlLecture.setOnRefreshListener {
            // true reloads from the start rather than appending.
            viewModel.getLecture(true, label)
        }

        // 加载更多
        lectureAdapter.loadMoreModule.setOnLoadMoreListener {
            // false asks for the next page of this label's list.
            viewModel.getLecture(false, label)
        }

        // 点击按钮
        lectureAdapter.addChildClickViewIds(R.id.tv_lecture_operate)
        // The adapter position is sent with the label so the view model looks up the item in the
        // list for this tab.
        lectureAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.lectureOperate(label, position)
        }

        // 点击列表项
        lectureAdapter.setOnItemClickListener { _, _, position ->
            viewModel.gotoLectureDetail(label, position)
        }
    }

    /**
     * MAIN delivery lets startActivity run directly. Every tab is registered, so the label check
     * makes only the tab that asked open the detail screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoLectureDetailEvent(event: GotoLectureDetailEvent) {
        if (event.label == label) {
            val intent = Intent(requireActivity(), LectureDetailActivity::class.java).apply {
                putExtra("lecture_id", event.lectureId)
            }
            startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayVideoEvent(event: StartPlayVideoEvent) {
        // The URL, title and cover are passed as extras under these keys, and VideoPlayerActivity
        // must read the same keys.
        if (event.label == label) {
            val intent = Intent(requireActivity(), VideoPlayerActivity::class.java).apply {
                putExtra("video_url", event.url)
                putExtra("video_title", event.title)
                putExtra("video_cover", event.cover)
            }
            startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLectureListEvent(event: RefreshLectureListEvent) {
        // Refreshes both ALL and RESERVE whatever this tab's label is. Each registered tab gets
        // the event, so with three tabs each of the two lists is requested three times.
        viewModel.getLecture(true, Lecture.Label.ALL)
        viewModel.getLecture(true, Lecture.Label.RESERVE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts for the fragment's whole life, not its view's, so events can arrive
        // while no binding exists; the handlers use only the activity and the view model.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must pair with the register call in onCreate, or EventBus keeps a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    companion object {

        @JvmStatic
        fun newInstance(label: Int): LectureListFragment {
            val fragment = LectureListFragment()
            // The key must match the one read in initUI, or the tab falls back to ALL.
            val args = Bundle().apply { putInt("lecture_label", label) }
            fragment.arguments = args
            return fragment
        }
    }
}
