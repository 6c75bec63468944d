/*
 * Collects the app's log files and the user's feedback images into one archive, then uploads it as
 * a multipart form. upload runs a task block that flushes logging, resets a scratch directory,
 * copies images into it and calls LogUploadUtil.compressLogs. The archive path that call returns
 * is passed to uploadFile in the response step. The scratch directory tempDir, nested under
 * logDir, is shared state: copyImages fills it, and compressLogs reads it and then deletes it.
 * UploadCallback removes the archive once the transfer is cancelled, fails or completes.
 */
package tv.athena.feedback.hide.logupload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import java.io.File
import tv.athena.core.service.lookup.getService
import tv.athena.feedback.api.FeedbackData
import tv.athena.filetransfer.api.IFileTransferCallback
import tv.athena.filetransfer.api.IFileTransferService
import tv.athena.filetransfer.api.Multipart
import tv.athena.filetransfer.api.UploadInfo
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.KLog
import tv.athena.util.AppContextHolder
import tv.athena.util.FileUtil2
import tv.athena.util.file.FileUtils
import tv.athena.util.image.ImageUtils
import tv.athena.util.taskexecutor.TaskBuilder

class LogUploadTask(val feedbackData : FeedbackData) {
    val logDir : String
    val tempDir : String

    init {
        // Both paths are computed once per task from the app's external directory; the app context
        // must already be set, or the !! throws.
        logDir =  FileUtil2.getExternalDir(AppContextHolder.getAppContext()!!).toString() + File.separator + "logs" + File.separator
        tempDir = "$logDir${File.separator}tempDir${File.separator}"
    }

    fun upload(){
         // The steps run in this order for a reason: the flush comes before the log file list is
         // read, and the scratch directory is emptied before images go into it, so compressLogs
         // packs only this task's images.
         TaskBuilder({
             //1. 生成压缩文件.
             ILogService::class.java.getService()?.flush()
             prepareTempDir()
             copyImages(feedbackData.imagePaths)
             return@TaskBuilder  LogUploadUtil.compressLogs(tempDir,ILogService::class.java.getService()?.fileLogList(),logDir)
         }).onResponse {
                // compressLogs returns null when space is short, compression fails or nothing was
                // found; null is not a String, so those cases end here with no upload.
                if (it is String){
                    uploadFile(it)
                }
           }.execute()
    }
    private fun uploadFile(filePath:String) {
        KLog.info(TAG,"CoroutinesTask uploadFile")
        IFileTransferService::class.java.getService() ?.apply {
            uploadFile(buildUploadInfo(filePath),UploadCallback(filePath))
        }
    }
    private fun buildUploadInfo(filePath: String) : UploadInfo{
        val multipartList = ArrayList<Multipart>()
        // The last path segment is the file name ("/a/b.zip" gives "b.zip"); "abc.zip" is used only
        // when the list is empty.
        val fileNameList =  filePath.split(File.separator)
        multipartList.add(Multipart(filePath,fileNameList.lastOrNull()?:"abc.zip","application/octet-stream","file"))
        val formFields = HashMap<String, String>()
        formFields["nyy"] =  FeedbackNyyValue.create(feedbackData).toString()
        return UploadInfo(UPLOAD_URL,multipartList, formFields, null)
    }
    private fun prepareTempDir(){
        // Any leftover directory from an earlier run is removed whole and then recreated; mkdir
        // makes only this last level, so logDir must already exist.
        val tempDirFile = File(tempDir)
        if (tempDirFile.exists() && tempDirFile.isDirectory) {
            LogUploadUtil.deleteRecursively(tempDirFile)
        }
        tempDirFile.mkdir()
    }
    /**
     * Copies are named by list position, so the third path becomes upload_img2.jpg whatever its
     * source format. An image that fails to copy or save is left out of the returned list, and a
     * null or empty input gives null.
     */
    private fun copyImages(imagePaths : List<String>?) : ArrayList<String>?{
        if(imagePaths != null && imagePaths.size > 0){
            val tempImgPaths = ArrayList<String>(imagePaths.size)
            for (i in 0 until imagePaths.size){
                val file = File(imagePaths[i])
                val name = "upload_img" + i + ".jpg"
                // MAX_FILE_SIZE is 3 * 1024 * 1024 = 3,145,728 bytes. An image of that size or
                // more is decoded, passed to resizeBitmap with 0.5 and re-encoded as JPEG instead
                // of being copied byte for byte.
                if (file.exists() && file.length() >= LogUploadUtil.MAX_FILE_SIZE){
                    KLog.info(TAG, "feedback image is larger then 3M, need scale to 0.5")
                    val bitmap = ImageUtils.resizeBitmap(BitmapFactory.decodeFile(imagePaths[i]), 0.5f)
                    try {
                        val som = LogUploadUtil.saveImage(bitmap, name, tempDir, Bitmap.CompressFormat.JPEG)
                        if (!TextUtils.isEmpty(som)) {
                            tempImgPaths.add(som)
                        }
                    } catch (e: Exception) {
                        KLog.error(TAG, "copyFeedBackImagePath", e)
                    }
                }else{
                    val destPath = tempDir + File.separator + name
                    if (FileUtils.copyFile(imagePaths[i], destPath)){
                        tempImgPaths.add(destPath)
                    }
                }
            }
            return tempImgPaths
        }
        return null
    }
    /**
     * 上传文件回调
     */
    class UploadCallback(private val filePath: String) : IFileTransferCallback{
        override fun onCanceled() {
            KLog.info(TAG, "onCanceled")
            FileUtils.deleteFile(filePath)
        }

        override fun onPaused() {
            KLog.info(TAG, "onPaused")
        }

        override fun onProgressChange(progress: Int) {
            KLog.info(TAG, "onProgressChange : $progress")
        }

        override fun onFailure(message: String) {
            KLog.info(TAG, "onFailure :$message")
            FileUtils.deleteFile(filePath)
        }

        override fun onComplete(response: String) {
            KLog.info(TAG, "onComplete : $response")
            FileUtils.deleteFile(filePath)
        }
    }

    companion object {
        val TAG = "LogUploadTask"
        val RETRY_TIMES = 3
        private val UPLOAD_URL = "https://feedback-report.example/userFeedback"
    }
}
