/*
 * Stores a ListStringJsonObj as one JSON string in an ObjectBox column. A null or empty column
 * reads back as null.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.util.GsonUtil
import io.objectbox.converter.PropertyConverter

class ObjectboxListStringConverter : PropertyConverter<ListStringJsonObj, String> {
    override fun convertToEntityProperty(databaseValue: String?): ListStringJsonObj? {
        return if (databaseValue == null || databaseValue.isEmpty()) {
            null
        } else GsonUtil.fromJson(databaseValue, ListStringJsonObj::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: ListStringJsonObj?): String {
        // Only listValue is copied from the input into a fresh object before serializing.
        val obj = ListStringJsonObj()
        obj.listValue = entityProperty!!.listValue
        val json = GsonUtil.toJson(obj)
        return json
    }
}
