/*
 * Callback receiving a result code and an optional Bundle of returned data.
 */
package com.obmevel.camera.main.camera.video.ui.event

import android.os.Bundle

/**
 * @desc：返回数据监听
 */
interface ResultListener {

    fun onResult(resultCode: Int, resultData: Bundle?)
}
