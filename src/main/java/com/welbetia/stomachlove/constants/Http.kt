/*
 * Network constants: the API base URL, the codes the app checks in responses, and addresses of the
 * agreement, policy and disclaimer pages.
 */
package com.welbetia.stomachlove.constants

object Http {

    const val BASE_URL = "https://app.example/prod-api/"

    object Code {
        /**
         * A response code of 0 means success, and 401 means the token has expired.
         */
        const val SUCCESS = 0
        const val TOKEN_EXPIRED = 401
    }

    /**
     * 用户协议
     */
    const val USER_AGREEMENT = "http://app.example/#/pages/user/agreement"

    /**
     * 隐私政策
     */
    const val PRIVACY_POLICY = "http://app.example/#/pages/user/policy"

    /**
     * 免责申明
     */
    const val DISCLAIMERS = "http://app.example/#/pages/user/disclaimer"
}
