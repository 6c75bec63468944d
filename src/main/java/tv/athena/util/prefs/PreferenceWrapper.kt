/*
 * A thin typed layer over one SharedPreferences: each getter passes its default straight through,
 * returning it when the key is missing, and each setter opens its own editor and applies that
 * single change. Because apply updates the in-memory values at once and writes to disk later, a
 * get right after a put already sees the new value. A value stored under a key with a different
 * type makes the platform getter throw.
 */
package tv.athena.util.prefs

import android.content.SharedPreferences

/**
 * Typed reads and writes over one SharedPreferences file; writes are applied asynchronously.
 */
open class PreferenceWrapper(protected val preferences: SharedPreferences) {

    fun getString(key: String, defValue: String? = null): String? = preferences.getString(key, defValue)

    /**
     * Each put is its own apply, so several puts make several separate commits rather than one
     * batch.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getInt(key: String, defValue: Int = 0): Int = preferences.getInt(key, defValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defValue: Long = 0L): Long = preferences.getLong(key, defValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = preferences.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    /**
     * Removes every key in this file, including those written by other users of the same
     * SharedPreferences.
     */
    fun clear() = preferences.edit().clear().apply()
}
