/*
 * Zips one log file next to itself. compress writes the archive to a .tmp file, and replaceFile
 * then moves it to the .zip name. compressEntry copies the bytes and recurses into directories. An
 * exception from writing propagates out of compress before the rename, so the caller's source file
 * is left in place.
 */
package tv.athena.klog.hide.cleanup

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import tv.athena.klog.api.KLog

/**
 * 日志压缩.
 */
object LogCompressor {
    /**
     * 压缩文件.
     *
     * @param srcFile 源文件.
     */
    @Throws(FileNotFoundException::class)
    fun compress(srcFile: File) {
        val name = srcFile.name
        val path = srcFile.parent
        // The base name is the text before the first dot. For example, app.2.txt gives app.tmp and
        // then app.zip, and any existing app.zip is replaced.
        val tmpPathName = (path
            + File.separator
            + name.substring(0, name.indexOf("."))
            + ".tmp")
        // Passing null makes compressFile open its own stream over the temp path.
        compressFile(null, srcFile, tmpPathName)
        replaceFile(
            File(tmpPathName), File(
                path + File.separator
                    + name.substring(
                    0,
                    name.indexOf(".")
                ) + ".zip"
            )
        )
    }

    /**
     * 将源文件压缩到临时文件.
     *
     * @param zipOutputStream : 已有的zip输出流, 为空时新建.
     * @param srcFile         : 源文件.
     * @param tmpPathName     : 临时文件路径.
     */
    @Throws(FileNotFoundException::class)
    private fun compressFile(
        zipOutputStream: ZipOutputStream?,
        srcFile: File, tmpPathName: String
    ) {
        val zipFile = File(tmpPathName)
        // The stream is closed in finally even when the caller supplied it.
        val zos = zipOutputStream ?: ZipOutputStream(FileOutputStream(zipFile))
        try {
            // The entry is named after the source file alone, so the archive holds no directory
            // path.
            compressEntry(srcFile, zos, srcFile.name)
        } catch (e: Exception) {
            // Other failures are logged and rethrown, so the partial temp file is not renamed to the
            // zip.
            KLog.error("LogCompress", "compressFile", e)
            throw e
        } finally {
            zos.flush()
            zos.close()
        }
    }

    /**
     * 压缩文件
     *
     * @param srcFile : 源文件.
     * @param zos     : zip output stream.
     * @param base    : zip entry的全路径.
     */
    @Throws(Exception::class)
    private fun compressEntry(srcFile: File, zos: ZipOutputStream, base: String) {
        if (srcFile.isFile) {
            val zipEntry = ZipEntry(base)
            zos.putNextEntry(zipEntry)
            val bis = BufferedInputStream(FileInputStream(srcFile))
            var read: Int
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            val buffer = ByteArray(1024)
            while (bis.read(buffer, 0, buffer.size).also { read = it } != -1) {
                zos.write(buffer, 0, read)
            }
            bis.close()
            zos.closeEntry()
        } else { // 是目录
            // 如果文件夹为空，将其作为文件写入ZIP结构。
            val files = srcFile.listFiles()
            if (files == null || files.isEmpty()) {
                val zipEntry = ZipEntry(base + File.separator)
                zos.putNextEntry(zipEntry)
                zos.closeEntry()
            } else { // 如果有子文件.
                for (file in files) {
                    compressEntry(file, zos, base + File.separator + file.name)
                }
            }
        }
    }

    /**
     * 替代原有的文件.
     *
     * @param tmpFile  : 临时文件.
     * @param destFile : 替代后的文件.
     */
    private fun replaceFile(tmpFile: File, destFile: File) {
        if (tmpFile.exists()) {
            if (destFile.exists()) {
                // The old zip is removed first so that renameTo can take its name.
                destFile.delete()
            }
            tmpFile.renameTo(destFile)
        }
    }
}
