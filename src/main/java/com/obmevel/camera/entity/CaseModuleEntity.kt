package com.obmevel.camera.entity

import com.obmevel.basesdk.login.LoginUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 功能 : 案例模块数据库
 */
@Entity
data class CaseModuleEntity @JvmOverloads constructor(
    @Id var id: Long = 0,
    var caseId: Long = LoginUtils.getSdkLongValue(),
    var name: String? = null,
    var hasClick: Boolean = false, // 是否被点击过了
)
