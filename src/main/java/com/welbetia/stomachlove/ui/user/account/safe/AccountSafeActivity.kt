/*
 * Shows the account-safety screen and lets the user log off after confirming in a dialog. Three
 * coroutines, active while the activity is started, collect from the view model: one toasts
 * messages, one shows or hides the loading dialog as isLoading changes, and one reacts to
 * logoffSuccess by opening login. Tapping tvLogoff opens a dialog whose confirm action calls
 * viewModel.logoff().
 */
package com.welbetia.stomachlove.ui.user.account.safe

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityAccountSafeBinding
import com.welbetia.stomachlove.ui.user.account.login.LoginActivity
import com.welbetia.stomachlove.utils.ToastUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class AccountSafeActivity : BaseActivity() {

    /**
     * Set in bindView, and initListener reads it for tvLogoff.
     */
    private lateinit var binding: ActivityAccountSafeBinding

    private val viewModel: AccountSafeViewModel by viewModels()

    override fun bindView(): View {
        binding = ActivityAccountSafeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar(getString(R.string.account_safe))
        lifecycleScope.launchWhenStarted {
            // Blank messages are dropped, so an empty message never shows a toast.
            viewModel.toastMsg.collect { msg ->
                if (msg.isNotBlank()) {
                    ToastUtil.showShort(msg)
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            // distinctUntilChanged stops other uiState changes from showing or dismissing the
            // dialog again while isLoading stays the same.
            viewModel.uiState
                .map { it.isLoading }
                .distinctUntilChanged()
                .collect {
                    if (it) showLoadingDialog() else dismissLoadingDialog()
                }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.uiState
                .map { it.logoffSuccess }
                .distinctUntilChanged()
                .collect {
                    // Only a true value leads to login; false emissions do nothing.
                    if (it) {
                        ToastUtil.showShort(getString(R.string.logoff_success))
                        // Start login in a fresh task so the back stack is cleared
                        val intent = Intent(this@AccountSafeActivity, LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                }
        }
    }

    override fun initListener() {
        binding.tvLogoff.setOnClickListener {
            val dialog = MaterialDialog(this)
                .title(R.string.tips)
                .message(R.string.confirm_logoff_tips)
            // The positive slot holds the cancel label and only closes the dialog.
            dialog.positiveButton(R.string.cancel) {
                it.dismiss()
            }
            // The negative slot holds the confirm label, and only this button starts the logoff.
            dialog.negativeButton(R.string.confirm) {
                viewModel.logoff()
                it.dismiss()
            }
            dialog.show()
        }
    }

}
