/*
 * Displays one lecture's details in a screen with two tabs: lecture content and lecturer
 * introduction. Flows from the view model drive toasts, a loading dialog and the header fields.
 * After the collectors are launched, the detail request is sent with the "lecture_id" intent
 * extra. A tap on the operate button goes to the view model. A main-thread event bus callback
 * opens the video player with the event's url, title and cover.
 */
package com.welbetia.stomachlove.ui.user.lecture.detail

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.constants.Lecture
import com.welbetia.stomachlove.databinding.ActivityLectureDetailBinding
import com.welbetia.stomachlove.event.LectureDetailStartPlayVideoEvent
import com.welbetia.stomachlove.ui.user.lecture.live.VideoPlayerActivity
import com.welbetia.stomachlove.utils.ToastUtil
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程详情
 */
class LectureDetailActivity : BaseActivity() {

    /**
     * Assigned in bindView, so bindView must run before initUI or initListener touch any view.
     */
    lateinit var binding: ActivityLectureDetailBinding

    /**
     * The viewModels delegate scopes the view model to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel by viewModels<LectureDetailViewModel>()

    override fun bindView(): View {
        binding = ActivityLectureDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar(getString(R.string.lecture_detail))
        with(binding) {
            // List order fixes the tab positions: index 0 is the content fragment and index 1 the
            // lecturer list, matching the titles set in the mediator below.
            val fragmentList = mutableListOf<Fragment>()
            fragmentList.add(LectureWebViewFragment.newInstance())
            fragmentList.add(LecturerListFragment.newInstance())
            vpLectureDetail.adapter = ViewPagerAdapter(this@LectureDetailActivity, fragmentList)
            // The mediator only labels tabs after attach is called; a position other than 0 or 1
            // would leave its tab without text.
            TabLayoutMediator(
                tlLectureDetail, vpLectureDetail
            ) { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = getString(R.string.lecture_detail)
                    }

                    1 -> {
                        tab.text = getString(R.string.lecturer_introduction)
                    }
                }
            }.attach()
            // launchWhenStarted suspends collection while the activity is below STARTED, and blank
            // messages are dropped rather than shown as empty toasts.
            lifecycleScope.launchWhenStarted {
                viewModel.toastMsg.collect {
                    if (it.isNotBlank()) {
                        ToastUtil.showShort(it)
                    }
                }
            }
            lifecycleScope.launchWhenStarted {
                // distinctUntilChanged turns repeated flags into transitions: emissions true,
                // true, false give one show and one dismiss.
                viewModel.lectureDetailUiState.map { it.isLoading }.distinctUntilChanged()
                    .collect {
                        if (it) {
                            showLoadingDialog()
                        } else {
                            dismissLoadingDialog()
                        }
                    }
            }
            lifecycleScope.launchWhenStarted {
                // The header is rebuilt only when the detail object changes, and a null detail
                // leaves the views untouched.
                viewModel.lectureDetailUiState.map { it.lectureDetail }.distinctUntilChanged()
                    .collect { lectureDetail ->
                        lectureDetail?.let {
                            Glide.with(this@LectureDetailActivity).load(it.cover)
                                .into(binding.ivLectureDetail)
                            // Any status other than the three listed falls back to the end label.
                            binding.tvLectureDetailStatus.text = when (it.status) {
                                Lecture.Status.NOT_START -> getString(R.string.not_start)

                                Lecture.Status.LIVING -> getString(R.string.living)

                                Lecture.Status.LIVE_END -> getString(R.string.end)

                                else -> getString(R.string.end)
                            }
                            binding.tvLectureDetailTitle.text = it.title
                            binding.tvLectureDetailLecturerAndTime.text =
                                "${it.author}/${it.liveStartTime}"
                            // The button is made visible for every detail. For a status outside
                            // the three branches, its text and colours keep whatever they held
                            // before.
                            binding.tvLectureDetailOperate.apply {
                                this.visibility = View.VISIBLE
                                when (it.status) {
                                    Lecture.Status.NOT_START -> {
                                        this.setTextColor(getColor(R.color.black_90))
                                        this.setBackgroundResource(R.drawable.shape_base_grey_bg_r4)
                                        // Only a reserve status equal to RESERVE shows the
                                        // already-reserved label; every other value offers
                                        // reserving.
                                        this.text =
                                            if (Lecture.ReserveStatus.RESERVE == it.reserveStatus) getString(R.string.has_reserve) else getString(
                                                R.string.reserve
                                            );
                                    }

                                    Lecture.Status.LIVING -> {
                                        this.text = this.context.getString(R.string.watch)
                                        this.setTextColor(getColor(R.color.white))
                                        this.setBackgroundResource(R.drawable.shape_base_blue_bg_r4)
                                    }

                                    Lecture.Status.LIVE_END -> {
                                        this.text = getString(R.string.watch)
                                        this.setTextColor(getColor(R.color.white))
                                        this.setBackgroundResource(R.drawable.shape_base_blue_bg_r4)
                                    }
                                }
                            }
                        }
                    }
            }
            // Without the extra, no request is made and the header stays as inflated.
            intent.getStringExtra("lecture_id")?.let {
                viewModel.getLectureDetail(it)
            }
        }
    }

    override fun initListener() {
        with(binding) {
            tvLectureDetailOperate.setOnClickListener {
                // The view model decides the action from the current state, for example reserving
                // or starting playback.
                viewModel.lectureDetailOperate()
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so starting an activity here needs no
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLectureDetailStartPlayVideoEvent(event: LectureDetailStartPlayVideoEvent) {
        val intent = Intent(this, VideoPlayerActivity::class.java)
        intent.putExtra("video_url", event.url)
        intent.putExtra("video_title", event.title)
        intent.putExtra("video_cover", event.cover)
        startActivity(intent)
    }

    /**
     * Inner class, so each instance holds a reference to this activity.
     */
    inner class ViewPagerAdapter(
        fa: FragmentActivity,
        private val fragments: List<Fragment>
    ) :
        FragmentStateAdapter(fa) {

        /**
         * Returns the prebuilt instance from the list instead of a new fragment. The position runs
         * from 0 to getItemCount minus 1.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

    }


}
