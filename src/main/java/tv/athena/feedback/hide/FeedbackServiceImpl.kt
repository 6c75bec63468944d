/*
 * Registers, through ServiceRegister, the IFeedbackService implementation, which passes each
 * FeedbackData straight to FeedbackUploader to start a log upload task.
 */
package tv.athena.feedback.hide

import tv.athena.annotation.ServiceRegister
import tv.athena.feedback.api.FeedbackData
import tv.athena.feedback.api.IFeedbackService

/**
 * desc:上传日志接口实现
 */
@ServiceRegister(serviceInterface = IFeedbackService::class)
internal class FeedbackServiceImpl : IFeedbackService {
    /**
     *  向服务端上报反馈自定义日志
     */
    override fun sendNewLogUploadFeedback(feedbackData: FeedbackData) {
        FeedbackUploader.upload(feedbackData)
    }
}
