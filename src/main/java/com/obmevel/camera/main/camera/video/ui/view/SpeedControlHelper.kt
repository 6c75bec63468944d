/*
 * Runs a playback speed picker on the video compose preview. Tapping the round speed button shows
 * a SpeedControlerView with nine speed steps, shrinks away the forward and backward arrow buttons,
 * and slides the button to the x position of the current step. Picks arrive through
 * onSpeedChanged, which updates the labels, the compose model and the recycler's layout manager.
 * HideControl then posts two delayed runnables: at 1900 ms the button slides back and the arrows
 * return, and at 2000 ms the picker is hidden. init must run after the fragment's view exists,
 * because it creates every lateinit list, animator and the HideControl that later calls read.
 */
package com.obmevel.camera.main.camera.video.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.view.View
import android.widget.Button
import com.selmetix.me.videoeditproject.VideoComposeLayoutManager
import com.selmetix.me.videoeditproject.VideoComposeRecyclerView
import com.obmevel.basesdk.util.ScreenUtils
import com.obmevel.baseui.animation.ViewAnimators
import com.obmevel.baseui.widget.FontTextView
import com.obmevel.baseui.widget.RingTextView
import com.obmevel.camera.main.R
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter
import com.obmevel.camera.main.camera.video.ui.VideoComposePreviewFragment
import com.obmevel.camera.main.camera.video.ui.VideoExportSpeed
import com.yy.mobile.util.DimenConverter
import com.yy.mobile.util.log.MLog

/**
 * Works as the SpeedChangeListener of the speedView, so the picker's touches and selections flow
 * back into this helper.
 */
class SpeedControlHelper(val fragment: VideoComposePreviewFragment, private val rootView: View): SpeedControlerView.SpeedChangeListener {
    private lateinit var vibrator: Vibrator
    private lateinit var textList: ArrayList<VideoExportSpeed>
    private lateinit var xList: ArrayList<Int>
    private lateinit var textAnimator: AnimatorSet
    private lateinit var arrowAnimatorIn: AnimatorSet
    private lateinit var arrowAnimatorOut: AnimatorSet
    private lateinit var speedViewAniIn: ObjectAnimator
    private lateinit var speedViewAniOut: ObjectAnimator
    private lateinit var speedAnimatorOut: AnimatorSet

    /**
     * Pixel x of the selected step, taken from xList; animatePlaySpeedIn and animatePlaySpeedOut
     * read it to compute the button's translation.
     */
    var currentX: Float = 0f
    private var spacing: Int = 0
    /**
     * Index into textList; the default of 1 is replaced in initSpeedView by the album entity's
     * stored index.
     */
    var speedIndex: Int = 1
        private set
    private var centerX: Float = 0f

    /**
     * Both getters index textList, so they throw before init has filled it.
     */
    val currentImageExportTime: Float
        get() = textList[speedIndex].imageExportTime
    val currentSpeed: Float
        get() = textList[speedIndex].speed

    private var posX = 2.0f
    private var baseScale = 2.0f

    /**
     * Assigned in initAnimators, so cancelHide called before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hideControl: HideControl

    /**
     * The click listener is only registered here and fires later, by which time initSpeedView has
     * set every field it reads.
     */
    fun init() {
        initPlaySpeedButton()
        initSpeedView()
    }

    fun cancelHide() {
        hideControl.cancelAllCallbacks()
    }

    @SuppressLint("MissingPermission")
    private fun initPlaySpeedButton() {
        fragment.requireView().findViewById<RingTextView>(R.id.playSpeed).setRingColor(Color.parseColor("#ffffff"))
        fragment.requireView().findViewById<RingTextView>(R.id.playSpeed).setRingWidth(ScreenUtils.dpToPx(1.5f, fragment.context).toInt())

        // On tap, the picker is made visible but starts at alpha 0; the arrows shrink out, the
        // text pulse plays, the button slides to its step, and both hide timers are armed.
        fragment.requireView().findViewById<RingTextView>(R.id.playSpeed).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).visibility = View.VISIBLE
                speedViewAniIn.start()
                arrowAnimatorOut.start()
                textAnimator.start()
                MLog.error("SpeedControler", "playSpeed Click")
                // Must be set before animatePlaySpeedIn, which takes its target from currentX.
                currentX = xList!![speedIndex] * 1.0f
                animatePlaySpeedIn()
                scheduleHideControl()
                CaptureReporter.reportMusicSelect()
                vibrator.vibrate(20)
            }
        })
    }

    /**
     * Places the first step 54 dp from the left edge and spreads the rest evenly. For example,
     * width 1080 with 54 dp = 162 px gives spacing (1080 - 324) / 8 = 94, so the points are 162,
     * 256 … 914.
     */
    private fun initXList() {
        xList = ArrayList()
        val width = ScreenUtils.getScreenWidth(fragment.context)
        var firstX: Int = ScreenUtils.dpToPx(54f, fragment.context).toInt()
        // Integer division drops the remainder, and the list needs at least two entries or this
        // divides by zero.
        spacing = (width - firstX * 2) / (textList!!.size - 1)
        for (i in 1..textList!!.size) {
            xList!!.add(firstX)
            firstX += spacing
        }

        // Translations are computed as currentX - centerX, which lands the button on its step only
        // if it rests at the screen's horizontal center.
        centerX = width * 1f / 2
        posX = centerX
    }

    private fun initSpeedView() {
        vibrator = fragment.activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setBackGroundHeight(ScreenUtils.dpToPx(25.0f, fragment!!.context).toInt())
        fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setTextSize(DimenConverter.sp2px(fragment!!.context, 15.0f))
        fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setSpeedPointMargin(ScreenUtils.dpToPx(34.0f, fragment!!.context).toInt())
        fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setButtonWidth(ScreenUtils.dpToPx(40.0f, fragment!!.context).toInt())
        fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setOutRingWidth(ScreenUtils.dpToPx(3.0f, fragment!!.context).toInt())
        fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setSpeedPointWith(ScreenUtils.dpToPx(2.0f, fragment!!.context).toInt())
        // Routes the picker's selections to onSpeedChanged and its touches to onTouchStart.
        fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setSpeedChangeListener(this)

        // The position of each entry is its speed index. Each entry holds a label, a frame count
        // and the per-frame time that calcFrameTime derives from that count.
        textList = ArrayList<VideoExportSpeed>()
        textList!!.add(VideoExportSpeed("0.6X", 4, calcFrameTime(4)))
        textList!!.add(VideoExportSpeed("0.7X", 6, calcFrameTime(6)))
        textList!!.add(VideoExportSpeed("0.8X", 8, calcFrameTime(8)))
        textList!!.add(VideoExportSpeed("0.9X", 10, calcFrameTime(10)))
        textList!!.add(VideoExportSpeed("1.0X", 12, calcFrameTime(12)))
        textList!!.add(VideoExportSpeed("1.1X", 13, calcFrameTime(13)))
        textList!!.add(VideoExportSpeed("1.2X", 14, calcFrameTime(14)))
        textList!!.add(VideoExportSpeed("1.3X", 15, calcFrameTime(15)))
        textList!!.add(VideoExportSpeed("1.4X", 16, calcFrameTime(16)))

        fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setTextList(textList)
        // The stored index must lie within 0..8, or the picker and the textList lookup below are
        // out of range.
        fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).selectIndex(fragment.mComposeModel.albumEntity.speedIndex)

        fragment.requireView().findViewById<RingTextView>(R.id.playSpeed).setText(textList!!.get(fragment.mComposeModel.albumEntity.speedIndex).getSpeedName())
        speedIndex = fragment.mComposeModel.albumEntity.speedIndex

        // Runs after textList is filled because spacing depends on its size; the animators come
        // last because they capture the views.
        initXList()
        initAnimators()
    }

    /**
     * Uses ViewAnimators to move the two arrows from opposite offsets of a quarter screen width
     * back to their origin and fade them from 0 to 1, all over 500 ms.
     */
    fun animateSpeedOnButtons() {
        val distance = ScreenUtils.getScreenWidth(fragment.context) / 4

        ViewAnimators.translateToOrigin(fragment.requireView().findViewById<Button>(R.id.backwardBtn), distance, 0, 500);
        ViewAnimators.fade(fragment.requireView().findViewById<Button>(R.id.backwardBtn), 0.0f, 1f, 500);

        ViewAnimators.translateToOrigin(fragment.requireView().findViewById<Button>(R.id.forewardBtn), -distance, 0, 500);
        ViewAnimators.fade(fragment.requireView().findViewById<Button>(R.id.forewardBtn), 0.0f, 1f, 500);
    }

    private fun initAnimators() {
        textAnimator = AnimatorSet()
        arrowAnimatorIn = AnimatorSet()
        arrowAnimatorOut = AnimatorSet()

        // The five keyframes split the 1500 ms into four 375 ms steps. Alpha rises to 1 by 375 ms,
        // holds, then fades out from 1125 ms to 1500 ms.
        val animator1 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<FontTextView>(R.id.speedText), "scale", 0f, 1f, 1f, 1f, 1f)
        val animator2 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<FontTextView>(R.id.speedText), "alpha", 0f, 1.0f, 1f, 1f, 0.0f)
        textAnimator.setDuration(1500).play(animator2).with(animator1)

        hideControl = HideControl()
        // speed view fade animators
        speedViewAniOut = ObjectAnimator.ofFloat(fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView), "alpha", 1.0f, 0.0f)
        speedViewAniOut.setDuration(200)

        // Six keyframes give five 60 ms steps, so alpha stays 0 for 240 ms and rises only in the
        // last 60 ms, after the 200 ms arrow shrink has ended.
        speedViewAniIn = ObjectAnimator.ofFloat(fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView), "alpha", 0f, 0f, 0f, 0f, 0f, 1f)
        speedViewAniIn.setDuration(300)

        // Once the picker is opaque, it draws its own speed button and the separate playSpeed
        // button is removed.
        speedViewAniIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setShowSpeedButton(true)

                fragment.requireView().findViewById<RingTextView>(R.id.playSpeed).visibility = View.GONE
            }
        })

        //clear arrowButtons animator
        val animator3 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.forewardBtn), "scaleX", 1f, 0.3f)
        // The arrows shrink to 0.3 and move 50 px outward together over 200 ms.
        val animator4 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.forewardBtn), "translationX", 0f, 50f)
        val animator5 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.forewardBtn), "scaleY", 1f, 0.3f)

        var animator6 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.backwardBtn), "scaleX", 1f, 0.3f)
        var animator7 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.backwardBtn), "translationX", 0f, -50f)
        var animator8 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.backwardBtn), "scaleY", 1f, 0.3f)

        arrowAnimatorOut.play(animator3).with(animator5).with(animator4).with(animator6).with(animator8).with(animator7)
        arrowAnimatorOut.setDuration(200)

        // The arrows end as GONE; HideHandler makes them VISIBLE again when the picker hides.
        arrowAnimatorOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                fragment.requireView().findViewById<Button>(R.id.forewardBtn).visibility = View.GONE
                fragment.requireView().findViewById<Button>(R.id.backwardBtn).visibility = View.GONE
            }
        })


        // arrow buttons show animator
        val animator9 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.forewardBtn), "scaleX", 0f, 1f)
        // This reverses the shrink, growing the arrows from scale 0 and moving them back from 50
        // px out to their origin.
        val animator10 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.forewardBtn), "translationX", 50f, 0f)
        val animator11 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.forewardBtn), "scaleY", 0f, 1f)

        var animator12 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.backwardBtn), "scaleX", 0f, 1f)
        var animator13 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.backwardBtn), "translationX", -50f, 0f)
        var animator14 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<Button>(R.id.backwardBtn), "scaleY", 0f, 1f)

        arrowAnimatorIn.play(animator9).with(animator11).with(animator10).with(animator12).with(animator14).with(animator13)
        arrowAnimatorIn.setDuration(200)

        // Dips the button to 0.7 scale and back; each slide sets its duration before starting it.
        speedAnimatorOut = AnimatorSet()
        var animator15 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<RingTextView>(R.id.playSpeed), "scaleX", 1f, 0.7f, 1f)
        var animator16 = ObjectAnimator.ofFloat(fragment.requireView().findViewById<RingTextView>(R.id.playSpeed), "scaleY", 1f, 0.7f, 1f)
        speedAnimatorOut.play(animator15).with(animator16)
    }

    private fun animatePlaySpeedIn() {
        // This moves the button from rest to its step; posX accumulates the same offset.
        var moveAnimator = ObjectAnimator.ofFloat(fragment.requireView().findViewById<RingTextView>(R.id.playSpeed), "translationX", 0f, currentX - centerX)
        posX += (currentX - centerX)
        // The duration is 100 ms per step away from the middle index (8 / 2 = 4), with a floor of
        // 200. For example, index 0 gives 400 ms, and index 5 gives 100, which is raised to 200.
        if (Math.abs(speedIndex - (textList.size - 1) / 2) * 100 < 200) {
            moveAnimator.setDuration(200)
            speedAnimatorOut.setDuration(200)
        } else {
            moveAnimator.setDuration((Math.abs(speedIndex - (textList.size - 1) / 2) * 100).toLong())
            speedAnimatorOut.setDuration((Math.abs(speedIndex - (textList.size - 1) / 2) * 100).toLong())
        }
        moveAnimator.start()
        speedAnimatorOut.start()
    }

    private fun animatePlaySpeedOut() {
        // The button starts from the x of the step picked last, because onSpeedChanged updates
        // currentX.
        val moveAnimator = ObjectAnimator.ofFloat(fragment.requireView().findViewById<RingTextView>(R.id.playSpeed), "translationX", currentX - centerX, 0f)
        moveAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).setShowSpeedButton(false)
                // While cropControler is editing, the button stays hidden.
                if (!fragment.cropControler.isEditing) {
                    fragment.requireView().findViewById<RingTextView>(R.id.playSpeed).visibility = View.VISIBLE
                }
            }
        })
        if (Math.abs(speedIndex - (textList.size - 1) / 2) * 100 < 200) {
            moveAnimator.setDuration(200)
            speedAnimatorOut.setDuration(200)
        } else {
            moveAnimator.setDuration((Math.abs(speedIndex - (textList.size - 1) / 2) * 100).toLong())
            speedAnimatorOut.setDuration((Math.abs(speedIndex - (textList.size - 1) / 2) * 100).toLong())
        }
        moveAnimator.start()
        speedAnimatorOut.start()
    }

    inner class HideControl {
        private val handler: HideHandler = HideHandler()
        /**
         * Each runnable only posts a message, and HideHandler acts on it according to its what
         * value.
         */
        private val hideRunnable: Runnable = Runnable { handler.obtainMessage(hideMessageWhat).sendToTarget() }
        private val arrowRunnable: Runnable = Runnable { handler.obtainMessage(showMessageWhat).sendToTarget() }

        /**
         * The runnables above read these ids only when they run, by which time the properties are
         * initialized.
         */
        val showMessageWhat = 2
        val hideMessageWhat = 1


        fun cancelHideDelayed() {
            handler.removeCallbacks(hideRunnable)
        }

        /**
         * Removing before posting means repeated calls restart the 2000 ms timer rather than queue
         * several hides.
         */
        fun scheduleHide() {
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 2000L)
        }

        fun scheduleArrowShow() {
            handler.removeCallbacks(arrowRunnable)
            // At 1900 ms the button and arrows start returning, 100 ms before the picker hides.
            handler.postDelayed(arrowRunnable, 1900L)
        }

        /**
         * This removes only pending runnables; a message that a runnable has already sent is still
         * delivered.
         */
        fun cancelAllCallbacks() {
            handler.removeCallbacks(hideRunnable)
            handler.removeCallbacks(arrowRunnable)
        }

        /**
         * The no-argument Handler constructor binds to the looper of the thread that creates
         * HideControl.
         */
        inner class HideHandler : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == hideMessageWhat) {
                    fragment.requireView().findViewById<SpeedControlerView>(R.id.speedView).visibility = View.GONE
                    fragment.requireView().findViewById<Button>(R.id.forewardBtn).visibility = View.VISIBLE
                    fragment.requireView().findViewById<Button>(R.id.backwardBtn).visibility = View.VISIBLE
                    // A fade still running is finished first, so the new one starts again from
                    // alpha 1.
                    if (speedViewAniOut.isRunning) {
                        speedViewAniOut.end()
                    }
                    speedViewAniOut.start()
                } else if (msg.what == showMessageWhat) {
                    animatePlaySpeedOut()
                    arrowAnimatorIn.start()
                }
            }
        }
    }

    /**
     * Returns 1000 / ((base + extra) * frameCount) as a float. For example, if base + extra is 10,
     * a frameCount of 4 gives 1000 / 40 = 25.
     */
    private fun calcFrameTime(frameCount: Int): Float {
        return 1000 / ((VideoComposePreviewFragment.getBaseFrames() + VideoComposePreviewFragment.getExtraFrames()) * frameCount).toFloat()
    }

    private fun scheduleHideControl() {
        hideControl.scheduleHide()
        hideControl.scheduleArrowShow()
    }

    @SuppressLint("MissingPermission")
    override fun onSpeedChanged(speedIndex: Int) {
        vibrator.vibrate(20)
        this.speedIndex = speedIndex

        val speedText = fragment.requireView().findViewById<FontTextView>(R.id.speedText)
        speedText.setText(textList!!.get(speedIndex).getSpeedName())
        fragment.requireView().findViewById<RingTextView>(R.id.playSpeed).setText(textList!!.get(speedIndex).getSpeedName())
        fragment.mComposeModel.updateAlbumType(speedIndex)

        val layoutManager = fragment.requireView().findViewById<VideoComposeRecyclerView>(R.id.photoRecyclerView).getLayoutManager()
        // The speed factor is passed on only when the recycler uses a VideoComposeLayoutManager.
        if (layoutManager is VideoComposeLayoutManager) {
            layoutManager.speedFactor = textList!!.get(speedIndex).getSpeed()
        }

        // The pulse is cancelled first so a quick series of picks restarts it from alpha 0.
        if (textAnimator.isRunning) {
            textAnimator.cancel()
        }
        textAnimator.start()
        // This is read later by animatePlaySpeedOut, so the button returns from the newly picked
        // step.
        currentX = xList!!.get(speedIndex) * 1.0f
    }

    /**
     * Every touch on the picker restarts both timers, so the picker stays open while the user is
     * dragging.
     */
    override fun onTouchStart() {
        scheduleHideControl()
    }


}
