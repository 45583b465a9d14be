/*
 * String keys and values for Bundle extras passed between screens: Key names each extra, and the
 * Value strings are what the FREE_CLINIC_FROM and LECTURE_FROM extras carry.
 */
package com.welbetia.stomachlove.constants

object BundleKV {
    object Key {
        const val ARTICLE_ID = "article_id"
        const val IMG_URL = "img_url"

        const val FREE_CLINIC_ID = "free_clinic_id"
        const val FREE_CLINIC_LABEL = "free_clinic_label"
        const val FREE_CLINIC_FROM = "free_clinic_from"

        const val LECTURE_ID = "lecture_id"
        const val LECTURE_LABEL = "lecture_label"
        const val LECTURE_FROM = "lecture_from"

        const val VIDEO_COVER = "video_cover"
        const val VIDEO_URL = "video_url"
        const val VIDEO_TITLE = "video_title"
    }

    /**
     * A receiving screen compares the FROM extra against these to tell whether it was opened from
     * home or from mine.
     */
    object Value {
        const val FREE_CLINIC_FROM_HOME = "free_clinic_home"
        const val FREE_CLINIC_FROM_MINE = "free_clinic_mine"

        const val LECTURE_FROM_HOME = "lecture_from_home"
        const val LECTURE_FROM_MINE = "lecture_from_mine"
    }
}
