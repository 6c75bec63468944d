/*
 * Shows one album's image paths, taken from the fragment arguments, as a four-column grid, and
 * tells the host AvatarChooseAlbumActivity the album title and that a single album is on screen.
 * onCreateView inflates the layout and binds the views first. onActivityCreated then reads the
 * arguments, fills the adapter and swaps the loading bar for the grid.
 */
package com.obmevel.camera.main.personal.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.obmevel.baseui.animation.ToastHelper
import com.obmevel.camera.main.R
import com.obmevel.camera.main.personal.AvatarChooseAlbumActivity
import com.obmevel.camera.main.personal.fragments.adapter.ImageAdapter

class SingleAlbumFragment : Fragment() {

    companion object {}

    lateinit var recyclerView: RecyclerView
    private var imageList: ArrayList<String>? = null
    lateinit var rvAdapter: ImageAdapter
    private var bucketName: String? = null
    lateinit var loadingBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_single_album, container, false)
        initViews(view)
        return view
    }

    fun initViews(viewRoot: View) {
        recyclerView = viewRoot.findViewById(R.id.single_album_rv)
        loadingBar = viewRoot.findViewById(R.id.single_album_loading)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The creator must put the list under "IMAGE_LIST" and the name under "BUCKET_NAME". A
        // missing bundle or key gives null here.
        imageList = arguments?.getStringArrayList("IMAGE_LIST")
        bucketName = arguments?.getString("BUCKET_NAME")
        if (imageList != null) {
            // The unchecked cast needs the host to be AvatarChooseAlbumActivity, or it throws
            // ClassCastException.
            rvAdapter = ImageAdapter((activity as AvatarChooseAlbumActivity))
            recyclerView.adapter = rvAdapter
            // The span count of 4 matches ImageAdapter's position % 4 choice of cell layout.
            recyclerView.layoutManager = GridLayoutManager(activity, 4)
            rvAdapter.setImages(imageList!!)
            // setImages only copies the list, so this call is what makes the grid redraw.
            rvAdapter.notifyDataSetChanged()
            recyclerView.visibility = View.VISIBLE
            loadingBar.visibility = View.INVISIBLE
        } else {
            ToastHelper.showLong("Loading images error")
        }
        // The title falls back to an empty string when the bucket name is null or empty.
        if (activity is AvatarChooseAlbumActivity){
            (activity as AvatarChooseAlbumActivity).setAlbumTitle(if (!TextUtils.isEmpty(bucketName)) bucketName!! else "")
            (activity as AvatarChooseAlbumActivity).setSingleAlbumShown(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
