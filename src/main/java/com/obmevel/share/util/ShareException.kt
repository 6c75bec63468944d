/*
 * Wraps a throwable as a TipsException and turns missing Instagram or WhatsApp client errors into
 * their own tip strings.
 */
package com.obmevel.share.util

import androidx.annotation.StringRes
import cn.sharesdk.instagram.InstagramClientNotExistException
import cn.sharesdk.whatsapp.WhatsAppClientNotExistException
import com.obmevel.basesdk.util.TipsException
import com.obmevel.share.R

class ShareException(e: Throwable?, @StringRes exceptionTips: Int = 0)
    : TipsException(e, exceptionTips) {


    /**
     * Returns the matching client-unavailable string for those two exception types; for any other
     * throwable it returns the default id unchanged.
     */
    override fun parseException(e: Throwable, defaultTipsResId: Int): Int {
        var errorTipsResId = defaultTipsResId
        when (e) {
            is InstagramClientNotExistException -> //ins未安装
                errorTipsResId = R.string.ssdk_instagram_client_inavailable
            is WhatsAppClientNotExistException -> //Whatspp未安装
                errorTipsResId = R.string.ssdk_whatsapp_client_inavailable
        }
        return errorTipsResId
    }

}
