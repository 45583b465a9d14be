/*
 * Plays one video whose URL, title and cover come from the launching intent's extras, or shows a
 * no-source panel when the URL is missing. bindView inflates the binding that initUI, initListener
 * and onDestroy all use, so it has to run before them. initUI picks the panel or builds a player
 * model and starts playback. initListener wires the player's back icon to close the screen, and
 * onDestroy resets the player.
 */
package com.welbetia.stomachlove.ui.user.lecture.live

import android.view.View
import android.widget.ImageView
import androidx.core.view.WindowCompat
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityVideoPlayerBinding
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayer

/**
 * 视频播放器
 */
class VideoPlayerActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding

    override fun bindView(): View {
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        // Black status and navigation bars with light appearance turned off keep the system icons
        // light against the dark player.
        window.statusBarColor = getColor(R.color.black)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.black)
        windowInsetsController.isAppearanceLightNavigationBars = false

        val videoUrl = intent.getStringExtra("video_url")
        val videoTitle = intent.getStringExtra("video_title")
        val videoCover = intent.getStringExtra("video_cover")

        // A missing extra and a blank URL are treated alike: "  " shows the no-source panel and
        // the player is never started.
        if (videoUrl.isNullOrBlank()) {
            binding.llNoSource.visibility = View.VISIBLE
        } else {
            binding.superPlayView.visibility = View.VISIBLE
            val mPlayerModel = SuperPlayerModel()
            mPlayerModel.appId = PLAYER_APP_ID
            mPlayerModel.url = videoUrl
            mPlayerModel.title = videoTitle
            mPlayerModel.coverPictureUrl = videoCover
            // The cover URL serves as both the cover picture and the placeholder image.
            mPlayerModel.placeholderImage = videoCover
            binding.superPlayView.playWithModelNeedLicence(mPlayerModel)
        }
    }

    override fun initListener() {
        // The back icon sits inside the player's controller view, so it is looked up through that
        // view.
        binding.superPlayView.findViewById<WindowPlayer>(R.id.super_player_controller_view)
            .findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener {
                finish()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.superPlayView.resetPlayer()
    }

    companion object {
        // 播放器 SDK 的 appId
        private const val PLAYER_APP_ID = 0
    }
}
