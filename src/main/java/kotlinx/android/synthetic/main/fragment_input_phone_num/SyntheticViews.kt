/*
 * Typed access to the phone-number screen's area label, phone field and send-code button. Every
 * access calls findViewById again, with nothing cached, so repeated reads repeat the tree search.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_input_phone_num

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.obmevel.login.R

/*
 * What the kotlin-android-extensions plugin generated for layout/fragment_input_phone_num.xml: one property per
 * view id, on Activity, Fragment (over its view) and View, looked up with findViewById.
 */

val Activity.tv_area: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_area)

/**
 * view!! throws NullPointerException when the fragment has no view, before onCreateView returns or
 * after onDestroyView.
 */
val Fragment.tv_area: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tv_area)

val View.tv_area: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_area)

val Activity.et_phone_num: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_phone_num)

val Fragment.et_phone_num: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.et_phone_num)

val View.et_phone_num: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_phone_num)

/**
 * A view of another class under this id fails the cast when the property is read.
 */
val Activity.btn_send_sms_code: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btn_send_sms_code)

val Fragment.btn_send_sms_code: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.btn_send_sms_code)

val View.btn_send_sms_code: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btn_send_sms_code)
