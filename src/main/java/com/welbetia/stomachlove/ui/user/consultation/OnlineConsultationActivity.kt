/*
 * Shows a chat-style consultation screen. The view model supplies the greeting, the first rows and
 * later state, and the adapter draws each row. A toast collector and a list collector each run
 * only while the activity is at least STARTED. Each emitted list replaces the adapter's data and
 * scrolls to the newest row. Question taps arrive as EventBus events and are handed to the view
 * model for an answer.
 */
package com.welbetia.stomachlove.ui.user.consultation

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityOnlineConsultationBinding
import com.welbetia.stomachlove.event.OnlineConsultationAskEvent
import com.welbetia.stomachlove.utils.ToastUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnlineConsultationActivity : BaseActivity() {

    /**
     * Assigned only in bindView, so initUI must run after it or this access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityOnlineConsultationBinding
    private val viewModel by viewModels<OnlineConsultationViewModel>()



    override fun bindView(): View {
        binding = ActivityOnlineConsultationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar(getString(R.string.online_consultation))
        viewModel.getGreet()
        // The adapter starts with the view model's local rows, and later state emissions replace
        // these rows as a whole.
        val adapter = OnlineConsultationAdapter(
            viewModel.getLocalList() as MutableList<MultiItemEntity>
        )
        binding.rvOnlineConsultation.layoutManager = LinearLayoutManager(this)
        binding.rvOnlineConsultation.adapter = adapter
        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                // Blank messages are dropped, so an empty or whitespace value never shows a toast.
                if (it.isNotBlank()) ToastUtil.showShort(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            // Mapping to the list before distinctUntilChanged means a state that changes only
            // isLoading or item, with an equal list, emits nothing and does not reset the adapter.
            viewModel.uiState.map {
                it.list
            }.distinctUntilChanged().collect {
                adapter.setNewInstance(it as MutableList<MultiItemEntity>)
                if (it.isNotEmpty()){
                    // Scrolls to the last index, e.g. 5 rows go to position 4. The empty check
                    // avoids position -1.
                    binding.rvOnlineConsultation.smoothScrollToPosition(it.size-1)
                }
            }
        }
    }

    override fun initListener() {

    }

    /**
     * MAIN delivery runs getAnswer on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnlineConsultationAskEvent(event: OnlineConsultationAskEvent) {
        viewModel.getAnswer(event)
    }

}
