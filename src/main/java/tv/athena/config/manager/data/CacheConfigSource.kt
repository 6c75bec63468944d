/*
 * Saves each ConfigResponse as a Java-serialized file named after its bssCode, inside a config
 * folder under the app cache dir, and reads it back. Both request and save give the file work to
 * TaskBuilder. request reports a missing or unreadable file through onError. save only logs its
 * failures.
 */
package tv.athena.config.manager.data

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import tv.athena.util.ContextHolder
import tv.athena.util.FileUtil2
import tv.athena.util.taskexecutor.TaskBuilder

class CacheConfigSource : ConfigSource {

    companion object {
        /**
         * The %s takes the bssCode, so each code gets its own file; for example, bssCode "abc"
         * maps to config_abc.dat.
         */
        private val fileNameFormat = "config_%s.dat"
        val tag = "ConfigCacheSource"
    }

    override fun request(
        request: ConfigRequest,
        onResponse: (ConfigResponse) -> Unit,
        onError: ((Throwable?) -> Unit)?,
    ) {
        try {
            TaskBuilder({ readCacheFile(request.bssCode) }).onResponse { result ->
                if (result == null) {
                    onError?.invoke(Exception("cache is null"))
                } else {
                    onResponse.invoke(result)
                }
            }.onError {
                onError?.invoke(it)
            }.execute()
        } catch (e: Exception) {
            // This catches exceptions thrown while building or starting the task itself.
            onError?.invoke(e)
        }
    }

    override fun save(response: ConfigResponse) {
        TaskBuilder({ writeCacheFile(response) }).onError {
            tv.athena.klog.api.log.e(tag, "", it)
        }.execute()
    }


    private fun readCacheFile(bssCode: String): ConfigResponse? {
        var config: ConfigResponse? = null
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(cacheFileFor(bssCode))
            // Only IOException is caught below, so other exceptions from readObject or the cast
            // leave this method.
            config = ObjectInputStream(fis).readObject() as ConfigResponse
        } catch (e: IOException) {
            tv.athena.klog.api.log.i("config", "readCache error $e")
        } finally {
            fis?.close()
        }
        return config
    }

    private fun writeCacheFile(configFilter: ConfigResponse) {
        val cacheFile = cacheFileFor(configFilter.bssCode)
        var fos: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            fos = FileOutputStream(cacheFile)
            oos = ObjectOutputStream(fos)
            oos.writeObject(configFilter)
        } catch (e: FileNotFoundException) {
            tv.athena.klog.api.log.i("config", "saveCache error $e")
        } finally {
            fos?.close()
            oos?.close()
        }
    }

    private fun cacheFileFor(bssCode: String): File {
        val ctx = ContextHolder.getAppContext()!!
        val cacheRoot = FileUtil2.getCacheDir(ctx)
        var cacheDir = File(cacheRoot, "config")
        // mkdirs also creates any missing parent folders.
        if (!cacheDir.exists()) cacheDir.mkdirs()
        val fileName = String.format(fileNameFormat, bssCode)
        return File(cacheDir, fileName)
    }
}
