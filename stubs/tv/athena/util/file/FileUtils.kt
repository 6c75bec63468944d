// Stand-in for the athena file utilities (outside SDK): copy and delete.
package tv.athena.util.file

import java.io.File

object FileUtils {
    @JvmStatic
    fun copyFile(src: String, dest: String): Boolean = try {
        File(src).copyTo(File(dest), overwrite = true); true
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun deleteFile(path: String?): Boolean = path != null && File(path).delete()
}
