/*
 * Stores a list of string lists in one ObjectBox string column using nested JSON. Each inner list
 * becomes its own JSON string, and the list of those strings is serialized again. Reading reverses
 * both steps.
 */
package com.obmevel.camera.entity

import com.obmevel.basesdk.util.GsonUtil
import io.objectbox.converter.PropertyConverter

/**
 * objectbox 转换器
 *
 */
@Suppress("Unused")
class ObjectboxListListStringConverter : PropertyConverter<List<List<String>>?, String?> {

    override fun convertToDatabaseValue(entityProperty: List<List<String>>?): String? {
        // A null or empty list is stored as null, so it reads back as null rather than an empty
        // list.
        return if (entityProperty?.isEmpty() != false) {
            null
        } else {
            val firstColumnList = entityProperty?.mapNotNull {
                GsonUtil.toJsonList(it)
            }

            GsonUtil.toJsonList(firstColumnList)
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<List<String>>? {
        if (databaseValue == null || databaseValue.isEmpty()) return null
        val firstColumnList: List<String> = GsonUtil.fromJson(databaseValue)
        return firstColumnList.mapNotNull {
            GsonUtil.fromJson(it)
        }
    }

}
