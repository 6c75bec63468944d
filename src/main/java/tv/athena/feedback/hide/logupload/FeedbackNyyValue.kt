/*
 * Builds the request body for a feedback upload. create wraps the FeedbackData fields into a Data
 * object and adds device details: manufacturer, model, OS release, app version, network state and
 * service provider. It then serialises Data with JsonUtil and pairs the JSON with the appId.
 * toString puts appId, sign and that JSON into one object. Both Data constructors read the app
 * context through ContextUtils with !!, so they throw if no context is available.
 */
package tv.athena.feedback.hide.logupload

import android.os.Build
import tv.athena.annotation.ProguardKeepClass
import tv.athena.feedback.api.FeedbackData
import tv.athena.klog.api.KLog
import tv.athena.util.ContextUtils
import tv.athena.util.JsonUtil
import tv.athena.util.NetworkUtils
import tv.athena.util.VersionUtil

/**
 * @Description: 上传nyy验证服务器参数值类
 */
@ProguardKeepClass
class FeedbackNyyValue(
    internal var appId: String,
    internal var data: String
) {

    /**
     * Nothing in create sets sign, so toString emits an empty sign unless a caller assigns one
     * first.
     */
    internal var sign: String = ""

    @ProguardKeepClass
    class Data {

        var reportType: String = "UFB"
        var productVer: String
        var uid: String
        var vendor: String? = ""
        var phoneType: String? = ""
        var osVer:String? = ""
        var guid: String
        var networkState: String
        var marketChannel: String
        var serviceProvider: String
        var yyId: String
        var feedback: String = ""
        var contactInfo: String = ""

        /**
         * 不带用户标识的反馈数据，uid、yyId、guid、marketChannel 使用默认值
         */
        constructor(feedback: String?, contactInfo: String?) {

            productVer = VersionUtil.getVersion(ContextUtils.getContext()!!).getVersionName(ContextUtils.getContext()!!)
            uid = "0"
            vendor = Build.MANUFACTURER
            phoneType = Build.MODEL
            osVer = Build.VERSION.RELEASE
            guid = ""
            networkState = NetworkUtils.getNetworkState(ContextUtils.getContext()!!)
            marketChannel = ""
            serviceProvider = NetworkUtils.getServiceProvider(ContextUtils.getContext()!!)
            yyId = "0"


            // Inside run, this is the string, so this@Data is needed to reach the field; a null
            // argument keeps the empty default.
            feedback?.run { this@Data.feedback = this }
            contactInfo?.run { this@Data.contactInfo = this }
        }

        /**
         * 为空的参数保留默认值
         */
        constructor(feedback: String?, contactInfo: String?, yyId: String?, uid: String?, guid: String?, marketChannel: String?) {
            productVer = VersionUtil.getVersion(ContextUtils.getContext()!!).getVersionName(ContextUtils.getContext()!!)
            // Defaults are assigned first, so each null argument below keeps them. For example,
            // uid null and yyId "42" give uid "0" and yyId "42". A non-null empty string still
            // replaces the default.
            this.uid = "0"
            vendor = Build.MANUFACTURER
            phoneType = Build.MODEL
            osVer = Build.VERSION.RELEASE
            this.guid = ""
            networkState = NetworkUtils.getNetworkState(ContextUtils.getContext()!!)
            this.marketChannel = ""
            serviceProvider = NetworkUtils.getServiceProvider(ContextUtils.getContext()!!)
            this.yyId = "0"
            if (feedback != null) {
                this.feedback = feedback
            }
            if (contactInfo != null) {
                this.contactInfo = contactInfo
            }
            if (yyId != null) {
                this.yyId = yyId
            }
            if (uid != null) {
                this.uid = uid
            }
            if (guid != null) {
                this.guid = guid
            }
            if (marketChannel != null) {
                this.marketChannel = marketChannel
            }
        }

    }


    /**
     * data is appended without quotes because it already holds a JSON object. For example, appId
     * "a", sign "" and data {"uid":"1"} give {"appId":"a","sign":"","data":{"uid":"1"}}. Each call
     * also logs the result at debug level.
     */
    override fun toString(): String {
        val jsonStrBuilder = StringBuilder("{")
        jsonStrBuilder.append("\"appId\":\"")
        jsonStrBuilder.append(appId)
        jsonStrBuilder.append("\",")
        jsonStrBuilder.append("\"sign\":\"")
        jsonStrBuilder.append(sign)
        jsonStrBuilder.append("\",")
        jsonStrBuilder.append("\"data\":")
        jsonStrBuilder.append(data)
        jsonStrBuilder.append("}")
        KLog.d(TAG, "FeedbackNyyValue:" + jsonStrBuilder.toString())
        return jsonStrBuilder.toString()

    }

    companion object {

        private var TAG = "FeedbackNyyValue"

        fun create(feedbackData: FeedbackData): FeedbackNyyValue {


            // Every FeedbackData field is a non-null String, so each argument here replaces the
            // Data default. Data made from a Builder therefore gets yyId "0" and an empty
            // marketChannel.
            val data = Data(
                feedbackData.feedbackMsg,
                feedbackData.contactInfo,
                feedbackData.yyId,//yyid
                feedbackData.uid,//UID
                feedbackData.guid, //guid
                feedbackData.marketChannel //marketChannel
            )

            // The !! throws a NullPointerException if JsonUtil.toJson yields null, instead of
            // building a value with no data.
            return FeedbackNyyValue(
                feedbackData.appId,

                JsonUtil.toJson(data)!!
            )


        }


    }
}
