/*
 * Opens another activity by class name and finishes itself inside onCreate. It then binds itself
 * to events through LoginEventBinder, and a PlatformAccountHolder event triggers the same
 * forward-and-finish. The binding is released in onDestroy. Back presses close nested fragments
 * before the activity's own stack.
 */
package com.obmevel.camera.login.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obmevel.baseapi.user.PlatformAccountHolder
import com.obmevel.baseui.basecomponent.AppStatus
import com.obmevel.baseui.basecomponent.BaseActivity
import com.obmevel.login.R
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder

class LoginActivity : BaseActivity() {

    private var eventBinder2: EventBinder<Any>? = null

    private val loginFragment : Lazy<LoginFragment> = lazy {
        LoginFragment()
    }

    class viewPagerAdapter protected constructor() : FragmentPagerAdapter(null) {
        private lateinit var fragments:List<Fragment>

        override fun getItem(position: Int): Fragment {
            return fragments.get(position)
        }

        override fun getCount(): Int {
             return fragments.size
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status is set before super.onCreate runs.
        AppStatus.instance().setState(AppStatus.STATUS_NORMAL)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_container)

        // Login is handled by the authorize screen; forward there and close this one.
        val intent = Intent()
        // Naming the class by string avoids a compile-time reference, but startActivity throws
        // ActivityNotFoundException if the class is not declared.
        intent.setClassName(this, "com.obmevel.camera.authorize.AuthorizeActivity")
        startActivity(intent)
        finish()
        // The binder is created once and reused on later calls.
        if (eventBinder2 == null) {
            eventBinder2 = LoginEventBinder<LoginActivity>()
        }
        eventBinder2?.bindEvent(this)
    }

    @BusEvent
    fun onLoginEvent(event: PlatformAccountHolder) {
        val intent = Intent()
        intent.setClassName(this, "com.obmevel.camera.authorize.AuthorizeActivity")
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // isInitialized checks the Lazy without creating the fragment. If the fragment was never
        // built, Back moves the task to the background instead of finishing.
        if (!loginFragment.isInitialized()) {
            moveTaskToBack(true)
        } else {
            val childFragmentMgr = loginFragment.value.childFragmentManager
            // Child entries of LoginFragment are popped first, one per press, before any
            // activity-level entry.
            if (childFragmentMgr.backStackEntryCount > 0)
                loginFragment.value.childFragmentManager.popBackStack()
            else if (fragmentManager.backStackEntryCount > 0)
                fragmentManager.popBackStack()
            else
                super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding made in onCreate.
        eventBinder2?.unBindEvent()
    }
}
