/*
 * Offers three third-party login buttons, yet every login attempt reports state 5 with a
 * not-supported tip, whatever platform is passed.
 */
package com.obmevel.camera.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obmevel.baseapi.service.share.wrapper.PlatformDef
import com.obmevel.login.R

class ThirdPartyLoginViewModel : ViewModel() {

    /**
     * A getter, so each access builds a new list.
     */
    val loginMethods get() = listOf(
            LoginMethod(PlatformDef.Wechat, R.drawable.btn_login_wechat),
            LoginMethod(PlatformDef.QQ, R.drawable.btn_login_qq),
            LoginMethod(PlatformDef.Instagram, R.drawable.btn_login_ins)
    )

    val results: MutableLiveData<ActionResult> = MutableLiveData()

    fun loginWith(platform: PlatformDef) {
        postResult(5, R.string.login_not_support)
    }

    private fun postResult(state: Int, tips: Int) {
        results.value = ActionResult(state, tips)
    }

}
