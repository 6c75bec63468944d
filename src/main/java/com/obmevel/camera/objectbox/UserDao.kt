/*
 * Extends BaseDao with queries scoped to a user id, matching an entity property found by
 * reflection on the generated meta class.
 */
package com.obmevel.camera.objectbox

import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.basesdk.thread.ReflectionHelper
import io.objectbox.Property
import io.objectbox.query.QueryBuilder
import io.objectbox.reactive.DataSubscription

open class UserDao<T> : BaseDao<T>() {

    /**
     * Read once when the DAO is constructed, so later login changes do not update this default.
     */
    open val userId: Long = LoginUtils.getSdkLongValue()

    /**
     * Subclasses override this when their entity's owner field has another name.
     */
    open val uidPropertyName = "uid"

    // Looks up the uid property on the generated "<Entity>_" meta class.
    val uidProperty: Property<T> by lazy {
        val propertyClass = Class.forName("${entityClass.name}_")
        ReflectionHelper.getStaticFieldValue(propertyClass, uidPropertyName) as Property<T>
    }

    @JvmOverloads
    fun queryByUid(uid: Long = userId): QueryBuilder<T> {
        return query().equal(uidProperty, uid)
    }

    @JvmOverloads
    fun getAllByUid(uid: Long = userId): List<T> {
        return queryByUid(uid).build().find()
    }

    @JvmOverloads
    fun observeAllDataChanged(
        uid: Long = userId,
        action: (result: List<T>) -> Unit,
        sendInitialValue: Boolean = false
    ): DataSubscription {
        // Passes no error action, so only data updates are forwarded to the caller.
        return observe(
            queryByUid(uid),
            action,
            sendInitialValue = sendInitialValue
        )
    }
}
