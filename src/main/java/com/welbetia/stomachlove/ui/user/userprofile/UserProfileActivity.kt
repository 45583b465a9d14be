/*
 * Shows the signed-in user's profile and lets them change the avatar or nickname, or log out.
 * Coroutines started in initUI collect the view model's toast messages and single fields of
 * uiState. Each field is deduplicated, so the loading dialog, profile views and logout navigation
 * react only when their own field changes. Click handlers set in initListener call into the view
 * model: an avatar goes through a permission request, a gallery pick and compression before
 * uploadAvatar, a nickname through a bottom sheet, and logout through a confirm dialog. Outcomes
 * come back through the observed flows, not from the calls.
 */
package com.welbetia.stomachlove.ui.user.userprofile

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityUserProfileBinding
import com.welbetia.stomachlove.databinding.DialogUpdateNicknameBinding
import com.welbetia.stomachlove.ui.user.account.login.LoginActivity
import com.welbetia.stomachlove.ui.user.account.safe.AccountSafeActivity
import com.welbetia.stomachlove.utils.GlideEngine
import com.welbetia.stomachlove.utils.ToastUtil
import com.welbetia.stomachlove.utils.showPermissionSettingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class UserProfileActivity : BaseActivity() {

    /**
     * Assigned in bindView; initUI and initListener both read it, so bindView must have run first.
     */
    lateinit var binding: ActivityUserProfileBinding

    private val viewModel: UserProfileViewModel by viewModels()

    override fun bindView(): View {
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar(getString(R.string.user_profile))

        // launchWhenStarted suspends collection while the activity is below STARTED, so toasts are
        // not shown while it is stopped; blank messages are skipped.
        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                if (it.isNotBlank()) ToastUtil.showShort(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            // Because of distinctUntilChanged, two state updates in a row with isLoading true show
            // the dialog once, and only a change to false dismisses it.
            viewModel.uiState.map { it.isLoading }.distinctUntilChanged().collect {
                if (it) showLoadingDialog()
                else dismissLoadingDialog()
            }
        }

        lifecycleScope.launchWhenStarted {
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the login
            // screen cannot return here; finish closes this screen as well.
            viewModel.uiState.map { it.logoutSuccess }.distinctUntilChanged().collect {
                if (it) {
                    val intent = Intent(this@UserProfileActivity, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.uiState.map { it.userProfile }.distinctUntilChanged().collect {
                // A null profile leaves the views unchanged. If the avatar fails to load, the
                // default drawable is shown instead.
                it?.let { profile ->
                    //加载头像
                    Glide.with(this@UserProfileActivity).load(profile.userInfo.avatar)
                        .error(R.drawable.ic_avatar_default)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(binding.ivProfileAvatar)
                    //设置用户昵称和手机号
                    binding.tvProfileNickname.text = profile.userInfo.nickname
                    binding.tvProfilePhone.text = profile.userInfo.username
                }

            }
        }

    }

    override fun initListener() {
        binding.ivProfileTakePhoto.setOnClickListener {
            // The gallery opens only when both permissions are granted; a partial grant does
            // nothing. If a permission can no longer be requested, the settings dialog is shown
            // instead.
            PermissionX.init(this).permissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
            ).onForwardToSettings { scope, deniedList ->
                showPermissionSettingDialog(
                    this@UserProfileActivity, getString(R.string.update_avatar_permission_tips)
                )
            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) selectPic()
            }
        }

        binding.llProfileNickname.setOnClickListener {
            showUpdateNicknameDialog()
        }

        binding.tvProfileLogout.setOnClickListener {
            // The positive button carries the cancel label and only closes the dialog; logout runs
            // from the negative button, labelled confirm.
            MaterialDialog(this).title(R.string.tips).message(R.string.confirm_logout_tips)
                .positiveButton(R.string.cancel) {
                    it.dismiss()
                }.negativeButton(R.string.confirm) {
                    viewModel.logout()

                    it.dismiss()
                }.show()
        }

        binding.llProfileAccountSafe.setOnClickListener {
            val intent = Intent(this, AccountSafeActivity::class.java)
            startActivity(intent)
        }
    }

    private fun selectPic() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context).load(source).ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {

                        }

                        override fun onSuccess(source: String?, compressFile: File?) {
                            call?.onCallback(source, compressFile?.absolutePath);
                        }

                        override fun onError(source: String?, e: Throwable?) {
                            // Reporting a null path makes the picker keep the uncompressed image
                            // rather than fail the pick.
                            call?.onCallback(source, null)
                        }

                    }).launch()
            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.let {
                        // Single selection mode, so only the first item is used.
                        val localMedia = it[0]
                        // The compressed file when the compress engine above made one, else
                        // the picked file.
                        viewModel.uploadAvatar(File(localMedia.compressPath ?: localMedia.realPath))
                    }

                }

                override fun onCancel() {

                }

            })
    }

    private fun showUpdateNicknameDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetWithEditTextStyle)
        val dialogBinding = DialogUpdateNicknameBinding.inflate(layoutInflater)

        // Pre-fills the field with the current nickname and puts the cursor at its end, e.g. after
        // the fifth character for a five-letter name; a null nickname leaves the field empty.
        viewModel.nickname?.let { nickname ->
            dialogBinding.etUpdateNickname.apply {
                this.setText(nickname)
                this.setSelection(nickname.length)
            }
        }

        dialogBinding.tvUpdateUserConfirm.setOnClickListener {
            // The raw text is passed on without checks, and the sheet closes whatever the update's
            // outcome.
            viewModel.updateUserNickname(dialogBinding.etUpdateNickname.text.toString())
            dialog.dismiss()
        }

        dialogBinding.tvUpdateUserCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(dialogBinding.root)
        // Outside taps and Back do not close the sheet, so it closes only through its two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }
}
