/*
 * Lets code reach the views of the video compose preview layout as properties instead of by id.
 * Each getter runs a fresh findViewById on every read and keeps nothing, so code that touches a
 * view many times should read it once into a local. The Fragment forms go through the fragment's
 * view with !!, so they work only while that view exists. The Suppress annotation turns off
 * unchecked-cast and deprecation warnings for the whole file.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_video_compose_preview

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.obmevel.camera.main.R

/*
 * What the kotlin-android-extensions plugin generated for layout/fragment_video_compose_preview.xml: one property
 * per view id, on Activity, Fragment (over its view) and View, looked up with findViewById.
 */

val Activity.rootView: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.rootView)

/**
 * Reads the fragment's view and asserts it with !!, so reading this before the fragment's view is
 * created, or after it is destroyed, throws NullPointerException instead of returning null.
 */
val Fragment.rootView: androidx.constraintlayout.widget.ConstraintLayout
    get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.rootView)

/**
 * On a View receiver the search covers only that view and its descendants, so the receiver must be
 * the view with this id or one of its ancestors, such as the inflated layout.
 */
val View.rootView: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.rootView)

/**
 * The Activity form searches the activity's window, so it finds guideline1 only after a content
 * view holding this layout has been set.
 */
val Activity.guideline1: androidx.constraintlayout.widget.Guideline
    get() = findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline1)

/**
 * Each read repeats the tree search and nothing is cached, so a view from a new inflation is found
 * fresh on the next read.
 */
val Fragment.guideline1: androidx.constraintlayout.widget.Guideline
    get() = view!!.findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline1)

/**
 * The type argument fixes the result as Guideline; a view of a different class under guideline1 in
 * the layout would fail the cast when this getter runs.
 */
val View.guideline1: androidx.constraintlayout.widget.Guideline
    get() = findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline1)

/**
 * guideline2 differs from guideline1 only in its id; renaming an id in the layout means renaming
 * the R.id reference in all three receivers.
 */
val Activity.guideline2: androidx.constraintlayout.widget.Guideline
    get() = findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline2)

val Fragment.guideline2: androidx.constraintlayout.widget.Guideline
    get() = view!!.findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline2)

val View.guideline2: androidx.constraintlayout.widget.Guideline
    get() = findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline2)

/**
 * The property name keeps the layout's underscore spelling, so the Kotlin name matches the XML id
 * exactly.
 */
val Activity.guideline_bottom: androidx.constraintlayout.widget.Guideline
    get() = findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline_bottom)

/**
 * Like the other Fragment forms, this one depends on the fragment's view being non-null at the
 * moment of the read.
 */
val Fragment.guideline_bottom: androidx.constraintlayout.widget.Guideline
    get() = view!!.findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline_bottom)

val View.guideline_bottom: androidx.constraintlayout.widget.Guideline
    get() = findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline_bottom)

/**
 * Typed as CropView, so callers reach its crop methods directly; editPhotoView uses the same class
 * under a separate id.
 */
val Activity.previewPhotoView: com.obmevel.camera.main.camera.photoedit.cropview.CropView
    get() = findViewById<com.obmevel.camera.main.camera.photoedit.cropview.CropView>(R.id.previewPhotoView)

val Fragment.previewPhotoView: com.obmevel.camera.main.camera.photoedit.cropview.CropView
    get() = view!!.findViewById<com.obmevel.camera.main.camera.photoedit.cropview.CropView>(R.id.previewPhotoView)

val View.previewPhotoView: com.obmevel.camera.main.camera.photoedit.cropview.CropView
    get() = findViewById<com.obmevel.camera.main.camera.photoedit.cropview.CropView>(R.id.previewPhotoView)

/**
 * A different id from previewPhotoView, so the two getters return two separate CropView instances
 * from the same layout.
 */
val Activity.editPhotoView: com.obmevel.camera.main.camera.photoedit.cropview.CropView
    get() = findViewById<com.obmevel.camera.main.camera.photoedit.cropview.CropView>(R.id.editPhotoView)

val Fragment.editPhotoView: com.obmevel.camera.main.camera.photoedit.cropview.CropView
    get() = view!!.findViewById<com.obmevel.camera.main.camera.photoedit.cropview.CropView>(R.id.editPhotoView)

val View.editPhotoView: com.obmevel.camera.main.camera.photoedit.cropview.CropView
    get() = findViewById<com.obmevel.camera.main.camera.photoedit.cropview.CropView>(R.id.editPhotoView)

/**
 * Typed as CropImageView, a different class from the CropView of the two ids above, though both
 * come from the cropview package.
 */
val Activity.shadowView: com.obmevel.camera.main.camera.photoedit.cropview.CropImageView
    get() = findViewById<com.obmevel.camera.main.camera.photoedit.cropview.CropImageView>(R.id.shadowView)

val Fragment.shadowView: com.obmevel.camera.main.camera.photoedit.cropview.CropImageView
    get() = view!!.findViewById<com.obmevel.camera.main.camera.photoedit.cropview.CropImageView>(R.id.shadowView)

val View.shadowView: com.obmevel.camera.main.camera.photoedit.cropview.CropImageView
    get() = findViewById<com.obmevel.camera.main.camera.photoedit.cropview.CropImageView>(R.id.shadowView)

/**
 * Typed as plain View, so only View members are reachable without a cast by the caller.
 */
val Activity.previewGesture: android.view.View
    get() = findViewById<android.view.View>(R.id.previewGesture)

val Fragment.previewGesture: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.previewGesture)

val View.previewGesture: android.view.View
    get() = findViewById<android.view.View>(R.id.previewGesture)

/**
 * Same plain View typing as previewGesture; the two are told apart only by their ids.
 */
val Activity.editGesture: android.view.View
    get() = findViewById<android.view.View>(R.id.editGesture)

val Fragment.editGesture: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.editGesture)

val View.editGesture: android.view.View
    get() = findViewById<android.view.View>(R.id.editGesture)

/**
 * Plain View like the gesture views; any subclass set for it in the layout is not visible through
 * this property.
 */
val Activity.unableEditView: android.view.View
    get() = findViewById<android.view.View>(R.id.unableEditView)

val Fragment.unableEditView: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.unableEditView)

val View.unableEditView: android.view.View
    get() = findViewById<android.view.View>(R.id.unableEditView)

/**
 * Typed as TextView, so setText and the other text methods are reachable directly.
 */
val Activity.unableCropEdit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.unableCropEdit)

val Fragment.unableCropEdit: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.unableCropEdit)

val View.unableCropEdit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.unableCropEdit)

/**
 * Plain View typing; callers can change visibility or background but reach nothing
 * subclass-specific.
 */
val Activity.darkBackgroundView: android.view.View
    get() = findViewById<android.view.View>(R.id.darkBackgroundView)

val Fragment.darkBackgroundView: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.darkBackgroundView)

val View.darkBackgroundView: android.view.View
    get() = findViewById<android.view.View>(R.id.darkBackgroundView)

/**
 * topBackBtn, topSwitchBtn, topDeleteBtn, topVideoPreviewBtn, downloadBtn and btnBottom are all
 * typed as ImageView, so click handling on them goes through View.setOnClickListener.
 */
val Activity.topBackBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.topBackBtn)

val Fragment.topBackBtn: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.topBackBtn)

val View.topBackBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.topBackBtn)

val Activity.topSwitchBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.topSwitchBtn)

val Fragment.topSwitchBtn: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.topSwitchBtn)

val View.topSwitchBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.topSwitchBtn)

val Activity.topDeleteBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.topDeleteBtn)

val Fragment.topDeleteBtn: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.topDeleteBtn)

val View.topDeleteBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.topDeleteBtn)

/**
 * Typed as the FontTextView class from the baseui widget package, as are speedText and the two
 * guide texts further down.
 */
val Activity.topVideoPreviewTextView: com.obmevel.baseui.widget.FontTextView
    get() = findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.topVideoPreviewTextView)

val Fragment.topVideoPreviewTextView: com.obmevel.baseui.widget.FontTextView
    get() = view!!.findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.topVideoPreviewTextView)

val View.topVideoPreviewTextView: com.obmevel.baseui.widget.FontTextView
    get() = findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.topVideoPreviewTextView)

val Activity.topVideoPreviewBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.topVideoPreviewBtn)

val Fragment.topVideoPreviewBtn: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.topVideoPreviewBtn)

val View.topVideoPreviewBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.topVideoPreviewBtn)

val Activity.downloadBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.downloadBtn)

val Fragment.downloadBtn: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.downloadBtn)

val View.downloadBtn: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.downloadBtn)

val Activity.btnBottom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.btnBottom)

val Fragment.btnBottom: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.btnBottom)

val View.btnBottom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.btnBottom)

/**
 * Typed as RelativeLayout, so children can be added or found under it through the ViewGroup API.
 */
val Activity.selectedBg: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.selectedBg)

val Fragment.selectedBg: android.widget.RelativeLayout
    get() = view!!.findViewById<android.widget.RelativeLayout>(R.id.selectedBg)

val View.selectedBg: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.selectedBg)

/**
 * The only getter whose type comes from the com.selmetix package; the layout must hold a
 * VideoComposeRecyclerView at this id for the cast to hold.
 */
val Activity.photoRecyclerView: com.selmetix.me.videoeditproject.VideoComposeRecyclerView
    get() = findViewById<com.selmetix.me.videoeditproject.VideoComposeRecyclerView>(R.id.photoRecyclerView)

val Fragment.photoRecyclerView: com.selmetix.me.videoeditproject.VideoComposeRecyclerView
    get() = view!!.findViewById<com.selmetix.me.videoeditproject.VideoComposeRecyclerView>(R.id.photoRecyclerView)

val View.photoRecyclerView: com.selmetix.me.videoeditproject.VideoComposeRecyclerView
    get() = findViewById<com.selmetix.me.videoeditproject.VideoComposeRecyclerView>(R.id.photoRecyclerView)

/**
 * backwardBtn, stopBtn, forewardBtn and editOkBtn are typed as Button rather than ImageView like
 * the top bar icons.
 */
val Activity.backwardBtn: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.backwardBtn)

val Fragment.backwardBtn: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.backwardBtn)

val View.backwardBtn: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.backwardBtn)

val Activity.stopBtn: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.stopBtn)

val Fragment.stopBtn: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.stopBtn)

val View.stopBtn: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.stopBtn)

/**
 * The R.id reference uses the id spelling exactly as it stands in the layout, so the two must stay
 * in step.
 */
val Activity.forewardBtn: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.forewardBtn)

val Fragment.forewardBtn: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.forewardBtn)

val View.forewardBtn: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.forewardBtn)

/**
 * Typed as RingTextView from the baseui widget package.
 */
val Activity.playSpeed: com.obmevel.baseui.widget.RingTextView
    get() = findViewById<com.obmevel.baseui.widget.RingTextView>(R.id.playSpeed)

val Fragment.playSpeed: com.obmevel.baseui.widget.RingTextView
    get() = view!!.findViewById<com.obmevel.baseui.widget.RingTextView>(R.id.playSpeed)

val View.playSpeed: com.obmevel.baseui.widget.RingTextView
    get() = findViewById<com.obmevel.baseui.widget.RingTextView>(R.id.playSpeed)

/**
 * Typed as SpeedControlerView, spelled as the class stands, from the camera video ui view package.
 */
val Activity.speedView: com.obmevel.camera.main.camera.video.ui.view.SpeedControlerView
    get() = findViewById<com.obmevel.camera.main.camera.video.ui.view.SpeedControlerView>(R.id.speedView)

val Fragment.speedView: com.obmevel.camera.main.camera.video.ui.view.SpeedControlerView
    get() = view!!.findViewById<com.obmevel.camera.main.camera.video.ui.view.SpeedControlerView>(R.id.speedView)

val View.speedView: com.obmevel.camera.main.camera.video.ui.view.SpeedControlerView
    get() = findViewById<com.obmevel.camera.main.camera.video.ui.view.SpeedControlerView>(R.id.speedView)

val Activity.speedText: com.obmevel.baseui.widget.FontTextView
    get() = findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.speedText)

val Fragment.speedText: com.obmevel.baseui.widget.FontTextView
    get() = view!!.findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.speedText)

val View.speedText: com.obmevel.baseui.widget.FontTextView
    get() = findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.speedText)

val Activity.editOkBtn: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.editOkBtn)

val Fragment.editOkBtn: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.editOkBtn)

val View.editOkBtn: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.editOkBtn)

/**
 * guide_photo_import_cover and guide_long_press_cover are plain Views, so only generic View
 * properties are set through them.
 */
val Activity.guide_photo_import_cover: android.view.View
    get() = findViewById<android.view.View>(R.id.guide_photo_import_cover)

val Fragment.guide_photo_import_cover: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.guide_photo_import_cover)

val View.guide_photo_import_cover: android.view.View
    get() = findViewById<android.view.View>(R.id.guide_photo_import_cover)

val Activity.guide_photo_import_txt: com.obmevel.baseui.widget.FontTextView
    get() = findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.guide_photo_import_txt)

val Fragment.guide_photo_import_txt: com.obmevel.baseui.widget.FontTextView
    get() = view!!.findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.guide_photo_import_txt)

val View.guide_photo_import_txt: com.obmevel.baseui.widget.FontTextView
    get() = findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.guide_photo_import_txt)

val Activity.photo_import_guide_arrow: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.photo_import_guide_arrow)

val Fragment.photo_import_guide_arrow: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.photo_import_guide_arrow)

val View.photo_import_guide_arrow: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.photo_import_guide_arrow)

/**
 * photo_import_guide_button is a RelativeLayout, not a Button, so its children are reached through
 * it or through their own properties.
 */
val Activity.photo_import_guide_button: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.photo_import_guide_button)

val Fragment.photo_import_guide_button: android.widget.RelativeLayout
    get() = view!!.findViewById<android.widget.RelativeLayout>(R.id.photo_import_guide_button)

val View.photo_import_guide_button: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.photo_import_guide_button)

val Activity.guide_long_press_cover: android.view.View
    get() = findViewById<android.view.View>(R.id.guide_long_press_cover)

val Fragment.guide_long_press_cover: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.guide_long_press_cover)

val View.guide_long_press_cover: android.view.View
    get() = findViewById<android.view.View>(R.id.guide_long_press_cover)

/**
 * Typed as SVGAImageView from com.opensource.svgaplayer, the same class as guide_long_image.
 */
val Activity.guide_long_press_svga: com.opensource.svgaplayer.SVGAImageView
    get() = findViewById<com.opensource.svgaplayer.SVGAImageView>(R.id.guide_long_press_svga)

val Fragment.guide_long_press_svga: com.opensource.svgaplayer.SVGAImageView
    get() = view!!.findViewById<com.opensource.svgaplayer.SVGAImageView>(R.id.guide_long_press_svga)

val View.guide_long_press_svga: com.opensource.svgaplayer.SVGAImageView
    get() = findViewById<com.opensource.svgaplayer.SVGAImageView>(R.id.guide_long_press_svga)

/**
 * guide_long_image is also an SVGAImageView, so both guide animations go through the same player
 * API.
 */
val Activity.guide_long_image: com.opensource.svgaplayer.SVGAImageView
    get() = findViewById<com.opensource.svgaplayer.SVGAImageView>(R.id.guide_long_image)

val Fragment.guide_long_image: com.opensource.svgaplayer.SVGAImageView
    get() = view!!.findViewById<com.opensource.svgaplayer.SVGAImageView>(R.id.guide_long_image)

val View.guide_long_image: com.opensource.svgaplayer.SVGAImageView
    get() = findViewById<com.opensource.svgaplayer.SVGAImageView>(R.id.guide_long_image)

val Activity.guide_long_press_txt: com.obmevel.baseui.widget.FontTextView
    get() = findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.guide_long_press_txt)

val Fragment.guide_long_press_txt: com.obmevel.baseui.widget.FontTextView
    get() = view!!.findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.guide_long_press_txt)

/**
 * Last of the view getters; a new id in the layout needs its own three properties here to be
 * reachable this way.
 */
val View.guide_long_press_txt: com.obmevel.baseui.widget.FontTextView
    get() = findViewById<com.obmevel.baseui.widget.FontTextView>(R.id.guide_long_press_txt)
