/*
 * Typed access to the area picker's views: the close area, the region list and a custom
 * QuickSideBarView. Each read repeats the findViewById search, and a missing id or another view
 * class fails at the read rather than yielding null.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_select_phone_area

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.obmevel.login.R

/*
 * What the kotlin-android-extensions plugin generated for layout/fragment_select_phone_area.xml: one property per
 * view id, on Activity, Fragment (over its view) and View, looked up with findViewById.
 */

val Activity.close_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.close_layout)

/**
 * view!! throws NullPointerException when the fragment has no view, before onCreateView returns or
 * after onDestroyView.
 */
val Fragment.close_layout: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.close_layout)

val View.close_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.close_layout)

val Activity.region_recycleview: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.region_recycleview)

val Fragment.region_recycleview: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.region_recycleview)

val View.region_recycleview: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.region_recycleview)

/**
 * The custom widget is named by its full class name, so moving that class to another package
 * breaks this file.
 */
val Activity.quickSideBarView: com.obmevel.baseui.widget.QuickSideBarView
    get() = findViewById<com.obmevel.baseui.widget.QuickSideBarView>(R.id.quickSideBarView)

val Fragment.quickSideBarView: com.obmevel.baseui.widget.QuickSideBarView
    get() = view!!.findViewById<com.obmevel.baseui.widget.QuickSideBarView>(R.id.quickSideBarView)

val View.quickSideBarView: com.obmevel.baseui.widget.QuickSideBarView
    get() = findViewById<com.obmevel.baseui.widget.QuickSideBarView>(R.id.quickSideBarView)
