/*
 * Checks the profile and account flows under Robolectric with a stored login: avatar display and
 * upload, nickname change, log out, log off, online consultation, the About links, the web page
 * and the article image preview. `mine()` launches with that login and switches to the Mine tab,
 * and `profile()` taps settings and takes the started `UserProfileActivity`. `tap` clears toasts
 * before clicking and idles afterwards, so `toasted` waits only for toasts that tap caused.
 * Results are read back from `SpUtil`, from view models and from the server, which is called with
 * the old token to see whether it still works. Images are checked by the model Glide was asked to
 * load, taken from the view's request tag by reflection.
 */
package com.welbetia.stomachlove

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.welbetia.stomachlove.http.repository.AccountRepository
import com.welbetia.stomachlove.ui.MainActivity
import com.welbetia.stomachlove.ui.user.account.login.LoginActivity
import com.welbetia.stomachlove.ui.user.account.safe.AccountSafeActivity
import com.welbetia.stomachlove.ui.user.consultation.OnlineConsultationActivity
import com.welbetia.stomachlove.ui.user.home.ArticleAdapter
import com.welbetia.stomachlove.ui.user.home.HomeFragment
import com.welbetia.stomachlove.ui.user.mine.MineFragment
import com.welbetia.stomachlove.ui.user.mine.MineViewModel
import com.welbetia.stomachlove.ui.user.preview.ImgPreviewActivity
import com.welbetia.stomachlove.ui.user.userprofile.UserProfileActivity
import com.welbetia.stomachlove.ui.user.web.WebViewActivity
import com.welbetia.stomachlove.utils.GlideEngine
import com.welbetia.stomachlove.utils.ScriptInterface
import com.welbetia.stomachlove.utils.SpUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Base64

/** Issue 9: profile, account safe, online consultation, About, web page and image preview, with a stored login. */
class ProfileTest : AppTest() {

    /**
     * Each About document link is this base plus a page name, e.g. `web + "policy"`.
     */
    private val web = "http://app.example/#/pages/user/"

    /**
     * Clearing toasts before the click means the latest toast afterwards came from this tap.
     */
    private fun Activity.tap(id: Int) { ShadowToast.reset(); findViewById<View>(id).performClick(); idle() }
    private fun toasted(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }
    /**
     * Takes the intent off the queue, so each call sees the next start.
     */
    private fun Activity.opened(): Intent = shadowOf(this).nextStartedActivity

    /** The model Glide was asked to load into [view]. */
    private fun glideModel(view: ImageView): Any? = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        ?.let { request -> request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request) }

    /** Launcher with a stored login → Main → the Mine tab. */
    private fun mine(): MainActivity {
        // The login is stored before launch, so the launcher goes on to `MainActivity`.
        storeLogin()
        val main = launch() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.menu_mine
        // Waits for both the Mine fragment and its settings view, since the tap below needs the
        // view.
        waitFor("Mine") { main.supportFragmentManager.fragments.any { it is MineFragment } && main.findViewById<View>(R.id.tv_mine_setting) != null }
        return main
    }

    private fun profile(main: Activity): UserProfileActivity {
        main.tap(R.id.tv_mine_setting)
        return next(main) as UserProfileActivity
    }

    private fun Activity.confirmDialog(): MaterialDialog {
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The dialog's negative button is the one labelled confirm, and that is the one clicked.
        assertEquals(getString(R.string.confirm), dialog.getActionButton(WhichButton.NEGATIVE).text.toString())
        ShadowToast.reset()
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        return dialog
    }

    private fun Activity.opensLoginAsANewTask() {
        waitFor("Login") { shadowOf(this).peekNextStartedActivity() != null }
        val intent = opened()
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // The flags must equal exactly NEW_TASK plus CLEAR_TASK; any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        assertNull("no stored profile", SpUtil.getUserProfile())
    }

    /**
     * Calls the profile endpoint directly with a given token; 401 shows that the server no longer
     * accepts it.
     */
    private fun userInfoCode(token: String) =
        runBlocking { AccountRepository().getUserProfile(mapOf("Authorization" to "Bearer $token")).code }


    @Test
    fun profileFromMineShowsTheStoredAvatarNicknameAndPhone() {
        val profile = profile(mine())
        val user = SpUtil.getUserProfile()!!.userInfo
        // The avatar view was asked to load the stored avatar URL.
        assertEquals(user.avatar, glideModel(profile.findViewById(R.id.iv_profile_avatar)))
        assertEquals(user.nickname, profile.text(R.id.tv_profile_nickname))
        assertEquals(PHONE, profile.text(R.id.tv_profile_phone))
    }

    /**
     * Opens the picker from the profile, lets [deliver] play the picker's part for one picked image
     * (its config, the image, its media), and checks the upload reaches the profile and Mine.
     */
    private fun pickAvatar(deliver: (SelectorConfig, File, LocalMedia) -> Unit) {
        val main = mine()
        val profile = profile(main)
        // Granting camera and storage up front lets the tap open the picker instead of asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Past the picker's double-tap guard, whose last tap is a static an earlier test may have set.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // Advances the main looper clock by one second before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        profile.tap(R.id.iv_profile_take_photo)
        assertEquals(PictureSelectorSupporterActivity::class.java.name, profile.opened().component!!.className)
        // The picker's config is read from its singleton after the tap, so it holds the engines
        // and listener the profile set.
        val config = SelectorProviders.getInstance().selectorConfig
        assertTrue(config.imageEngine is GlideEngine)
        val picked = File(profile.cacheDir, "picked.png")
        // Writes fixed bytes, decoded from the Base64 text, into a cache file that acts as the
        // picked image.
        picked.writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
        // Both the path and the real path point at that file.
        deliver(config, picked, LocalMedia().apply { path = picked.path; realPath = picked.path })
        toasted("上传成功")
        // The uploaded avatar URL contains "/avatar/", which tells the new value apart from the
        // stored one.
        waitFor("the new avatar stored") { SpUtil.getUserProfile()!!.userInfo.avatar.contains("/avatar/") }
        val avatar = SpUtil.getUserProfile()!!.userInfo.avatar
        waitFor("profile shows it") { glideModel(profile.findViewById(R.id.iv_profile_avatar)) == avatar }
        // The Mine view model must take up the same avatar URL.
        waitFor("Mine refreshed") { ViewModelProvider(main)[MineViewModel::class.java].mineUiState.value.avatar == avatar }
    }

    @Test
    fun aPickedAvatarIsCompressedUploadedAndRefreshesMine() = pickAvatar { config, picked, media ->
        // The picker's part: its compress engine, then the result listener.
        config.compressFileEngine.onStartCompress(RuntimeEnvironment.getApplication(), arrayListOf(Uri.fromFile(picked))) { _, compressed ->
            media.compressPath = compressed
            // A null result from the engine marks the media as not compressed; the result listener
            // gets the media either way.
            media.isCompressed = compressed != null
            config.onResultCallListener.onResult(arrayListOf(media))
        }
    }

    @Test
    fun aSmallPictureLeftUncompressedIsUploadedAsPicked() = pickAvatar { config, _, media ->
        // Under the engine's 100 KB the picker (Android 10+) hands back no compressed path.
        config.onResultCallListener.onResult(arrayListOf(media))
    }

    @Test
    fun aPermanentlyDeniedPermissionShowsTheSettingsDialog() {
        val profile = profile(mine())
        profile.tap(R.id.iv_profile_take_photo)
        // The permission callback is called directly with every permission denied, so no system
        // prompt is needed.
        val request = shadowOf(profile).lastRequestedPermission
        profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(profile.getString(R.string.update_avatar_permission_tips), dialog.findViewById<TextView>(R.id.tv_permission).text.toString())
        // Drains every intent the profile started, to show that none of them opened the picker.
        val started = generateSequence { shadowOf(profile).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse("no picker", PictureSelectorSupporterActivity::class.java.name in started)
    }

    @Test
    fun aNewNicknameRoundTripsThroughUrlEncodingToMine() {
        val main = mine()
        val profile = profile(main)
        profile.tap(R.id.ll_profile_nickname)
        val sheet = ShadowDialog.getLatestDialog()
        // The nickname sheet uses the edit-text bottom-sheet theme and cannot be cancelled.
        assertEquals(R.style.BottomSheetWithEditTextStyle, (sheet.context as ContextThemeWrapper).themeResId)
        assertFalse("not cancelable", shadowOf(sheet).isCancelable)
        // The name holds a space, plus, percent and ampersand, which URL encoding changes; e.g. a
        // plus read back as form data would turn into a space, so an exact match proves the round
        // trip.
        val name = "胃 爱+100%&好"
        sheet.findViewById<EditText>(R.id.et_update_nickname).setText(name)
        sheet.findViewById<View>(R.id.tv_update_user_confirm).performClick()
        toasted("修改成功")
        waitFor("the profile refreshed") { profile.text(R.id.tv_profile_nickname) == name }
        assertEquals(name, SpUtil.getUserProfile()!!.userInfo.nickname)
        waitFor("Mine refreshed") { main.text(R.id.tv_mine_nickname) == name }
    }

    @Test
    fun logOutAfterConfirmingClearsTheStoreAndTheToken() {
        val profile = profile(mine())
        val token = SpUtil.getUserProfile()!!.token
        profile.tap(R.id.tv_profile_logout)
        profile.confirmDialog()
        profile.opensLoginAsANewTask()
        // After log out, the old token gets 401 from the server.
        assertEquals(401, userInfoCode(token))
    }

    @Test
    fun logOffFromAccountSafeRemovesTheAccount() {
        val profile = profile(mine())
        val token = SpUtil.getUserProfile()!!.token
        profile.tap(R.id.ll_profile_account_safe)
        val safe = next(profile) as AccountSafeActivity
        assertEquals(safe.getString(R.string.account_safe), safe.text(R.id.tv_base_toolbar_title))
        safe.tap(R.id.tv_logoff)
        safe.confirmDialog()
        toasted(safe.getString(R.string.logoff_success))
        safe.opensLoginAsANewTask()
        assertEquals(401, userInfoCode(token))
        // After log off, password login no longer succeeds: its code is not 0.
        assertNotEquals(0, passwordLogin().code)
    }

    @Test
    fun onlineConsultationAnswersATappedQuestion() {
        val main = home()
        main.tap(R.id.ll_home_online_consultation)
        val chat = next(main) as OnlineConsultationActivity
        val rv = chat.findViewById<RecyclerView>(R.id.rv_online_consultation)
        val adapter = rv.adapter!!
        fun types() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        fun row(position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView
        waitFor("greeting and questions") { adapter.itemCount == 2 && rv.findViewHolderForAdapterPosition(1) != null }
        // View type 2 is the assistant's reply and type 3 the list of questions.
        assertEquals(listOf(2, 3), types())
        assertEquals("您好，我是胃爱小助手，请问有什么可以帮您？", row(0).findViewById<TextView>(R.id.tv_customer_service).text.toString())
        val questions = row(1).findViewById<RecyclerView>(R.id.rv_question)
        val question = questions.getChildAt(0)
        val asked = question.findViewById<TextView>(R.id.tv_question_rule_name).text.toString()
        question.performClick()
        waitFor("question and answer") { adapter.itemCount == 4 && rv.findViewHolderForAdapterPosition(3) != null }
        // Tapping a question adds the user's row (type 1) and the assistant's answer (type 2).
        assertEquals(listOf(2, 3, 1, 2), types())
        assertEquals(asked, row(2).findViewById<TextView>(R.id.tv_user).text.toString())
        assertEquals("在义诊页面选择义诊，点击“立即报名”即可。", row(3).findViewById<TextView>(R.id.tv_customer_service).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a second, the list has scrolled so that the answer, position 3, is the last
        // visible row.
        assertEquals(3, (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        // After `server.reset()` the stored token is refused, which the expected toast shows.
        server.reset()
        row(1).findViewById<RecyclerView>(R.id.rv_question).getChildAt(0).performClick()
        waitFor("the failure shown") { ShadowToast.getTextOfLatestToast() == "身份已过期，请重新登录" }
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheDocumentsAndTheMarket() {
        val main = mine()
        main.tap(R.id.cl_mine_about)
        val about = next(main)
        // The version row reads the app_version label followed by ":1.0".
        assertEquals(about.getString(R.string.app_version) + ":1.0", about.text(R.id.tv_about_app_version))
        for ((row, page) in listOf(R.id.ll_about_privacy_policy to "policy", R.id.ll_about_user_agreement to "agreement",
            R.id.ll_about_disclaimers to "disclaimer")) {
            about.tap(row)
            val intent = about.opened()
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals(web + page, intent.getStringExtra("url"))
        }
        // Both the rate row and the update row open the store's details page for this package.
        for (row in listOf(R.id.ll_about_app_comment, R.id.ll_about_app_version_update)) {
            about.tap(row)
            val intent = about.opened()
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=com.welbetia.stomachlove", intent.dataString)
        }
    }

    @Test
    fun aWebPageLoadsItsUrlAndTakesThePageTitle() {
        val main = mine()
        main.tap(R.id.cl_mine_about)
        val about = next(main)
        about.tap(R.id.ll_about_privacy_policy)
        val page = next(about) as WebViewActivity
        val webView = page.findViewById<WebView>(R.id.web_view)
        val shadow = shadowOf(webView)
        assertEquals(web + "policy", shadow.lastLoadedUrl)
        // `onPageFinished` is called by hand, after which the progress bar is hidden and the
        // toolbar shows the page title.
        shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        assertEquals(View.GONE, page.findViewById<View>(R.id.lpi_web).visibility)
        assertEquals(webView.title, page.text(R.id.tv_base_toolbar_title))
    }

    @Test
    fun anImageInAnArticleOpensThePreview() {
        val main = home()
        val articles = main.findViewById<RecyclerView>(R.id.rv_home_article)
        waitFor("articles") { (articles.adapter as ArticleAdapter).data.isNotEmpty() }
        row(articles, 0).performClick()
        val article = next(main)
        val webView = article.findViewById<WebView>(R.id.wv_article_detail_content)
        // The image URL sent through the script interface must reach the preview screen unchanged.
        val src = server.baseUrl + "static/article1.png"
        (shadowOf(webView).getJavascriptInterface("imagelistener") as ScriptInterface).openImage(src)
        val preview = next(article) as ImgPreviewActivity
        assertEquals(src, glideModel(preview.findViewById(R.id.photo_view)))
    }
}
