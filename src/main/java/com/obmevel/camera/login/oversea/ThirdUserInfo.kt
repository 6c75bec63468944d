/*
 * Holds a third-party profile parsed from JSON, exposing sex only as a short code.
 */
package com.obmevel.camera.login.oversea

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class ThirdUserInfo(val openid: String,
                         val nickname: String,
                         private val sex: String,
                         val avatar: String,
                         val accessToken: String) {

    /**
     * "female" gives "f" and "male" gives "m"; any other value, including different casing, gives
     * "".
     */
    public val sexVal: String
        get() = when (sex) {
            "female" -> "f"
            "male" -> "m"
            else -> ""
        }
}
