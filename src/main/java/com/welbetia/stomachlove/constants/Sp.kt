/*
 * SharedPreferences file name and the keys stored in it for the home banner, the user profile and
 * the first-launch flag.
 */
package com.welbetia.stomachlove.constants

object Sp {
    const val SP_NAME = "stomachlove"

    /**
     * 首页 banner
     */
    const val HOME_BANNER = "home_banner"

    /**
     * 用户信息
     */
    const val USER_PROFILE = "user_profile"

    /**
     * 是否是首次打开app
     */
    const val IS_FIRST_OPEN_APP = "is_first_open_app"
}
