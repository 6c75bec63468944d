/*
 * Typed access to the SMS-code screen's views: the back row, the sent-code label and a custom
 * VerifyCodeView. Each read repeats the findViewById search; a missing id or another view class
 * fails at the read.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_verify_sms_code

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.obmevel.login.R

/*
 * What the kotlin-android-extensions plugin generated for layout/fragment_verify_sms_code.xml: one property per
 * view id, on Activity, Fragment (over its view) and View, looked up with findViewById.
 */

val Activity.ll_back: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_back)

/**
 * view!! throws NullPointerException when the fragment has no view, before onCreateView returns or
 * after onDestroyView.
 */
val Fragment.ll_back: android.widget.LinearLayout
    get() = view!!.findViewById<android.widget.LinearLayout>(R.id.ll_back)

val View.ll_back: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_back)

val Activity.had_send_sms_code: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.had_send_sms_code)

val Fragment.had_send_sms_code: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.had_send_sms_code)

val View.had_send_sms_code: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.had_send_sms_code)

/**
 * The custom view is named by its full class name, so moving it to another package breaks these
 * three properties.
 */
val Activity.verify_code: com.obmevel.camera.login.view.VerifyCodeView
    get() = findViewById<com.obmevel.camera.login.view.VerifyCodeView>(R.id.verify_code)

val Fragment.verify_code: com.obmevel.camera.login.view.VerifyCodeView
    get() = view!!.findViewById<com.obmevel.camera.login.view.VerifyCodeView>(R.id.verify_code)

val View.verify_code: com.obmevel.camera.login.view.VerifyCodeView
    get() = findViewById<com.obmevel.camera.login.view.VerifyCodeView>(R.id.verify_code)
