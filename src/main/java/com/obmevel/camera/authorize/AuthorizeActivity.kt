/*
 * Shows a permission screen before the camera, or goes straight to the camera when camera and
 * storage access are already held. onCreate resets the app status, records the launch URI and
 * checks those permissions; the onInitFinished hook then either inflates the screen or calls
 * navigateToCamera. On the screen, each item (camera, album, location) starts selected if its
 * permissions are already held and asks for them on tap. The four flags track the results, and
 * maybeFinishAuthorize moves on to CameraActivity once camera and album are granted and location
 * was either granted or refused.
 */
package com.obmevel.camera.authorize

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.obmevel.baseui.basecomponent.AppStatus
import com.obmevel.baseui.basecomponent.BaseActivity
import com.obmevel.baseui.widget.FontTextView
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.album.AlbumSampleInitializer
import com.obmevel.camera.main.camera.capture.CameraActivity
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import yang.brickfw.BrickFactory

/**
 * Description: <p>授权页</p>
 */
class AuthorizeActivity : BaseActivity() {

    /**
     * Set once in onCreate from camera and storage only, so missing location alone never shows
     * this screen.
     */
    private var hasAllPermissions = false

    private var cameraSelected = false
    private var locationSelected = false
    private var albumSelected = false
    /**
     * Set on a location denial so the user can go on without location; selectLocation does not
     * clear it.
     */
    private var locationSkipped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStatus.instance().state = AppStatus.STATUS_NORMAL
        hideSystemUi()
        super.onCreate(savedInstanceState)
        BrickFactory.init()
        // The link the app was opened with (the launcher and the guide pass it on as the data);
        // navigateToCamera hands it to the camera screen.
        BasicConfig.getInstance().uri = intent.dataString

        hasAllPermissions = hasPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

        MLog.info("AuthorizeActivity", "hasAllPermissions $hasAllPermissions")
    }

    override fun onInitFinished() {
        super.onInitFinished()

        if (!hasAllPermissions) {
            setContentView(R.layout.activity_authorize)
            initPermissionItems()
        } else {
            navigateToCamera()
        }
    }

    /**
     * 按已有权限标记选项，并设置点击申请权限
     */
    private fun initPermissionItems() {
        // Pre-selecting matters because maybeFinishAuthorize only reads the flags: a permission
        // held before the screen opened must already be marked, or the condition could never be
        // met.
        if (hasPermissions(Manifest.permission.CAMERA)) {
            selectCamera()
        }

        // Storage already held also runs the sample album setup inside selectAlbum.
        if (hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            selectAlbum()
        }

        if (hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            selectLocation()
        }

        applyFonts()

        // Each tap asks again; a grant marks the item and checks whether the screen is done, a
        // denial resets the item without leaving.
        findViewById<View>(R.id.view_camera).setOnClickListener {
            requestPermissions(object : PermissionListener {
                override fun onGranted() {
                    selectCamera()
                    maybeFinishAuthorize()
                }

                override fun onDenied() {
                    deselectCamera()
                }
            }, Manifest.permission.CAMERA)
        }

        findViewById<View>(R.id.view_album).setOnClickListener {
            requestPermissions(object : PermissionListener {
                override fun onGranted() {
                    selectAlbum()
                    maybeFinishAuthorize()
                }

                override fun onDenied() {
                    deselectAlbum()
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        findViewById<View>(R.id.view_location).setOnClickListener {
            requestPermissions(object : PermissionListener {
                override fun onGranted() {
                    selectLocation()
                    maybeFinishAuthorize()
                }

                // Unlike camera and album, a location denial also checks for finishing, since
                // deselectLocation marks location as skipped.
                override fun onDenied() {
                    deselectLocation()
                    maybeFinishAuthorize()
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun applyFonts() {
        findViewById<FontTextView>(R.id.tv_title).typeface = Typeface.createFromAsset(assets, "BebasNeue-Regular.otf")
        findViewById<FontTextView>(R.id.tv_camera).typeface = Typeface.createFromAsset(assets, "BebasNeue-Regular.otf")
        findViewById<FontTextView>(R.id.tv_album).typeface = Typeface.createFromAsset(assets, "BebasNeue-Regular.otf")
        findViewById<FontTextView>(R.id.tv_location).typeface = Typeface.createFromAsset(assets, "BebasNeue-Regular.otf")
    }

    companion object

    /**
     * Swaps the item to its selected background and icon, hides the label in favour of the check
     * mark, and sets the flag maybeFinishAuthorize reads.
     */
    private fun selectCamera() {
        findViewById<View>(R.id.view_camera).setBackgroundResource(R.drawable.authorize_permission_item_selected_bg)
        findViewById<ImageView>(R.id.iv_camera).setBackgroundResource(R.drawable.authorize_icon_camera_selected)
        findViewById<FontTextView>(R.id.tv_camera).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_camera_selected).visibility = View.VISIBLE

        cameraSelected = true
    }

    /**
     * The deselect helpers are the only place a selection flag goes back to false.
     */
    private fun deselectCamera() {
        findViewById<View>(R.id.view_camera).setBackgroundResource(R.drawable.authorize_permission_item_unselected_bg)
        findViewById<ImageView>(R.id.iv_camera).setBackgroundResource(R.drawable.authorize_icon_camera_unselected)
        findViewById<FontTextView>(R.id.tv_camera).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_camera_selected).visibility = View.GONE

        cameraSelected = false
    }

    private fun selectAlbum() {
        findViewById<View>(R.id.view_album).setBackgroundResource(R.drawable.authorize_permission_item_selected_bg)
        findViewById<ImageView>(R.id.iv_album).setBackgroundResource(R.drawable.authorize_icon_album_selected)
        findViewById<FontTextView>(R.id.tv_album).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_album_selected).visibility = View.VISIBLE

        albumSelected = true

        //已授权，初始化相册
        AlbumSampleInitializer.initSampleAlbum(BasicConfig.getInstance().appContext)
    }

    private fun deselectAlbum() {
        findViewById<View>(R.id.view_album).setBackgroundResource(R.drawable.authorize_permission_item_unselected_bg)
        findViewById<ImageView>(R.id.iv_album).setBackgroundResource(R.drawable.authorize_icon_album)
        findViewById<FontTextView>(R.id.tv_album).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_album_selected).visibility = View.GONE

        albumSelected = false
    }

    private fun selectLocation() {
        findViewById<View>(R.id.view_location).setBackgroundResource(R.drawable.authorize_permission_item_selected_bg)
        findViewById<ImageView>(R.id.iv_location).setBackgroundResource(R.drawable.authorize_icon_location_selected)
        findViewById<FontTextView>(R.id.tv_location).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_location_selected).visibility = View.VISIBLE

        locationSelected = true
    }

    private fun deselectLocation() {
        findViewById<View>(R.id.view_location).setBackgroundResource(R.drawable.authorize_permission_item_unselected_bg)
        findViewById<ImageView>(R.id.iv_location).setBackgroundResource(R.drawable.authorize_icon_location_unselected)
        findViewById<FontTextView>(R.id.tv_location).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_location_selected).visibility = View.GONE

        locationSelected = false
        locationSkipped = true
    }

    private fun navigateToCamera() {
        MLog.info("AuthorizeActivity", "hasAllPermissions authorizeActivity to main")
        val intent = Intent(this, CameraActivity::class.java)
        // When CameraActivity is the base of a running task, or this activity is its task's root,
        // finish is called before the camera starts; finish is also called at the end in every
        // case.
        if (isActivityRunning(CameraActivity::class.java) || isTaskRoot) {
            finish()
        }
        MLog.info("AuthorizeActivity", "startCameraAndFinish to main uri=" + BasicConfig.getInstance().uri)
        // The URI stored in onCreate goes to the camera under the key SchemaUriString, the same
        // key maybeFinishAuthorize uses.
        intent.putExtra("SchemaUriString", BasicConfig.getInstance().uri)
        startActivity(intent)
        // The fade animations come from the login module's resources.
        overridePendingTransition(com.obmevel.login.R.anim.alpha_in, com.obmevel.login.R.anim.alpha_out)
        finish()
    }

    private fun <T> isActivityRunning(activityClass: Class<T>): Boolean {
        val activityIntent: Intent = Intent(this, activityClass)
        // If the class does not resolve to a component, the result is false without querying
        // tasks.
        val intentActivity = activityIntent.resolveActivity(packageManager)
        var isRunning = false
        if (intentActivity != null) {
            val am: ActivityManager =
                    this.getSystemService(Context.ACTIVITY_SERVICE)
                            as ActivityManager
            // Checks up to 10 running tasks and matches only each task's base activity, so
            // CameraActivity opened on top of another activity is not found.
            val list = am.getRunningTasks(10)
            MLog.info("AuthorizeActivity", "isExitCameraActivity")
            for (info in list) {
                if (info.baseActivity == intentActivity) {
                    isRunning = true
                    MLog.info("AuthorizeActivity", "isExitCameraActivity")
                }
            }
        }
        return isRunning
    }

    private fun maybeFinishAuthorize() {
        // Example: camera and album granted, location denied: locationSkipped is true, so the
        // camera opens. If location was never tapped and was not held at the start, both location
        // flags are false and the screen stays.
        if (cameraSelected && albumSelected && (locationSelected || locationSkipped)) {
            // The 500ms delay lets the selected state show before the screen changes; the launch
            // URI goes on as in navigateToCamera.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    MLog.info("AuthorizeActivity", "maybeFinishAuthorize to main")
                    startActivity(Intent(this@AuthorizeActivity, CameraActivity::class.java)
                            .putExtra("SchemaUriString", BasicConfig.getInstance().uri))
                    overridePendingTransition(com.obmevel.login.R.anim.alpha_in, com.obmevel.login.R.anim.alpha_out)
                    finish()
                }
            }, 500L)
        }
    }
}
