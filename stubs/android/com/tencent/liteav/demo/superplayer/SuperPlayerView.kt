/*
 * Stand-in for Tencent's SuperPlayerView (a vendor player module that is not published; playing
 * video needs a device and a renderer). It plays nothing: it shows the model's title in its
 * window controller, which holds the iv_back button the activity wires up.
 */
package com.tencent.liteav.demo.superplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayer

class SuperPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val windowPlayer = WindowPlayer(context)

    init {
        addView(windowPlayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun playWithModelNeedLicence(model: SuperPlayerModel) {
        windowPlayer.setTitle(model.title)
    }

    fun resetPlayer() {
        windowPlayer.setTitle(null)
    }
}
