/*
 * Shows the detail screen for one free clinic. The id from the intent starts a load in the view
 * model. Three fragments sit in a pager that cannot be swiped and is tied to tabs. While the
 * activity is started, three coroutines collect view model flows: toast messages, the loading
 * flag, and the detail object, which fills the toolbar, cover, status label and register button.
 * Clicks on register and share go back to the view model. binding is lateinit and set only in
 * bindView, so bindView must run before initUI and initListener.
 */
package com.welbetia.stomachlove.ui.user.clinic.detail

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.constants.FreeClinic
import com.welbetia.stomachlove.databinding.ActivityFreeClinicDetailBinding
import com.welbetia.stomachlove.utils.AppUtil
import com.welbetia.stomachlove.utils.ToastUtil
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class FreeClinicDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityFreeClinicDetailBinding
    private val viewModel by viewModels<FreeClinicDetailViewModel>()

    /**
     * Returns the prebuilt fragment instances by position, so the list order fixes the page order
     * that the tab titles below assume.
     */
    inner class ViewPagerAdapter(fa: FragmentActivity, private val fragments: List<Fragment>) :
        FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }

    override fun bindView(): View {
        binding = ActivityFreeClinicDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        // With no id extra, no load starts and the views keep their layout defaults.
        intent.getStringExtra("free_clinic_id")?.let { viewModel.getFreeClinicDetail(it) }

        val fragments = ArrayList<Fragment>()
        fragments.add(WebViewFragment.newInstance())//活动详情
        fragments.add(ExpertListFragment.newInstance())//专家介绍
        fragments.add(TipsFragment.newInstance())//提醒

        binding.apply {
            vpFreeClinicDetail.apply {
                // With three pages, a limit of 3 keeps every page attached, so switching tabs does
                // not rebuild any fragment.
                offscreenPageLimit = 3
                //设置不可滚动
                isUserInputEnabled = false
                adapter = ViewPagerAdapter(this@FreeClinicDetailActivity, fragments)
            }

            // Positions 0 to 2 follow the fragment list order; any other position would get a tab
            // with no text.
            TabLayoutMediator(tlFreeClinic, vpFreeClinicDetail) { tab, position ->
                when (position) {
                    0 -> tab.text = getString(R.string.active_details)
                    1 -> tab.text = getString(R.string.expert_introduction)
                    2 -> tab.text = getString(R.string.reminder)
                }
            }.attach()
        }

        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                // Blank messages are skipped, so no empty toast appears.
                if (it.isNotBlank()) ToastUtil.showShort(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            // distinctUntilChanged reacts only when the flag flips, so the dialog is not shown
            // again on each state emission that keeps loading true.
            viewModel.freeClinicDetailUiState.map { it.isLoading }.distinctUntilChanged()
                .collect {
                    if (it) showLoadingDialog() else dismissLoadingDialog()
                }
        }

        lifecycleScope.launchWhenStarted {
            // A null detail is skipped, so the views keep whatever they showed before.
            viewModel.freeClinicDetailUiState.map { it.freeClinicDetail }.distinctUntilChanged()
                .collect { freeClinic ->
                    freeClinic?.let { detail ->
                        initBaseToolBar(detail.title)

                        Glide.with(this@FreeClinicDetailActivity)
                            .load(detail.cover).into(binding.ivFreeClinicDetail)

                        // Any status other than the three named ones falls back to the expired
                        // text.
                        binding.ivFreeClinicDetailStatus.text = when (detail.precontractStatus) {
                            FreeClinic.Status.RECRUITING -> getString(R.string.recruiting)
                            FreeClinic.Status.REGISTERED -> getString(R.string.has_registered)
                            FreeClinic.Status.EXPIRED -> getString(R.string.expired)
                            else -> getString(R.string.expired)
                        }

                        binding.apply {
                            tvFreeClinicDetailTitle.text = detail.title
                            tvFreeClinicDetailSummary.text = detail.summary
                            tvFreeClinicDetailPeople.text =
                                getString(R.string.number_of_applicants) + "：" + detail.numApplicants
                            tvFreeClinicDetailTime.text =
                                getString(R.string.time) + "：" + detail.treatmentTime
                            tvFreeClinicDetailAddress.text =
                                getString(R.string.address) + "：" + detail.address
                            // This when has no else branch, so an unknown status makes the button
                            // visible but keeps its previous text and background.
                            tvFreeClinicDetailRegister.apply {
                                visibility = View.VISIBLE

                                when(detail.precontractStatus){
                                    FreeClinic.Status.RECRUITING -> {
                                        text = getString(R.string.register_right_now)
                                        setBackgroundResource(R.drawable.shape_base_blue_bg_r4)
                                    }

                                    FreeClinic.Status.REGISTERED -> {
                                        text = getString(R.string.registered_cancel)
                                        setBackgroundResource(R.drawable.shape_base_blue_bg_r4)
                                    }

                                    FreeClinic.Status.EXPIRED -> {
                                        text = getString(R.string.expired)
                                        setBackgroundResource(R.drawable.shape_base_grey_bg_r4)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    override fun initListener() {
        binding.apply {
            tvFreeClinicDetailRegister.setOnClickListener {
                // The button text is not changed here; it is redrawn only when the detail flow
                // emits a new value.
                viewModel.changeRegister()
            }

            ivFreeClinicDetailShare.setOnClickListener {
                // The shared text is the bracketed app name, the title, then the look-up label
                // followed by the share URL, each on its own line; nothing happens while no detail
                // is loaded.
                viewModel.getFreeClinic()?.let { freeClinic ->
                    val shareText =
                        "[${getString(R.string.app_name)}]\n${freeClinic.title}\n${getString(R.string.look_up)}${freeClinic.shareUrl}"
                    AppUtil.shareText(this@FreeClinicDetailActivity, shareText)
                }
            }
        }
    }
}
