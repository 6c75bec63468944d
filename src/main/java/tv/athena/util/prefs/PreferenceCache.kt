/*
 * Provides one lazily created, process-wide cache backed by the private SharedPreferences file
 * named CommonPref, opened through RuntimeInfo's application context. Creation uses double-checked
 * locking on the class object over a volatile field, so concurrent first calls build only one
 * instance.
 */
package tv.athena.util.prefs

import android.content.Context
import android.content.SharedPreferences
import tv.athena.util.RuntimeInfo

/**
 * @title: 缓存基础类
 */
class PreferenceCache private constructor(preferences: SharedPreferences) : PreferenceWrapper(preferences) {

    companion object {

        //单例模式 防止instance赋值时，其他线程未读取到，导致重复多次被初始化
        @Volatile
        private var instance: PreferenceCache? = null

        /**
         * The preferences file is opened on the first call, so RuntimeInfo.sAppContext must
         * already be usable by then.
         */
        @JvmStatic
        fun getInstance(): PreferenceCache? {
            if (instance == null) {
                synchronized(PreferenceCache::class.java) {
                    if (instance == null) {
                        val preferences = RuntimeInfo.sAppContext.getSharedPreferences("CommonPref", Context.MODE_PRIVATE)
                        instance = PreferenceCache(preferences)
                    }
                }
            }
            return instance
        }
    }


}
