/*
 * Stores crash timestamps as one comma-separated string under crash_time_info in the private
 * CrashPref preferences, reading and writing the whole list at once.
 */
package tv.athena.crash.internal

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import tv.athena.util.AppContextHolder

internal object CrashTimeStore {
    private var prefs: SharedPreferences? = null

    fun getCrashTimes(): List<Long> {
        var result = mutableListOf<Long>()
        val oldstr = getPrefs().getString("crash_time_info", "")
        // A missing or empty value gives an empty list; trailing empty pieces are dropped, and any
        // non-numeric piece throws NumberFormatException.
        if (!TextUtils.isEmpty(oldstr)) {
            oldstr!!.split(",")
                    .dropLastWhile { it.isEmpty() }
                    .forEach { result.add(it.toLong()) }
        }
        return result
    }

    fun saveCrashTimes(times: List<Long>) {
        val sb = StringBuilder()
        // Joins with commas and no trailing separator, so [100, 200] becomes 100,200, and an empty
        // list stores an empty string.
        times.forEach {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append(it)
        }
        // apply writes in the background, so the call returns before the data reaches disk.
        getPrefs().edit().putString("crash_time_info", sb.toString()).apply()
    }

    private fun getPrefs(): SharedPreferences {
        // The preferences are loaded once; if no app context exists, the !! below throws.
        if (prefs == null) {
            prefs = AppContextHolder.getAppContext()?.getSharedPreferences("CrashPref", Context.MODE_PRIVATE)
        }
        return prefs!!
    }
}
