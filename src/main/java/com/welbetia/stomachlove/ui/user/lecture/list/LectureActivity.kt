/*
 * Shows three lecture lists (all, reserved, live playback) as pages of a ViewPager2, with a
 * TabLayout kept in step with the pages. An intent extra picks the toolbar title and decides
 * whether the tabs appear or the page is pinned to the reserved list. The binding is a lateinit
 * set in bindView, so initUI and initListener can only use it after bindView has run. initListener
 * shows toast messages from the activity's view model while the activity is started.
 */
package com.welbetia.stomachlove.ui.user.lecture.list

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.constants.Lecture
import com.welbetia.stomachlove.databinding.ActivityLectureBinding
import com.welbetia.stomachlove.utils.ToastUtil
import com.google.android.material.tabs.TabLayoutMediator

class LectureActivity : BaseActivity() {

    private lateinit var binding: ActivityLectureBinding
    private val viewModel: LectureViewModel by viewModels()

    override fun bindView(): View {
        binding = ActivityLectureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        val list = mutableListOf<Fragment>()
        list.add(LectureListFragment.newInstance(Lecture.Label.ALL))
        list.add(LectureListFragment.newInstance(Lecture.Label.RESERVE))
        list.add(LectureListFragment.newInstance(Lecture.Label.LIVE_PLAYBACK))
        binding.vpLecture.adapter = ViewPagerAdapter(this, list)
        // Tab positions 0 to 2 must follow the order the fragments were added above; a fourth
        // fragment would get a tab with no title.
        TabLayoutMediator(binding.tlLecture, binding.vpLecture) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.all_with_space)
                1 -> tab.text = getString(R.string.my_reserve)
                2 -> tab.text = getString(R.string.lecture_playback)
            }
        }.attach()

        // The entry point decides the title and whether the tabs are shown
        when (intent.getStringExtra("lecture_from")) {
            "lecture_from_mine" -> {
                initBaseToolBar(getString(R.string.reserve_lecture))
                binding.tlLecture.visibility = View.GONE
                // From the "mine" entry the tabs are hidden and swiping is turned off, so the user
                // stays on index 1, the RESERVE list; false skips the scroll animation. Any other
                // or missing extra sets no toolbar title and leaves the tabs as the layout has
                // them.
                binding.vpLecture.setCurrentItem(1, false)
                binding.vpLecture.isUserInputEnabled = false
            }

            "lecture_from_home" -> {
                initBaseToolBar(getString(R.string.popular_science_lecture))
                binding.tlLecture.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        // launchWhenStarted pauses collection while the activity is below STARTED, so no toasts
        // are shown from the background.
        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                // Blank messages such as an empty or all-space string are dropped, so no empty
                // toast appears.
                if (!it.isBlank()) ToastUtil.showShort(it)
            }
        }
    }

    /**
     * Returns the pre-built fragment for each position, so calling createFragment twice for one
     * position gives back the same instance.
     */
    inner class ViewPagerAdapter(fa: FragmentActivity, private val fragments: List<Fragment>) :
        FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
