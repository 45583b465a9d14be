/*
 * Drives a login screen where the user signs in with a phone number plus either a verification
 * code requested for that number or a password, together with an image captcha. initUI builds the
 * clickable agreement and register links and subscribes to the view model's toast flow and
 * UI-state flow, reacting to its send-code, captcha-image and login-success fields. initListener
 * validates the typed input and forwards each action to the view model. The view model holds the
 * chosen login method and the captcha identifier, so the tab listener must report the method
 * before the login button reads it back. A privacy dialog is shown when the app reports a first
 * launch.
 */
package com.welbetia.stomachlove.ui.user.account.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bumptech.glide.Glide
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.constants.LoginMethod
import com.welbetia.stomachlove.databinding.ActivityLoginBinding
import com.welbetia.stomachlove.databinding.DialogLoginPolicyBinding
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.user.account.forget.ForgetPasswordActivity
import com.welbetia.stomachlove.ui.user.account.register.RegisterActivity
import com.welbetia.stomachlove.ui.user.web.WebViewActivity
import com.welbetia.stomachlove.utils.SpUtil
import com.welbetia.stomachlove.utils.ToastUtil
import com.welbetia.stomachlove.utils.ext.canClick
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LoginActivity : BaseActivity() {

    /**
     * Obtained through viewModels(), so the same instance outlives configuration changes and keeps
     * the login method and captcha identifier across them.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Assigned in bindView, and every other method reads it, so touching it before bindView runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLoginBinding

    /**
     * Holds the resend countdown so onDestroy can cancel it; it stays null until a send-code state
     * first arrives.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun bindView(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        binding.tvLoginProtocol.apply {
            // LinkMovementMethod is what routes touches to the ClickableSpans below; without it
            // the links draw but never fire. A highlightColor of 0 makes the tap highlight fully
            // transparent.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = 0
            val sBuilder = SpannableStringBuilder()
            sBuilder.append(getString(R.string.have_read_and_agree))
            val agreementSpans = mutableListOf<Any>()
            agreementSpans.add(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", "http://app.example/#/pages/user/agreement")
                    startActivity(intent)
                }

                // Keeps the colour set by the ForegroundColorSpan but removes the default link
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            agreementSpans.add(ForegroundColorSpan(getColor(R.color.base_blue)))
            // The range is taken from the builder length before and after appending, so only the
            // newly added label gets the spans. Because SPAN_INCLUSIVE_EXCLUSIVE has an exclusive
            // end, text appended afterwards, such as the "and" string, is not absorbed into the
            // link.
            val agreementStart = sBuilder.length
            sBuilder.append(getString(R.string.user_agreement))
            agreementSpans.forEach {
                sBuilder.setSpan(it, agreementStart, sBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            sBuilder.append(getString(R.string.and))
            val policySpans = mutableListOf<Any>()
            policySpans.add(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", "http://app.example/#/pages/user/policy")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            policySpans.add(ForegroundColorSpan(getColor(R.color.base_blue)))
            val policyStart = sBuilder.length
            sBuilder.append(getString(R.string.privacy_policy))
            policySpans.forEach {
                sBuilder.setSpan(it, policyStart, sBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            setText(SpannedString(sBuilder))
        }

        binding.tvLoginRegisterNow.apply {
            // Same link setup as the protocol text, but here the only spanned part is the
            // register-now label, which opens the registration screen.
            movementMethod = LinkMovementMethod()
            highlightColor = 0
            val sBuilder = SpannableStringBuilder()
            sBuilder.append(getString(R.string.not_have_account))
            val registerNowSpans = mutableListOf<Any>()
            registerNowSpans.add(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            registerNowSpans.add(ForegroundColorSpan(getColor(R.color.base_blue)))
            val registerNowStart = sBuilder.length
            sBuilder.append(getString(R.string.register_now))
            registerNowSpans.forEach {
                sBuilder.setSpan(it, registerNowStart, sBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            text = SpannedString(sBuilder)
        }

        // launchWhenStarted suspends collection while the activity is below STARTED, so no toast
        // is shown while it is stopped. Blank messages are skipped and never shown.
        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                if (it.isNotBlank()) ToastUtil.showShort(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            // distinctUntilChanged means a countdown starts only on an initial true or a change
            // from false to true; a repeated true with no false in between starts no new timer.
            viewModel.loginUiState.map { it.sendCode }.distinctUntilChanged().collect {
                if (it) {
                    // 60 s countdown, ticking once per second, cancelled when the screen goes.
                    countDownTimer = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Integer division floors the remaining time: with 59500 ms left the
                            // label reads "59s" followed by the resend text. The button stays
                            // disabled on every tick until onFinish re-enables it.
                            binding.tvLoginCode.text = "${millisUntilFinished / 1000}s" + getString(R.string.resend)
                            binding.tvLoginCode.canClick(false)
                        }

                        override fun onFinish() {
                            binding.tvLoginCode.text = getString(R.string.get_verification_code)
                            binding.tvLoginCode.canClick(true)
                        }

                    }.start()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.loginUiState.map { it.picCode }.distinctUntilChanged().collect {
                if (it.isNotBlank()) {
                    // The captcha arrives as a Base64 string; it is decoded to raw image bytes and
                    // Glide loads them as a bitmap. Blank values are skipped, so a blank picCode
                    // starts no image load.
                    val picCodeBytes = Base64.decode(it, Base64.DEFAULT)
                    Glide.with(this@LoginActivity).asBitmap().load(picCodeBytes)
                        .into(binding.ivLoginPicCode)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // On success the main screen is opened and this activity is finished, so Back from the
            // main screen does not return to login.
            viewModel.loginUiState.map { it.loginSuccess }.distinctUntilChanged().collect {
                if (it) {
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                }
            }
        }

        // Requests the first captcha as soon as the screen is set up; tapping the image requests a
        // fresh one.
        viewModel.getPicCode()

        // Checked each time initUI runs; the dialog method itself records the launch through
        // SpUtil.openedApp().
        if (SpUtil.isFirstOpenApp()) {
            showPrivacyPolicyDialog()
        }
    }

    // 隐私政策弹窗
    @SuppressLint("SetTextI18n")
    private fun showPrivacyPolicyDialog() {
        // The opened flag is written as soon as the dialog is built, before the user presses
        // either button.
        SpUtil.openedApp()
        val dialogBinding = DialogLoginPolicyBinding.inflate(layoutInflater)
        val dialog = MaterialDialog(this).customView(view = dialogBinding.root)
        dialogBinding.tvTitle.text = "消化科普服务协议与隐私政策"
        dialogBinding.tvContent.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = 0
            val sBuilder = SpannableStringBuilder()
            sBuilder.append("感谢您使用消化科普APP,在您使用软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读")
            val agreementSpans = mutableListOf<Any>()
            agreementSpans.add(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", "http://app.example/#/pages/user/agreement")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            agreementSpans.add(ForegroundColorSpan(getColor(R.color.base_blue)))
            val agreementStart = sBuilder.length
            // Same span technique as the protocol line in initUI, but here the labels are wrapped
            // in book-title brackets, and those brackets sit inside the span range, so they are
            // coloured and clickable too.
            sBuilder.append("《" + getString(R.string.user_agreement) + "》")
            agreementSpans.forEach {
                sBuilder.setSpan(it, agreementStart, sBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            sBuilder.append(getString(R.string.and))
            val policySpans = mutableListOf<Any>()
            policySpans.add(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", "http://app.example/#/pages/user/policy")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            policySpans.add(ForegroundColorSpan(getColor(R.color.base_blue)))
            val policyStart = sBuilder.length
            sBuilder.append("《" + getString(R.string.privacy_policy) + "》")
            policySpans.forEach {
                sBuilder.setSpan(it, policyStart, sBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            sBuilder.append("，并确定完全了解我们对您个人信息的处理规则。如您同意《服务协议》和《隐私政策》，请点击“同意”开始使用消化科普APP，我们会尽全力保护您的个人信息安全。")

            setText(SpannedString(sBuilder))
        }

        // Both buttons only dismiss the dialog; neither ticks the agreement checkbox on the login
        // form.
        dialogBinding.tvAgree.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.tvDisagree.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun initListener() {
        binding.tbLoginMethod.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SuppressLint("Recycle")
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is code login and position 1 is password login; any other position is
                // ignored. Each branch swaps the code row for the password field, its underline
                // and the forgot-password link, then tells the view model the method so the login
                // button checks and submits the matching fields.
                tab?.let {
                    when (it.position) {
                        0 -> {
                            binding.llLoginWithCode.visibility = View.VISIBLE
                            binding.etLoginPassword.visibility = View.GONE
                            binding.mdUnderPassword.visibility = View.GONE
                            binding.tvLoginForgetPassword.visibility = View.GONE
                            viewModel.loginMethodChanged(LoginMethod.Code)
                        }

                        1 -> {
                            binding.llLoginWithCode.visibility = View.GONE
                            binding.etLoginPassword.visibility = View.VISIBLE
                            binding.mdUnderPassword.visibility = View.VISIBLE
                            binding.tvLoginForgetPassword.visibility = View.VISIBLE
                            viewModel.loginMethodChanged(LoginMethod.Password)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        binding.ivLoginPicCode.setOnClickListener {
            viewModel.getPicCode()
        }

        binding.tvLoginCode.setOnClickListener {
            // Only a blank check happens here; the phone text is passed on as typed.
            val phone = binding.etLoginPhone.text
            if (phone.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_phone_number))
                return@setOnClickListener
            }

            viewModel.sendCode(binding.etLoginPhone.text.toString())
        }

        binding.tvLogin.setOnClickListener {
            // 手机号码校验
            if (binding.etLoginPhone.text.isNullOrBlank()) {
                viewModel.updateToast(getString(R.string.please_input_phone_number))
                return@setOnClickListener
            }

            // 验证码或密码校验
            when (viewModel.getLoginMethod()) {
                LoginMethod.Code -> {
                    if (binding.etLoginCode.text.isNullOrBlank()) {
                        viewModel.updateToast(getString(R.string.please_input_code))
                        return@setOnClickListener
                    }
                }
                LoginMethod.Password -> {
                    if (binding.etLoginPassword.text.isNullOrBlank()) {
                        viewModel.updateToast(getString(R.string.please_input_password))
                        return@setOnClickListener
                    }
                }
            }

            // 是否同意协议
            if (!binding.cbLoginProtocol.isChecked) {
                viewModel.updateToast(getString(R.string.please_tick_the_agreement))
                return@setOnClickListener
            }

            // The two calls take their arguments in different orders: the captcha identifier is
            // third for code login but fourth for password login. The typed captcha text is sent
            // first in both.
            when (viewModel.getLoginMethod()) {
                LoginMethod.Code -> {
                    viewModel.loginWithCode(binding.etLoginPicCode.text.toString(), binding.etLoginPhone.text.toString(), viewModel.getPicCodeUUID(), binding.etLoginCode.text.toString())
                }
                LoginMethod.Password -> {
                    viewModel.loginWithPassword(binding.etLoginPicCode.text.toString(), binding.etLoginPhone.text.toString(), binding.etLoginPassword.text.toString(), viewModel.getPicCodeUUID())
                }
            }
        }

        binding.tvLoginForgetPassword.setOnClickListener {
            startActivity(Intent(this, ForgetPasswordActivity::class.java))
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks from writing to the binding once
        // the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
