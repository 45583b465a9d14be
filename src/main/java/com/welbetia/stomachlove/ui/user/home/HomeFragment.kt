/*
 * Builds the home screen from three lists: recent lectures in a two-column grid, article
 * categories in a horizontal strip and articles in a vertical list with load-more, each adapter
 * seeded from a list the shared HomeViewModel already holds. initUI sends the first requests to
 * the view model and then starts one coroutine per slice of homeUiState, each handing its flow to
 * a collector given this fragment. initListener routes clicks, pull-to-refresh and load-more back
 * into the view model or opens other activities, and it needs the lateinit adapters that initUI
 * creates. EventBus events, received for the fragment's whole life, start video playback or reload
 * the lectures.
 */
package com.welbetia.stomachlove.ui.user.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseFragment
import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import com.welbetia.stomachlove.bean.result.LectureItem
import com.welbetia.stomachlove.databinding.EmptyViewBinding
import com.welbetia.stomachlove.databinding.FragmentHomeBinding
import com.welbetia.stomachlove.event.RefreshLectureListEvent
import com.welbetia.stomachlove.event.StartPlayVideoFromHomeEvent
import com.welbetia.stomachlove.ui.user.article.detail.ArticleDetailActivity
import com.welbetia.stomachlove.ui.user.article.list.ArticleActivity
import com.welbetia.stomachlove.ui.user.clinic.list.FreeClinicActivity
import com.welbetia.stomachlove.ui.user.consultation.OnlineConsultationActivity
import com.welbetia.stomachlove.ui.user.lecture.detail.LectureDetailActivity
import com.welbetia.stomachlove.ui.user.lecture.list.LectureActivity
import com.welbetia.stomachlove.ui.user.lecture.live.VideoPlayerActivity
import com.welbetia.stomachlove.utils.DimenUtil
import com.welbetia.stomachlove.utils.SingleLineGridSpacingItemDecoration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment() {

    /**
     * Set only between getView and destroyViewBinding; reading binding outside that window throws,
     * so anything touching it must run while the view exists.
     */
    private var _binding: FragmentHomeBinding? = null
    internal val binding get() = _binding!!

    /**
     * Internal rather than private, so other classes in the module can reach it; the collectors
     * below are each handed this fragment.
     */
    internal lateinit var recentLectureAdapter: RecentLectureAdapter

    internal lateinit var articleAdapter: ArticleAdapter

    internal lateinit var homeArticleCategoryAdapter: HomeArticleCategoryAdapter

    /**
     * Inflated with attachToParent false, since the fragment framework adds the returned root to
     * the container itself.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun destroyViewBinding() {
        _binding = null
    }

    /**
     * Scoped to the host activity, so its lists and homeUiState outlive this fragment's view; this
     * is why the adapters can start from the view model's lists when the view is rebuilt.
     */
    private val viewModel by activityViewModels<HomeViewModel>()

    /**
     * The requests go out before any adapter exists; their results reach the screen only through
     * the homeUiState collectors started further down.
     */
    override fun initUI() {
        //获取最新预约的直播课程、图片广告列表
        viewModel.getRecentLectureAndBanner()
        //获取文章分类列表
        viewModel.getArticleCategoryList()

        //获取第一页文章列表
        viewModel.getArticleList(true)

        //***** 初始化 最新预约的直播课程列表 *****
        val localRecentLectureList = viewModel.localRecentLectureList
        // The adapter starts with the list the view model already holds, so the grid is filled at
        // once. RecentLectureCollector replaces it later through setNewInstance.
        recentLectureAdapter = RecentLectureAdapter(localRecentLectureList as MutableList<LectureItem>)
        // The span count of 2 is passed both to the layout manager and to the decoration, so the
        // two must change together; 22dp becomes pixels by screen density, for example 66px at
        // density 3.0.
        binding.rvHomeRecentLecture.apply {
            val gridLayoutManager = GridLayoutManager(requireActivity(), 2)
            layoutManager = gridLayoutManager

            val horizontalSpacing = DimenUtil.dp2px(requireActivity(), 22f)
            addItemDecoration(
                SingleLineGridSpacingItemDecoration(
                    2,
                    horizontalSpacing,
                    false
                )
            )

            adapter = recentLectureAdapter
        }

        //***** 初始化 文章分类列表 *****
        val homeArticleCategoryList = viewModel.localArticleCategoryList
        // Its rows are tapped through the chip child view set up in initListener, not by item
        // clicks.
        homeArticleCategoryAdapter =
            HomeArticleCategoryAdapter(homeArticleCategoryList as MutableList<ArticleCategoryResult>)
        binding.rvHomeArticleCategory.apply {
            val linearLayoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            layoutManager = linearLayoutManager
            adapter = homeArticleCategoryAdapter
        }

        //***** 初始化 文章列表 *****
        articleAdapter = ArticleAdapter(viewModel.localArticleList)
        articleAdapter.loadMoreModule.apply {
            //首次不触发加载更多
            isEnableLoadMoreIfNotFullPage = false
        }
        //设置EmptyView
        val emptyViewItemBinding = EmptyViewBinding.inflate(layoutInflater)
        // Shown by the adapter in place of rows while the article list holds no items.
        articleAdapter.setEmptyView(emptyViewItemBinding.root)

        binding.rvHomeArticle.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = articleAdapter
        }

        //监听toast消息
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Runs in the view lifecycle scope: collection pauses below STARTED and is cancelled
            // when the view is destroyed, so no collector here outlives the binding.
            viewModel.toastMsg.collect(ToastCollector)
        }

        //监听UI State 加载框
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // distinctUntilChanged lets a value through only when it differs from the previous
            // one, so repeated equal values do not rerun the collector.
            LoadingFlow(viewModel.homeUiState).distinctUntilChanged()
                .collect(LoadingCollector(this@HomeFragment))
        }

        //设置下拉刷新颜色
        binding.srlHome.setColorSchemeColors(requireActivity().getColor(R.color.base_blue))

        //监听UI State 下拉刷新
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            RefreshingFlow(viewModel.homeUiState).distinctUntilChanged()
                .collect(RefreshingCollector(this@HomeFragment))
        }

        //监听UI State banner
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            BannerFlow(viewModel.homeUiState).distinctUntilChanged()
                .collect(BannerCollector(this@HomeFragment))
        }

        //监听UI State 设置"全部"文章分类选中
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            CategoryAllFlow(viewModel.homeUiState).distinctUntilChanged()
                .collect(CategoryAllCollector(this@HomeFragment))
        }

        //监听UI State 文章列表
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ArticleListFlow(viewModel.homeUiState).distinctUntilChanged()
                .collect(ArticleListCollector(this@HomeFragment))
        }

        //监听UI State 文章列表是否还有下一页
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // No distinctUntilChanged: a new list resets the footer, so the end is set again.
            HasMoreArticleFlow(viewModel.homeUiState)
                .collect(HasMoreArticleCollector(this@HomeFragment))
        }

        //监听UI State 文章加载更多失败
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Because repeats are dropped, a failure is reported once per change from false to
            // true; a second failure while the flag stays true shows nothing new unless the flag
            // first returns to false.
            viewModel.homeUiState.map { it.loadMoreArticleFailed }.distinctUntilChanged()
                .collect { if (it) articleAdapter.loadMoreModule.loadMoreFail() }
        }

        //监听UI State 最新预约的直播课程列表
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            RecentLectureFlow(viewModel.homeUiState).distinctUntilChanged()
                .collect(RecentLectureCollector(this@HomeFragment))
        }

        //监听UI State 文章分类列表
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collected without distinctUntilChanged, so every emission reaches the collector,
            // even one equal to the last.
            ArticleCategoryFlow(viewModel.homeUiState)
                .collect(ArticleCategoryCollector(this@HomeFragment))
        }
    }

    override fun initListener() {

        //设置 文章 打开新页面
        binding.llHomeArticle.setOnClickListener {
            // The header and its "more" link both open the same article list.
            startActivity(Intent(requireActivity(), ArticleActivity::class.java))
        }

        //设置 文章 查看更多
        binding.llHomeArticleMore.setOnClickListener {
            startActivity(Intent(requireActivity(), ArticleActivity::class.java))
        }

        //设置 直播课程 打开新页面
        binding.llHomeLecture.setOnClickListener {
            goToLecture()
        }

        //设置 直播课程 查看更多
        binding.llHomeLectureMore.setOnClickListener {
            goToLecture()
        }

        //设置 免费问诊 - 打开新页面
        binding.llHomeFreeClinicInformation.setOnClickListener {
            val intent = Intent(requireActivity(), FreeClinicActivity::class.java)
            // The receiving activity reads this key and value to know it was opened from home, so
            // both strings must match what it expects.
            intent.putExtra("free_clinic_from", "free_clinic_home")
            startActivity(intent)
        }

        //设置 立即咨询 - 打开新页面
        binding.llHomeOnlineConsultation.setOnClickListener {
            startActivity(Intent(requireActivity(), OnlineConsultationActivity::class.java))
        }

        //设置 最新预约的直播课程 - 子控件单击
        recentLectureAdapter.apply {
            // Only a view with this id inside a row raises the child click; a tap elsewhere in the
            // row goes to the item click listener below.
            addChildClickViewIds(R.id.tv_recent_lecture_operate)
            // The adapter position is handed to the view model, which resolves it against its own
            // data, so the adapter's rows must stay in the view model's order.
            setOnItemChildClickListener { adapter, view, position ->
                //点击了预约支付/去观看
                viewModel.lectureOperate(position)
            }

            //设置 最新预约的直播课程 - 列表项单击
            setOnItemClickListener { adapter, view, position ->
                //打开直播课程预览页面
                val lectureId = viewModel.getLectureId(position)
                val intent = Intent(requireActivity(), LectureDetailActivity::class.java)
                // The id is sent as a String under "lecture_id".
                intent.putExtra("lecture_id", lectureId.toString())
                startActivity(intent)
            }
        }

        //设置 文章分类 - 子控件单击
        homeArticleCategoryAdapter.apply {
            addChildClickViewIds(R.id.chip_home_article_category)
            // Selection is applied through the view model; the chips change only when the category
            // collectors redraw from the new state.
            setOnItemChildClickListener { adapter, view, position ->
                viewModel.updateSelectedCategory(position)
            }
        }

        //设置 文章列表 - 列表项点击
        articleAdapter.apply {
            setOnItemClickListener { adapter, view, position ->
                val articleId = viewModel.getArticleId(position)
                val intent = Intent(requireActivity(), ArticleDetailActivity::class.java)
                intent.putExtra("article_id", articleId)
                startActivity(intent)
            }
        }

        //设置 下拉刷新
        binding.srlHome.apply {
            // Repeats the three requests of initUI, so a refresh reloads lectures, banner,
            // categories and the first article page together.
            setOnRefreshListener {
                //刷新最新预约的直播课程列表
                viewModel.getRecentLectureAndBanner()

                //刷新文章分类列表
                viewModel.getArticleCategoryList()

                //获取第一页文章列表
                viewModel.getArticleList(true)
            }
        }

        //设置 文章加载更多
        articleAdapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                // The adapter calls this when its footer switches to loading, including through
                // loadMoreToLoading in the scroll listener below.
                viewModel.getArticleList(false)
            }
        }

        //设置 滚动到底部时加载下一页
        // The article list lies inside the page's NestedScrollView, which lays out every row at
        // once, so the adapter never sees its end come into view and its own load-more only runs
        // when the footer is tapped. Reaching the bottom of the page asks for the next page
        // instead, while the footer says more can be loaded (not while loading or at the end).
        binding.rvHomeArticle.enclosingScrollView()?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
                val loadMore = articleAdapter.loadMoreModule
                // At the bottom, scroll events keep firing; the first one switches the footer to
                // Loading, so later ones fail the Complete check and no second request is sent.
                if (!v.canScrollVertically(1) && loadMore.hasLoadMoreView() &&
                    loadMore.loadMoreStatus == LoadMoreStatus.Complete
                ) {
                    loadMore.loadMoreToLoading()
                }
            })

        //设置 全部 选中或取消
        binding.chipHomeArticleCategoryAll.setOnCheckedChangeListener { _, isChecked ->
            viewModel.checkAllCategory(isChecked)
        }

    }

    /**
     * Walks up the parent chain and returns the nearest NestedScrollView, or null when none
     * encloses the view, in which case the scroll listener above is simply not set.
     */
    private fun View.enclosingScrollView(): NestedScrollView? {
        var p = parent
        while (p != null && p !is NestedScrollView) p = p.parent
        return p as NestedScrollView?
    }

    /**
     * Both lecture entry points share this intent; the extra tells the lecture list it was opened
     * from home.
     */
    private fun goToLecture() {
        val intent = Intent(requireActivity(), LectureActivity::class.java)
        intent.putExtra("lecture_from", "lecture_from_home")
        startActivity(intent)
    }

    //EventBus 接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayVideoFromHomeEvent(event: StartPlayVideoFromHomeEvent) {
        // ThreadMode.MAIN delivers this on the main thread whatever thread posted the event, so
        // the activity can be started directly; the event's url, title and cover are passed
        // through unchanged.
        val intent = Intent(requireActivity(), VideoPlayerActivity::class.java)
        intent.putExtra("video_url", event.url)
        intent.putExtra("video_title", event.title)
        intent.putExtra("video_cover", event.cover)
        startActivity(intent)
    }

    //EventBus 接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLectureListEvent(event: RefreshLectureListEvent) {
        //获取最新预约的直播课程列表
        viewModel.getRecentLectureAndBanner()
    }

    /**
     * Registration spans onCreate to onDestroy, not the view's life, so events can arrive while
     * the view is destroyed; both handlers therefore use only the view model and the activity,
     * never the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ends delivery before the fragment is discarded, matching the
        // registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment()
    }

}
