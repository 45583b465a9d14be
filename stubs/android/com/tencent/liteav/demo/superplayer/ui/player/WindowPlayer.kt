/*
 * Stand-in for the SuperPlayer module's window controller: a back button (id iv_back) and the
 * title of what would play.
 */
package com.tencent.liteav.demo.superplayer.ui.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welbetia.stomachlove.R

class WindowPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val title = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    init {
        id = R.id.super_player_controller_view
        setBackgroundColor(Color.BLACK)
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(ImageView(context).apply {
            id = R.id.iv_back
            setImageResource(R.drawable.ic_navigation_back)
            setColorFilter(Color.WHITE)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(text: String?) {
        title.text = text
    }
}
