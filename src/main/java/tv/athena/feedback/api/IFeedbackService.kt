/*
 * Declares the single entry point for sending user feedback to the server.
 */
package tv.athena.feedback.api

interface IFeedbackService {

    /**
     *  向服务端上报反馈自定义日志
     */
    fun sendNewLogUploadFeedback(feedbackData: FeedbackData)
}
