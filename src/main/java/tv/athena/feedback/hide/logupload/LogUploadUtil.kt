/*
 * Builds the feedback log archive. compressLogs gathers log files, unpacks earlier log archives
 * into a scratch directory and zips everything into one file through ArchiveManager. Before
 * packing, it checks free external storage with getFreeSpace; afterwards it removes the scratch
 * directory with deleteRecursively, which LogUploadTask also uses to reset that directory.
 * saveImage writes a bitmap under a given folder, makes the suffix match the chosen format, and
 * returns the absolute path or an empty string.
 */
package tv.athena.feedback.hide.logupload

import android.graphics.Bitmap
import android.os.Environment
import android.os.StatFs
import androidx.annotation.WorkerThread
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.util.regex.Pattern
import tv.athena.feedback.hide.logupload.archive.ArchiveManager
import tv.athena.klog.api.KLog
import tv.athena.util.StringUtils
import tv.athena.util.file.FileUtils
import tv.athena.util.text.TextUtils2

object LogUploadUtil {
    private const val TAG = "LogUploadUtil"
    private const val PNG_SUFFIX = ".png"
    private const val JPG_SUFFIX = ".jpg"
    private const val WEBP_SUFFIX = ".webp"
    private const val FREE_SPACE_RATIO = 0.15f
    private const val HOUR_REGEX = "[0-9]{4}_[0-9]{2}_[0-9]{2}_[0-9]{2}"
    private const val MINUTE_REGEX = "[0-9]{4}_[0-9]{2}_[0-9]{2}_[0-9]{2}_[0-9]{2}"
    private const val HOUR_FORMAT = "yyyy_MM_dd_HH"
    private const val MINUTE_FORMAT = "yyyy_MM_dd_HH_mm"
    private val HOUR_PATTERN = Pattern.compile(HOUR_REGEX)
    private val MINUTE_PATTERN = Pattern.compile(MINUTE_REGEX)
    private val ANDROID_LOG_REGEX = Regex("Android_.*[0-9]{4}-[0-9]{2}-[0-9]{2}-[0-9]{2}-[0-9]{2}-[0-9]{2}.*")
    val MAX_FILE_SIZE = 3 * 1024 * 1024              // 超过该大小的图片上传前先缩放
    private var logNameRegex = ".*[0-9]{4}_[0-9]{2}_[0-9]{2}_[0-9]{2}_[0-9]{2}.*"
    /**
     * The pattern is compiled from logNameRegex on each call, so a change to that var applies to
     * the next name checked.
     */
    object LogNameFilter: FilenameFilter {
        override fun accept(dir: File?, name: String): Boolean {
            return Regex(logNameRegex).matches(name)
        }
    }
    /**
     * 获取剩余的空间
     */
    @Suppress("deprecation")
    private fun getFreeSpace(): Long {
        val sdRoot = Environment.getExternalStorageDirectory()
        val stat = StatFs(sdRoot.path)
        // The block size is widened to Long before multiplying: 4096-byte blocks × 1,000,000 free
        // blocks is 4,096,000,000, which is past Int's maximum of 2,147,483,647.
        return stat.blockSize.toLong() * stat.availableBlocks
    }

    /**
     * Children are deleted depth-first, and the walk stops at the first failure, returning false
     * and leaving the rest in place; a plain file or empty directory is simply deleted.
     */
    fun deleteRecursively(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteRecursively(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        return dir.delete()
    }
  @WorkerThread
    fun saveImage(bitmap: Bitmap?, name: String, parentPath: String, format: Bitmap.CompressFormat?): String {
        var fileName = name
        var format = format

        var result = ""
        if (format == null) {
            format = Bitmap.CompressFormat.JPEG
        }
        //判断后缀是否合法
        if (!TextUtils.isEmpty(fileName)) {
            // The suffix starts at the first dot, so "a.b.jpg" gives ".b.jpg", which does not
            // equal ".jpg", and the name becomes "a.b.jpg.jpg"; "upload_img0.jpg" saved as JPEG
            // keeps its name.
            val idx = fileName.indexOf(".")
            var suffix = ""
            if (idx != -1) {
                suffix = fileName.substring(idx, fileName.length)
            }
            when (format) {
                Bitmap.CompressFormat.JPEG -> if (JPG_SUFFIX != suffix) {
                    fileName += JPG_SUFFIX
                }
                Bitmap.CompressFormat.PNG -> if (PNG_SUFFIX != suffix) {
                    fileName += PNG_SUFFIX
                }
                Bitmap.CompressFormat.WEBP -> if (WEBP_SUFFIX != suffix) {
                    fileName += WEBP_SUFFIX
                }
                else -> {

                }
            }
        }
        // An empty string is returned for a null or recycled bitmap, an empty parent path or any
        // write error; LogUploadTask checks for that before using the path.
        if (bitmap != null && !bitmap.isRecycled && !StringUtils.isEmpty(parentPath)) {
            try {
                val folder = File(parentPath)
                if (!folder.exists()) {
                    folder.mkdir()
                }
                val imageFile = File(folder, fileName)
                if (imageFile.exists()) {
                    imageFile.delete()
                }
                val fos = FileOutputStream(imageFile)
                bitmap.compress(format!!, 80, fos)
                fos.flush()
                fos.close()
                result = imageFile.absolutePath
                KLog.debug(TAG, "[saveImg] path: %s", result)
            } catch (e: Exception) {
                KLog.error(TAG, "save error", e)
            }

        } else {
            KLog.error(TAG, "[saveImg] wrong params, parentPath: " + parentPath, null)
        }
        return result
    }
    fun compressLogs(tempDir: String,fileArray: Array<File>? ,logPath : String) : String?{
        // expectSize is 3 × 1024 × 1024 × 10 = 31,457,280 bytes. At or below that much free space
        // nothing is packed, null is returned, and the scratch directory is left in place.
        val freeSpaceSize = LogUploadUtil.getFreeSpace()
        val expectSize = LogUploadTask.RETRY_TIMES * 1024 * 1024 * 10
        // 空间小于 30M
        if (freeSpaceSize <= expectSize) {
            KLog.error(TAG, "collectLogBySize getSDFreeSize = " + freeSpaceSize + " <= " + expectSize, null)
            return null
        }

        val files = ArrayList<File>()
        if (null != fileArray && fileArray.isNotEmpty()) {
            for (f in fileArray) {
                // Archives under 200 bytes are deleted, and so are those whose names match
                // ANDROID_LOG_REGEX; the rest are unpacked into tempDir. An exception on one
                // archive is logged, and the loop moves on to the next.
                if (isLogArchive(f.name)) {
                    try {
                        if (f.length() < 200) {
                            f.delete()
                        }else if(ANDROID_LOG_REGEX.matches(f.name)){ //已经上传的 android log 直接删除
                           FileUtils.deleteFile(f.absolutePath)
                            KLog.error(TAG, "collectLogBySize delete uploaded file " + f.absolutePath, null)
                        } else {
                            ArchiveManager.getInstance().decompressFile(f, tempDir)
                        }
                    } catch (e: Exception) {
                        KLog.error(TAG, "collectLogBySize ", e)
                    }

                } else {
                    files.add(f)
                }
            }
        }

        val tempDirFile = File(tempDir)
        val tempFiles = tempDirFile.listFiles()
        if(tempFiles != null){
            // The scratch directory now holds the unpacked logs and any images LogUploadTask
            // copied in; contains compares File paths, so an entry is not added twice.
            for (f in tempFiles) {
                if (!files.contains(f)) {
                    files.add(f)
                }
            }
        }

        // 将查询结果进行打包
        var zipFilePath: String? = null

        if (files.size > 0) {
            // The result's first value is an error code and its second is the archive path. Only
            // code 0 with a non-blank path counts as success; a failure returns null before the
            // scratch directory is removed.
            val result = ArchiveManager.getInstance().compressFiles(files, 0, logPath)
            if (result.first!!.toInt() != 0 || TextUtils2.isBlank(
                    result.second
                )
            ) {
                KLog.error(TAG, "collectLogBySize compressFiles errorId = " + result.first, null)
                return null
            } else {
                zipFilePath = result.second
                KLog.info(TAG, "collectLogBySize compressFiles success = " + result.second!!)
            }
        }
        //清除临时目录
        deleteRecursively(tempDirFile)
        // Stays null when there were no files to pack.
        return zipFilePath
    }

    /**
     * 判断文件是不是日志压缩文件
     */
    private fun isLogArchive(fileName: String): Boolean {
        // Matching is case-sensitive, so a name ending in ".ZIP" is packed as a plain file rather
        // than unpacked.
        return fileName.endsWith(".zip") || fileName.endsWith(".7z")
    }
}
