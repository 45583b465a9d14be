/*
 * Builds the user's "mine" screen, showing avatar, nickname and phone from the activity-scoped
 * MineViewModel's mineUiState, plus rows that open other activities or a customer-service dialog.
 * The view binding exists between getView and destroyViewBinding, and initUI and initListener read
 * it. Each profile field has its own collector, so a change to one field only redraws that field.
 * UserProfileChangedEvent from EventBus calls viewModel.updateUserProfile, and the fragment stays
 * subscribed from onCreate to onDestroy.
 */
package com.welbetia.stomachlove.ui.user.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseFragment
import com.welbetia.stomachlove.databinding.FragmentMineBinding
import com.welbetia.stomachlove.event.UserProfileChangedEvent
import com.welbetia.stomachlove.ui.user.about.AboutActivity
import com.welbetia.stomachlove.ui.user.article.collect.ArticleCollectActivity
import com.welbetia.stomachlove.ui.user.clinic.list.FreeClinicActivity
import com.welbetia.stomachlove.ui.user.lecture.list.LectureActivity
import com.welbetia.stomachlove.ui.user.userprofile.UserProfileActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment() {

    private var _binding: FragmentMineBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read while _binding is null,
     * that is, before getView or after destroyViewBinding.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * activityViewModels returns the host activity's MineViewModel instance, so other fragments of
     * that activity that use it share the same state.
     */
    private val viewModel: MineViewModel by activityViewModels()

    companion object {

        @JvmStatic
        fun newInstance() = MineFragment()

    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment container attaches the returned root itself.
        _binding = FragmentMineBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun destroyViewBinding() {
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun initUI() {
        // launchWhenStarted pauses collection while the view lifecycle is below STARTED, and the
        // view's scope is cancelled when that view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // distinctUntilChanged skips repeated avatar values, so a state change that only
            // touches the nickname does not restart the Glide load, which crops the image to a
            // circle and falls back to the default avatar on error.
            viewModel.mineUiState.map { it.avatar }.distinctUntilChanged().collect { avatar ->
                Glide.with(requireActivity()).load(avatar)
                    .error(R.drawable.ic_avatar_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.ivMineAvatar)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.mineUiState.map { it.nickName }.distinctUntilChanged().collect { nickName ->
                binding.tvMineNickname.text = nickName
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A phone value of "123" is shown as the phone_number string, then ": 123".
            viewModel.mineUiState.map { it.phone }.distinctUntilChanged().collect { phone ->
                binding.tvMinePhone.text = getString(R.string.phone_number) + ": " + phone
            }
        }
    }

    override fun initListener() {
        binding.tvMineSetting.setOnClickListener {
            startActivity(Intent(requireActivity(), UserProfileActivity::class.java))
        }
        binding.clMineArticleCollect.setOnClickListener {
            startActivity(Intent(requireActivity(), ArticleCollectActivity::class.java))
        }
        binding.clMineLectureReserve.setOnClickListener {
            startActivity(Intent(requireActivity(), LectureActivity::class.java).apply {
                // This string extra tells the opened activity that this screen launched it.
                putExtra("lecture_from", "lecture_from_mine")
            })
        }
        binding.clMineFreeClinicRegister.setOnClickListener {
            startActivity(Intent(requireActivity(), FreeClinicActivity::class.java).apply {
                putExtra("free_clinic_from", "free_clinic_mine")
            })
        }
        binding.clMineAbout.setOnClickListener {
            startActivity(Intent(requireActivity(), AboutActivity::class.java))
        }
        binding.clMineCustomerService.setOnClickListener {
            val dialog = MaterialDialog(requireContext())
            dialog.title(R.string.customer_service)
            dialog.message(text = "tel:00000000000")
            dialog.positiveButton(R.string.calling) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:00000000000")
                startActivity(intent)
                it.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * MAIN delivers the event on the UI thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileChangedEvent(event: UserProfileChangedEvent) {
        viewModel.updateUserProfile()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because registration lasts until onDestroy, events that arrive while the view is
        // destroyed still reach the view model.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
