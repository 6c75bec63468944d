/*
 * Typed access to the login screen's views: two FrameLayout containers, a RecyclerView, and the
 * resend and protocol labels. Each getter searches again on every read; the View form searches the
 * receiver and its descendants, so it works on an inflated root that is not attached yet.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_login

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.obmevel.login.R

/*
 * What the kotlin-android-extensions plugin generated for layout/fragment_login.xml: one property per
 * view id, on Activity, Fragment (over its view) and View, looked up with findViewById.
 */

val Activity.login_phone_container: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.login_phone_container)

/**
 * view!! throws NullPointerException when the fragment has no view, before onCreateView returns or
 * after onDestroyView.
 */
val Fragment.login_phone_container: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.login_phone_container)

val View.login_phone_container: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.login_phone_container)

val Activity.tv_resend: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_resend)

val Fragment.tv_resend: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tv_resend)

val View.tv_resend: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_resend)

/**
 * Comes from the androidx RecyclerView library, so the module must depend on it for this file to
 * compile.
 */
val Activity.login_container: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.login_container)

val Fragment.login_container: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.login_container)

val View.login_container: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.login_container)

/**
 * A missing id makes the read fail with NullPointerException rather than return null, since the
 * property's type does not allow null.
 */
val Activity.login_user_protocol: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.login_user_protocol)

val Fragment.login_user_protocol: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.login_user_protocol)

val View.login_user_protocol: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.login_user_protocol)

/**
 * If the layout changes this view's class, every reader fails at run time with ClassCastException,
 * not at compile time.
 */
val Activity.select_area_container: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.select_area_container)

val Fragment.select_area_container: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.select_area_container)

val View.select_area_container: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.select_area_container)
