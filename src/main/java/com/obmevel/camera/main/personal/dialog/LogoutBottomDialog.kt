/*
 * Shows a full-width logout prompt anchored to the bottom of the screen, with its window set up in
 * stages across the dialog lifecycle. onCreateDialog sets the bottom gravity, the DialogAnimation
 * style and a transparent background, and marks the window not focusable. onStart widens it, lifts
 * that focus block and makes it non-touch-modal. onResume hides the system bars again. The logout
 * item signs out through LoginUtils and opens LoginActivity from the host PersonalMainActivity,
 * while the cancel item only dismisses.
 */
package com.obmevel.camera.main.personal.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.widget.TextView
import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.camera.login.ui.LoginActivity
import com.obmevel.camera.main.R
import com.obmevel.camera.main.personal.PersonalMainActivity

/**
 *   底部的退出登录提示
 * */

class LogoutBottomDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs before onStart, so the not-focusable flag set here applies while the window is first
     * shown, until onStart clears it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.let { w ->
            w.setGravity(Gravity.BOTTOM)
            w.setWindowAnimations(R.style.DialogAnimation)
            // Colour 0 is fully transparent, so only the inflated layout's own background is
            // visible.
            w.setBackgroundDrawable(ColorDrawable(0))
            w.setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.logout_dialog, container, false)
        initViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { d ->
            d.window?.let {
                // Width fills the screen and height follows the layout, so the prompt forms a
                // strip at the bottom.
                d.window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                // Focus is allowed again once the dialog is shown; FLAG_NOT_TOUCH_MODAL lets
                // touches outside the window reach the windows behind it instead of being
                // consumed.
                d.window.clearFlags(FLAG_NOT_FOCUSABLE)
                d.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            }

        }
    }

    /**
     * Runs on every resume, so the full-screen flags are restored each time the dialog comes back
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setImmersiveMode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Needs an attached activity: each typeface loads BebasNeue-Regular.otf from its assets
     * through activity!!, which throws if the fragment is detached.
     */
    private fun initViews(viewRoot: View) {
        val tvTitle = viewRoot.findViewById<TextView>(R.id.hint)
        val tvLogout = viewRoot.findViewById<TextView>(R.id.logout_item)
        val tvCancel = viewRoot.findViewById<TextView>(R.id.cancel_item)
        tvTitle.typeface = Typeface.createFromAsset(activity!!.assets, "BebasNeue-Regular.otf")
        tvLogout.typeface = Typeface.createFromAsset(activity!!.assets, "BebasNeue-Regular.otf")
        tvCancel.typeface = Typeface.createFromAsset(activity!!.assets, "BebasNeue-Regular.otf")

        tvLogout.setOnClickListener {
            // Signs out first, then opens the login screen; the cast needs the host to be
            // PersonalMainActivity and throws ClassCastException otherwise.
            LoginUtils.logout()
            val activity = activity as PersonalMainActivity
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        
        tvCancel.setOnClickListener {
            // dismissAllowingStateLoss does not throw when the host state is already saved; the
            // dismissal is simply not kept in that state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Does nothing when the dialog, its window or its decor view is missing. FLAG_FULLSCREEN hides
     * the status bar on every version. From KitKat on, the system UI flags also hide the
     * navigation bar and lay content out behind both bars. They use sticky immersion, so bars that
     * are swiped in hide again by themselves.
     */
    fun setImmersiveMode() {
        dialog?.let { d ->
            d.window?.let { w ->
                if (w.decorView != null) {
                    w.setFlags(LayoutParams.FLAG_FULLSCREEN,
                            LayoutParams.FLAG_FULLSCREEN)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //给window设定沉浸式模式
                        w.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    }
                }
            }
        }
    }

}
