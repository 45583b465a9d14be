/*
 * Runs a password-reset screen. Taps on the code and update buttons become calls on
 * ForgetPasswordViewModel, but only once the needed fields are filled. Four coroutines, each
 * running while the activity is started, watch the view model. One shows its toast messages. The
 * other three each pick one flag from the shared UI state and skip repeats, to toggle a loading
 * dialog, start a resend countdown, or close the screen after the password is updated.
 */
package com.welbetia.stomachlove.ui.user.account.forget

import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityForgetPasswordBinding
import com.welbetia.stomachlove.utils.ToastUtil
import com.welbetia.stomachlove.utils.ext.canClick
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ForgetPasswordActivity : BaseActivity() {
    private val viewModel by viewModels<ForgetPasswordViewModel>()

    lateinit var binding: ActivityForgetPasswordBinding

    /**
     * Stays null until a code is sent; kept so onDestroy can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun bindView(): View? {
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar("")
        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                // Blank messages are ignored, so no empty toast appears.
                if (it.isNotBlank()) {
                    ToastUtil.showShort(it)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // The dialog is shown or dismissed only when isLoading flips, not on every state
            // emission.
            viewModel.forgetPasswordUiState.map { it.isLoading }.distinctUntilChanged().collect {
                if (it) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // A countdown starts only when sendCode changes to true; later emissions that keep it
            // true start no second timer.
            viewModel.forgetPasswordUiState.map { it.sendCode }.distinctUntilChanged().collect {
                if (it) {
                    // Runs 60000 ms with a tick every 1000 ms; with 42500 ms left the label reads
                    // "42s" plus the resend text, and the button stays disabled.
                    val timer = object : CountDownTimer(60000L, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.tvForgetCode.apply {
                                text = "${millisUntilFinished / 1000}s${getString(R.string.resend)}"
                                canClick(false)
                            }
                        }

                        // Restores the original label and re-enables the button when the minute is
                        // over.
                        override fun onFinish() {
                            binding.tvForgetCode.apply {
                                binding.tvForgetCode.text = getString(R.string.get_verification_code)
                                canClick(true)
                            }
                        }
                    }
                    countDownTimer = timer.start()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.forgetPasswordUiState.map { it.updatePasswordSuccess }.distinctUntilChanged()
                .collect {
                    if (it) {
                        finish()
                    }
                }
        }
    }

    override fun initListener() {
        binding.tvForgetCode.setOnClickListener {
            // Phone is the only field needed to request a code.
            if (binding.etForgetPhone.text.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_phone_number))
                return@setOnClickListener
            }
            viewModel.sendCode(phone = binding.etForgetPhone.text.toString())
        }

        binding.tvForgetUpdate.setOnClickListener {
            // Fields are checked in the order phone, password, code; the first empty one sends its
            // toast through the view model and stops the update.
            if (binding.etForgetPhone.text.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_phone_number))
                return@setOnClickListener
            }
            if (binding.etForgetPassword.text.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_password))
                return@setOnClickListener
            }
            if (binding.etForgetCode.text.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_code))
                return@setOnClickListener
            }
            // Arguments are passed by position as password, phone, code.
            viewModel.updatePassword(
                binding.etForgetPassword.text.toString(),
                binding.etForgetPhone.text.toString(),
                binding.etForgetCode.text.toString()
            )
        }
    }

    override fun onDestroy() {
        // Stops pending ticks from writing to the binding after the activity is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
