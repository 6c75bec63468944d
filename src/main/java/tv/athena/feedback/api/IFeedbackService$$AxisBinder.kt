/*
 * Builds the IFeedbackService implementation: each buildAxisPoint call returns a fresh
 * FeedbackServiceImpl and leaves the class argument unused.
 */
package tv.athena.feedback.api

import tv.athena.core.service.AxisPointBuilder
import tv.athena.feedback.hide.FeedbackServiceImpl

// 亚轴服务注册: IFeedbackService -> FeedbackServiceImpl (@ServiceRegister)
class `IFeedbackService$$AxisBinder` : AxisPointBuilder<IFeedbackService> {
    override fun buildAxisPoint(c: Class<IFeedbackService>): IFeedbackService {
        return FeedbackServiceImpl()
    }
}
