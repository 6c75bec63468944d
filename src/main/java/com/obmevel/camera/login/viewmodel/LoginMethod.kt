/*
 * Pairs a login platform with the drawable resource id drawn for it.
 */
package com.obmevel.camera.login.viewmodel

import com.obmevel.baseapi.service.share.wrapper.PlatformDef

data class LoginMethod(val platform: PlatformDef, val drawResId: Int)
