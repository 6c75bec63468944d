/*
 * Asks in the centre of the screen whether to quit, finishing the host activity on confirm, while
 * cancel only dismisses. The dialog's size depends on state set in onCreate. If an activity is
 * attached then, the DisplayInfo instance is initialised with it and activityAttached becomes
 * true, and onStart later sizes the window to 300 by 150 dp through that instance. Otherwise the
 * window wraps its content. The window is created not focusable, made focusable and
 * non-touch-modal in onStart, and put into immersive full-screen mode on each onResume.
 */
package com.obmevel.camera.main.personal.dialog

import android.app.Dialog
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
import com.obmevel.basesdk.util.DisplayInfo as ScreenUtils
import com.obmevel.camera.main.R

/**
 *   居中的退出提示
 * */

class QuitCenterDialog : DialogFragment() {

    /**
     * Set only in onCreate; it guards dpToPx, so the converter is used only after screenUtils.init
     * has received an activity.
     */
    private var activityAttached: Boolean = false
    /**
     * Taken from ScreenUtils.getInstance() when the dialog object is constructed, before any
     * activity is attached.
     */
    private val screenUtils = ScreenUtils.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            screenUtils.init(it)
            activityAttached = true
        }
    }

    /**
     * Centres the window on a transparent background without setting a window animation; the
     * not-focusable flag set here lasts only until onStart clears it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.let { w ->
            w.setGravity(Gravity.CENTER)
            w.setBackgroundDrawable(ColorDrawable(0))
            w.setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.quit_center_dialog, container, false)
        initViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { d ->
            d.window?.let {
                if (activityAttached) {
                    // A fixed 300 by 150 dp box, converted to pixels for the current screen by the
                    // initialised screenUtils.
                    d.window.setLayout(screenUtils.dpToPx(300), screenUtils.dpToPx(150))
                } else {
                    // Without init having run, the converter is skipped and the window sizes
                    // itself to the layout.
                    d.window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
                // Focus is allowed back once the dialog is shown; FLAG_NOT_TOUCH_MODAL passes
                // touches outside the box to the windows behind it.
                d.window.clearFlags(FLAG_NOT_FOCUSABLE)
                d.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            }
            
        }
    }

    override fun onResume() {
        super.onResume()
        setImmersiveMode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Requires an attached activity, since activity!! fetches the assets holding the
     * BebasNeue-Regular.otf typeface for all three labels.
     */
    private fun initViews(viewRoot: View) {
        val confirm = viewRoot.findViewById<TextView>(R.id.confirm)
        val cancel = viewRoot.findViewById<TextView>(R.id.cancel)
        val tvTitle = viewRoot.findViewById<TextView>(R.id.quit_hint)
        tvTitle.typeface = Typeface.createFromAsset(activity!!.assets, "BebasNeue-Regular.otf")
        confirm.typeface = Typeface.createFromAsset(activity!!.assets, "BebasNeue-Regular.otf")
        cancel.typeface = Typeface.createFromAsset(activity!!.assets, "BebasNeue-Regular.otf")
        cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        confirm.setOnClickListener {
            // Finishes the whole host activity rather than just the dialog, and does nothing if
            // the fragment is already detached.
            activity?.let { ac -> ac.finish() }
        }
    }

    /**
     * Returns quietly when the dialog, window or decor view is absent. Otherwise it makes the
     * window full screen, and from KitKat on it also hides both system bars with sticky immersion,
     * so bars that are swiped in hide again by themselves.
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
