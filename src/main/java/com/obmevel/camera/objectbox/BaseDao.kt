/*
 * Gives each entity type a DAO backed by its ObjectBox box, with CRUD passthroughs and reactive
 * query observation. The entity class is resolved by reflection at construction, and the box is
 * fetched from ObjectBoxManager at the same time. So ObjectBoxManager.init must have run before
 * any DAO is created.
 */
package com.obmevel.camera.objectbox

import com.obmevel.basesdk.thread.ReflectionHelper
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import io.objectbox.reactive.DataSubscription
import io.objectbox.android.AndroidScheduler

open class BaseDao<T> {

    protected val entityClass: Class<T>

    private val box: Box<T>

    init {
        entityClass = ReflectionHelper.getSuperTypeArgument(this) as Class<T>
        box = ObjectBoxManager.getBox(entityClass)
    }

    open fun findById(id: Long): T? {
        return box.get(id)
    }

    open fun findAll(): List<T> {
        return box.all
    }

    open fun put(entity: T): Long {
        return box.put(entity)
    }

    open fun remove(id: Long) {
        box.remove(id)
    }

    fun query(): QueryBuilder<T> {
        return box.query()
    }

    @JvmOverloads
    fun observe(
        queryBuilder: QueryBuilder<T>,
        action: (result: List<T>) -> Unit,
        errorAction: ((result: Throwable) -> Unit)? = null,
        sendInitialValue: Boolean = false
    ): DataSubscription {
        // Results are delivered on the Android main thread, and an error observer is attached only
        // when errorAction is given.
        val subscription = queryBuilder
            .build()
            .subscribe()
            .on(AndroidScheduler.mainThread())
            .onError(errorAction?.let { ErrorActionObserver(errorAction) })
        if (sendInitialValue) {
            subscription.b()
        }
        // Cancelling the returned subscription stops further updates.
        return subscription.observer(ActionObserver(action))
    }
}
