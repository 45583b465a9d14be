/*
 * Stand-in for the model of Tencent's SuperPlayer module (a vendor player that is not published):
 * only the fields VideoPlayerActivity sets.
 */
package com.tencent.liteav.demo.superplayer

class SuperPlayerModel {
    @JvmField
    var appId: Int = 0

    @JvmField
    var url: String = ""

    @JvmField
    var title: String? = null

    @JvmField
    var coverPictureUrl: String? = null

    @JvmField
    var placeholderImage: String? = null
}
