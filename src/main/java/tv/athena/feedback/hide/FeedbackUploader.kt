/*
 * Creates a new LogUploadTask for each FeedbackData and immediately calls upload on it.
 */
package tv.athena.feedback.hide

import tv.athena.feedback.api.FeedbackData
import tv.athena.feedback.hide.logupload.LogUploadTask

/**
 * 上报反馈日志和反馈意见
 */
internal object FeedbackUploader {

    fun upload(feedbackData: FeedbackData) {
        LogUploadTask(feedbackData).upload()
    }
}
