package com.obmevel.camera.login.ui

import android.content.Intent
import com.obmevel.basesdk.prefs.SharedPrefs

/**
 * Same steps as goToAuthorize, usable where a Runnable is needed, for example a posted delay.
 */
internal class SkipToAuthorizeRunnable(private val activity: GuideVideoActivity) : Runnable {
    override fun run() {
        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_VIDEO", false)
        val intent = Intent()
        intent.setClassName(activity, "com.obmevel.camera.authorize.AuthorizeActivity")
        activity.startActivity(intent)
        activity.finish()
    }
}
