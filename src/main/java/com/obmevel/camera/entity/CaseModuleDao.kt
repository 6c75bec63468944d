/*
 * Stores case-module records and looks them up by caseId. update reuses the first matching row's
 * id before put, insertIfAbsent inserts only when no row matches, and isEnabled returns that row's
 * hasClick flag.
 */
package com.obmevel.camera.entity

import com.obmevel.camera.objectbox.UserDao

object CaseModuleDao : UserDao<CaseModuleEntity>(){

    @JvmStatic
    fun insert(case: CaseModuleEntity){
        put(case)
    }

    @JvmStatic
    fun update(case: CaseModuleEntity){
        val result = query().equal(CaseModuleEntity_.caseId,case.caseId).build().find()
        // An empty result throws here, so a row with this caseId must already exist.
        case.id = result[0].id
        put(case)
    }

    //插入成功返回true,插入失败（已经有相关数据）返回false
    @JvmStatic
    fun insertIfAbsent(case: CaseModuleEntity):Boolean{
        val result = query().equal(CaseModuleEntity_.caseId,case.caseId).build().find()
        if(result.size == 0){
            insert(case)
            return true
        }
        return false
    }

    @JvmStatic
    fun isEnabled(case: CaseModuleEntity):Boolean{
        var hasClick = false
        try {
            val result = query().equal(CaseModuleEntity_.caseId,case.caseId).build().find()
            val  temp= result[0]
            hasClick = temp.hasClick
        }catch (e:Exception){
            e.printStackTrace()
        }
        return hasClick
    }
}
