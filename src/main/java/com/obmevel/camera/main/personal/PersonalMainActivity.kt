/*
 * Shows a user's profile at once and then refreshes it for the uid passed in. The user service's
 * current user fills the views first. When the uid is non-zero, the result of getUserInfo arrives
 * on the main thread and overwrites those views. The subscription is disposed in onDestroy.
 */
package com.obmevel.camera.main.personal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obmevel.baseapi.service.user.IUserService
import com.obmevel.baseapi.service.user.IUserInfo
import com.obmevel.basesdk.image.ImageLoaderHelper
import com.obmevel.basesdk.service.ServiceManager
import com.obmevel.baseui.basecomponent.BaseActivity
import com.obmevel.camera.main.R
import com.obmevel.camera.main.personal.dialog.LogoutBottomDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The personal page, opened from the album's avatar with the user's uid (extra [uidKey]): shows the
 * avatar, nickname and uid; the avatar opens the avatar picker, the logout row the logout dialog.
 */
class PersonalMainActivity : BaseActivity() {

    companion object {
        val uidKey: String = "personal_uid"
    }

    var uid: Long = 0
        private set
    private lateinit var avatarView: ImageView
    private lateinit var nickNameView: TextView
    private lateinit var uidView: TextView
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_main)
        // Reads the uid as a long and falls back to an int extra under the same key, so a caller
        // may put either type. A value of 0 means no uid was given.
        uid = intent.getLongExtra(uidKey, intent.getIntExtra(uidKey, 0).toLong())
        avatarView = findViewById(R.id.personal_avatar)
        nickNameView = findViewById(R.id.personal_nickname)
        uidView = findViewById(R.id.personal_uid)
        findViewById<View>(R.id.personal_back).setOnClickListener { finish() }
        avatarView.setOnClickListener {
            startActivity(Intent(this, AvatarChooseAlbumActivity::class.java))
        }
        findViewById<View>(R.id.personal_logout).setOnClickListener {
            LogoutBottomDialog().show(supportFragmentManager, "LogoutBottomDialog")
        }
        val userService = ServiceManager.getInstance().getService(IUserService::class.java)
        userService?.getCurrentUser()?.let { showUser(it) }
        // With no uid or no user service, only the current user is shown.
        if (uid != 0L && userService != null) {
            disposable = userService.getUserInfo(uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ showUser(it) }, { })
        }
    }

    fun showUser(user: IUserInfo) {
        // A null nickname shows as empty text. The avatar loads only for a non-empty url,
        // otherwise the view keeps its previous image.
        nickNameView.text = user.nickName ?: ""
        uidView.text = user.uid.toString()
        if (!user.avatarUrl.isNullOrEmpty()) {
            ImageLoaderHelper.loadImage(user.avatarUrl, avatarView)
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
