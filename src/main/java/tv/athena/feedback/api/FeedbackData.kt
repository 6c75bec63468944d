/*
 * Holds the feedback fields for upload, filled in through the nested Builder. The Builder takes
 * appId, a numeric uid and the message up front, keeps contact info and guid only when they are
 * non-empty, and build copies everything into a new FeedbackData with uid turned into text.
 */
package tv.athena.feedback.api

import android.text.TextUtils

/**
 * 上传的反馈数据
 */
class FeedbackData {

    var imagePaths: MutableList<String>? = null

    var appId: String = ""

    var uid: String = ""

    // 本次反馈的信息内容
    var feedbackMsg: String = ""

    // 用户的联系方式
    var contactInfo: String = ""

    // 此次上传服务的渠道号，Builder 未设置，此处使用空字符串
    var marketChannel: String = ""

    var guid: String = ""

    var yyId: String = ""


    /**
     * 上传日志入参类
     * @param appId 为该客户端分配的应用id
     * @param uid 用户uid
     * @param feedbackMsg 反馈信息
     */
    class Builder(appId: String, uid: Long, feedbackMsg: String) {

        private var imagePaths: MutableList<String>? = null

        private var appId:String = ""

        private var uid: Long = 0L

        private var feedbackMsg = ""

        private var contactInfo: String = ""

        private var marketChannel: String = ""

        private var guid: String = ""

        private var uidText: String = "0"

        init {
            this.appId = if (TextUtils.isEmpty(appId)) {
                ""
            } else {
                appId
            }

            this.uid = uid

            this.feedbackMsg = if (TextUtils.isEmpty(feedbackMsg)) {
                ""
            } else {
                feedbackMsg
            }

        }

        fun contactInfo(contactInfo: String?): Builder {
            if (!TextUtils.isEmpty(contactInfo)) {
                // TextUtils.isEmpty returns true for null, so reaching this line means contactInfo
                // is non-null and the !! does not throw.
                this.contactInfo = contactInfo!!
            }
            return this
        }

        fun imagePaths(imagePathlist: MutableList<String>): Builder {
            // The caller's list reference is stored and later handed to the built data, so changes
            // made to that list afterwards show up there too.
            this.imagePaths = imagePathlist
            return this
        }

        fun guid(guid: String?): Builder {
            if (!TextUtils.isEmpty(guid)) {
                this.guid = guid!!
            }
            return this
        }


        fun build():FeedbackData {
            val data = FeedbackData()
            data.imagePaths = imagePaths
            data.appId = appId
            // The Long uid becomes its decimal text, so 12345L gives "12345" and the default 0L
            // gives "0".
            data.uid = uid.toString()
            data.contactInfo = contactInfo
            data.feedbackMsg = feedbackMsg
            data.guid = guid
            data.marketChannel = marketChannel
            // uidText has no setter, so every object from build carries "0" as yyId.
            data.yyId = uidText
            return data
        }
    }


}
