/*
 * Holds the single BoxStore built from an Android Context and hands out typed boxes from it, so
 * init must run before any getBox call.
 */
package com.obmevel.camera.objectbox

import android.content.Context
import com.obmevel.camera.MyObjectBox
import io.objectbox.Box
import io.objectbox.BoxStore

object ObjectBoxManager {
    private lateinit var boxStore: BoxStore

    fun init(context: Context){
        boxStore = MyObjectBox.builder()
            .androidContext(context)
            .build()
    }

    fun<T> getBox(entityClass :Class<T>): Box<T>{
        return boxStore.boxFor(entityClass)
    }

}
