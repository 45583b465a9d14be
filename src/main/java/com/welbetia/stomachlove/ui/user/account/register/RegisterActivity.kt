/*
 * Builds the registration screen. Two text views get blue, non-underlined links: one pair opens
 * the agreement and policy pages in WebViewActivity, and the other link finishes the activity to
 * go back to login. Button clicks check the inputs locally and report the first empty field
 * through the view model's toast message; only then do they call sendCode or register. Coroutines
 * collect the toast text and the register UI state, mapping the state to flags that drive the
 * loading dialog, a resend countdown on the code button and closing the screen.
 */
package com.welbetia.stomachlove.ui.user.account.register

import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityRegisterBinding
import com.welbetia.stomachlove.ui.user.web.WebViewActivity
import com.welbetia.stomachlove.utils.ToastUtil
import com.welbetia.stomachlove.utils.ext.canClick
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RegisterActivity : BaseActivity() {

    /**
     * Assigned in bindView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRegisterBinding
    private val viewModel: RegisterViewModel by viewModels()
    /**
     * Holds the latest resend countdown so onDestroy can cancel it; null until a code has been
     * sent.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun bindView(): View {
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar("")

        // Without a LinkMovementMethod the ClickableSpans below never receive taps; a highlight
        // colour of 0 is transparent, so tapping a link shows no background.
        binding.tvRegisterProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRegisterProtocol.highlightColor = 0
        val protocolText = SpannableStringBuilder().apply {
            var spanStart = 0
            append(getString(R.string.have_read_and_agree))
            // spanStart marks where the link text begins and the span runs to the current length,
            // e.g. a 7-char prefix followed by a 4-char link gives the range [7, 11).
            spanStart = length
            append(getString(R.string.user_agreement))
            arrayOf(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
                        intent.putExtra("url", "http://app.example/#/pages/user/agreement")
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                ForegroundColorSpan(getColor(R.color.base_blue))
            ).forEach {
                // SPAN_INCLUSIVE_EXCLUSIVE leaves text appended at the end, such as the "and"
                // string next, outside the link's click and colour spans.
                setSpan(it, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            append(getString(R.string.and))
            spanStart=length
            append(getString(R.string.privacy_policy))
            arrayOf(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
                        intent.putExtra("url", "http://app.example/#/pages/user/policy")
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                ForegroundColorSpan(getColor(R.color.base_blue))
            ).forEach {
                setSpan(it, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // Shown as an immutable SpannedString copy rather than the builder itself.
        binding.tvRegisterProtocol.text = SpannedString(protocolText)

        binding.tvRegisterLoginNow.movementMethod = LinkMovementMethod()
        binding.tvRegisterLoginNow.highlightColor = 0
        // Same span layout as the protocol text; tapping the login link only finishes this
        // activity.
        val loginNowSpan = SpannableStringBuilder().apply {
            var spanStart = 0
            append(getString(R.string.have_account))
            spanStart = length
            append(getString(R.string.login_now))
            arrayOf(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        finish()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                ForegroundColorSpan(getColor(R.color.base_blue))
            ).forEach {
                setSpan(it, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        binding.tvRegisterLoginNow.text = SpannedString(loginNowSpan)

        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                // Blank messages are skipped, so the view model can emit an empty string without a
                // toast appearing.
                if (it.isNotBlank())
                    ToastUtil.showShort(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            // distinctUntilChanged means the dialog is shown or dismissed only when isLoading
            // flips, not on every state emission.
            viewModel.registerUiState.map {
                it.isLoading
            }.distinctUntilChanged().collect {
                if (it)showLoadingDialog() else dismissLoadingDialog()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.registerUiState.map {
                it.sendCode
            }.distinctUntilChanged().collect {
                // Because of distinctUntilChanged, a timer starts only when sendCode changes to
                // true; later states that keep it true do not start another.
                if (it) {
                    // 60 s countdown before another code can be requested, cancelled when the
                    // screen goes
                    countDownTimer = object : CountDownTimer(60000L, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Integer division truncates, so 59400 ms left shows as 59 followed by
                            // the resend text; the code button stays disabled while ticking.
                            binding.tvRegisterCode.text =
                                (millisUntilFinished / 1000).toString() + "s" + getString(R.string.resend)
                            binding.tvRegisterCode.canClick(false)
                        }

                        override fun onFinish() {
                            binding.tvRegisterCode.text = getString(R.string.get_verification_code)
                            binding.tvRegisterCode.canClick(true)
                        }
                    }.start()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.registerUiState.map {
                it.registerSuccess
            }.distinctUntilChanged().collect {
                // Closes the screen once registerSuccess becomes true.
                if (it) finish()
            }
        }

    }

    override fun initListener() {
        // Only the phone number is needed to request a code; a blank one is reported through the
        // view model's toast flow rather than a direct toast.
        binding.tvRegisterCode.setOnClickListener {
            if (binding.etRegisterPhone.text.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_phone_number))
                return@setOnClickListener
            }
            viewModel.sendCode(binding.etRegisterPhone.text.toString())
        }
        binding.tvRegister.setOnClickListener {
            // Checks run in the order phone, password, code, agreement; the first failure shows
            // its message and returns, so register is called only when all four pass.
            if (binding.etRegisterPhone.text.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_phone_number))
                return@setOnClickListener
            }
            if (binding.etRegisterPassword.text.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_password))
                return@setOnClickListener
            }
            if (binding.etRegisterCode.text.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_code))
                return@setOnClickListener
            }
            if (!binding.cbRegisterProtocol.isChecked) {
                viewModel.updateToast(getString(R.string.please_tick_the_agreement))
                return@setOnClickListener
            }
            viewModel.register(
                binding.etRegisterPhone.text.toString(),
                binding.etRegisterPassword.text.toString(),
                binding.etRegisterCode.text.toString()
            )
        }
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from writing to the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
