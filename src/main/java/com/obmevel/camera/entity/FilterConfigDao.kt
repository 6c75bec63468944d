/*
 * Filter-config storage on UserDao, owned by the SDK login value read at each access.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.camera.objectbox.UserDao

object FilterConfigDao : UserDao<FilterConfigEntity>() {

    override val userId: Long get() = LoginUtils.getSdkLongValue()
}
