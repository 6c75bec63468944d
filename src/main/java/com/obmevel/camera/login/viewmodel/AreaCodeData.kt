/*
 * One selectable area code; the verify screen shows its code after a plus sign.
 */
package com.obmevel.camera.login.viewmodel

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class AreaCodeData(
    var id: String,
    var code: String,
    var displayName: String,
    var sortName: String,
    var py: String
)
