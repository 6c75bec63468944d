/*
 * Plays a bundled guide video on the first launch and then hands off to AuthorizeActivity; later
 * launches hand off at once. initGuide reads a stored flag and either starts the video, with its
 * end wired to goToAuthorize, or calls goToAuthorize straight away; the skip label also leads
 * there. goToAuthorize clears the flag, forwards the launch intent's data and finishes this
 * activity. onPause and onResume save and restore the playback position while the activity lives.
 */
package com.obmevel.camera.login.ui

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import android.util.TypedValue
import android.widget.TextView
import com.obmevel.baseapi.service.user.IUserService
import com.obmevel.basesdk.core.CoreFactory
import com.obmevel.basesdk.prefs.SharedPrefs
import com.obmevel.basesdk.hiido.HiidoStatisticApi
import com.obmevel.basesdk.login.LoginUtils
import com.obmevel.basesdk.service.ServiceManager
import com.obmevel.baseui.basecomponent.AppStatus
import com.obmevel.baseui.basecomponent.BaseActivity
import com.obmevel.camera.login.view.GuideVideoView
import com.obmevel.login.R
import com.yy.mobile.util.DeviceUtils

class GuideVideoActivity : BaseActivity() {
    private lateinit var guideVideoView: GuideVideoView
    private var playbackPosition: Int = 0
    /**
     * Held as a Lazy so that onBackPressed can check isInitialized without creating the fragment.
     */
    private var loginFragment: Lazy<LoginFragment> = lazy { LoginFragment() }


    override fun onCreate(savedInstanceState: Bundle?) {
        AppStatus.instance().state = AppStatus.STATUS_NORMAL
        hideSystemUi()
        super.onCreate(savedInstanceState)
        // The layout must be set before initGuide, which looks up its views by id.
        setContentView(R.layout.activity_guide_video_container)

        initGuide()
        ServiceManager.getInstance().getService(IUserService::class.java)


    }

    private fun initGuide() {
        // True until goToAuthorize clears it, so the video plays only on the first launch that
        // reaches it.
        var isFirstGuid = SharedPrefs.getInstance().getBoolean("YOYI_APP_FIRST_GUID_VIDEO", true)
        var skipView = findViewById<TextView>(R.id.guide_skip)
        guideVideoView = findViewById<GuideVideoView>(R.id.guide_videoView)
        var uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.guide)
        if (isFirstGuid) {
            // A new install: the album guides on the camera screen wait for this.
            SharedPrefs.getInstance().putBoolean("YOYI_APP_IS_NEW", true)
            // Set before playVideo, so the end of playback leads to goToAuthorize.
            guideVideoView.setOnCompletionListener(MediaPlayer.OnCompletionListener { goToAuthorize() })
            guideVideoView.playVideo(uri)
            CoreFactory.getCore(HiidoStatisticApi::class.java).reportEvent(LoginUtils.getSdkLongValue(), "10010", "0001")
        } else {
            goToAuthorize()
        }
        skipView.setOnClickListener({
            CoreFactory.getCore(HiidoStatisticApi::class.java).reportEvent(LoginUtils.getSdkLongValue(), "10010", "0002")
            goToAuthorize()
        })
        // The skip label is resized to 13sp only when the system language is zh; other languages
        // keep the layout's size.
        if (DeviceUtils.getSystemLanguage() == "zh") {
            skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }

    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate, when playbackPosition is still 0. The position is kept
        // only in this field, so a recreated activity starts from the beginning.
        guideVideoView.seekTo(playbackPosition)
        guideVideoView.start()
    }

    override fun onPause() {
        super.onPause()
        guideVideoView.pause()
        playbackPosition = guideVideoView.currentPosition
    }

    private fun goToAuthorize() {
        // Cleared whether the video ended or was skipped, so every later launch skips the video.
        SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_VIDEO", false)
        val intent = Intent()
        intent.setClassName(this@GuideVideoActivity, "com.obmevel.camera.authorize.AuthorizeActivity")
        // A link the app was opened with goes on, as the launcher passed it here.
        intent.data = getIntent().data
        startActivity(intent)
        // Finishing removes the guide from the back stack, so pressing back in AuthorizeActivity
        // does not return here.
        finish()
    }

    override fun onBackPressed() {
        // If no LoginFragment exists, the task goes to the background. Otherwise the fragment's
        // child back stack is popped first, then the activity's own, and only then does the
        // default back handling run.
        if (!loginFragment.isInitialized()) {
            moveTaskToBack(true)
        } else {
            val childFragmentManager = loginFragment.value.childFragmentManager
            if (childFragmentManager.backStackEntryCount > 0) {
                loginFragment.value.childFragmentManager.popBackStack()
            } else {
                val fm = fragmentManager
                if (fm.backStackEntryCount > 0) {
                    fragmentManager
                            .popBackStack()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }


    class viewPagerAdapter protected constructor() : FragmentPagerAdapter(null) {
        private lateinit var fragments: List<Fragment>

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

}
