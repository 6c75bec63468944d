/*
 * Keeps a RadioGroup in step with a ViewPager by checking radioIds[position] on every selection.
 * The ObjectRef lets the group be assigned after construction.
 */
package com.obmevel.camera.login.ui

import androidx.viewpager.widget.ViewPager
import android.widget.RadioGroup
import com.obmevel.basesdk.prefs.SharedPrefs
import kotlin.jvm.internal.Ref

class LoginPageChangeListener(val radioGroupRef: Ref.ObjectRef<RadioGroup>, val radioIds: IntArray) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // radioIds needs one entry per page, and element must already be set by then.
        radioGroupRef.element.check(radioIds[position])
        if (position == 2) {
            SharedPrefs.instance().putBoolean("YOYI_APP_FIRST_GUID", false)
        }
    }
}
