// Stand-in for the athena archive helper (outside SDK; its 7z library is native): zip only, with java.util.zip.
package tv.athena.feedback.hide.logupload.archive

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class ArchiveManager private constructor() {

    /**
     * Zips the files into <outDir>/feedback_<millis>.zip. Returns (0, path) on success, (error code, null) else.
     */
    fun compressFiles(files: List<File>, level: Int, outDir: String): Pair<Int?, String?> {
        return try {
            val dir = File(outDir)
            dir.mkdirs()
            val zip = File(dir, "feedback_" + System.currentTimeMillis() + ".zip")
            ZipOutputStream(FileOutputStream(zip)).use { zos ->
                if (level in 0..9) zos.setLevel(level)
                for (f in files) {
                    if (!f.isFile) continue
                    zos.putNextEntry(ZipEntry(f.name))
                    FileInputStream(f).use { it.copyTo(zos) }
                    zos.closeEntry()
                }
            }
            Pair(0, zip.absolutePath)
        } catch (e: Exception) {
            Pair(-1, null)
        }
    }

    /** Unzips the archive into destDir. */
    fun decompressFile(archive: File, destDir: String) {
        val dest = File(destDir)
        dest.mkdirs()
        ZipInputStream(FileInputStream(archive)).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val out = File(dest, File(entry.name).name)
                if (!entry.isDirectory) {
                    FileOutputStream(out).use { zis.copyTo(it) }
                }
                entry = zis.nextEntry
            }
        }
    }

    companion object {
        private val instance = ArchiveManager()

        @JvmStatic
        fun getInstance(): ArchiveManager = instance
    }
}
