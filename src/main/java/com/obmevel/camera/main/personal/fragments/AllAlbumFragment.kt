/*
 * Lists the albums from AlbumRepository in a vertical RecyclerView, for choosing an avatar picture
 * inside AvatarChooseAlbumActivity. onCreateView finds the list and the progress bar.
 * onActivityCreated runs after it and builds the adapter from the host, attaches it, starts the
 * load and sets the host title. The albums load on the io scheduler, and the observer handles the
 * result on the main thread. On success it fills the adapter and swaps the progress bar for the
 * list; on failure it hides the progress bar and shows the error in a toast.
 */
package com.obmevel.camera.main.personal.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.obmevel.baseui.animation.ToastHelper
import com.obmevel.camera.main.R
import com.obmevel.camera.main.personal.AvatarChooseAlbumActivity
import com.obmevel.camera.main.personal.album.AlbumItem
import com.obmevel.camera.main.personal.album.AlbumRepository
import com.obmevel.camera.main.personal.fragments.adapter.AlbumListAdapter
import io.reactivex.MaybeObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *   选择头像封面-相册页面
 * */

class AllAlbumFragment : Fragment() {
    
    /**
     * Set in onActivityCreated before loadPhotos starts, so the load callbacks always find it
     * initialised.
     */
    lateinit var mRvAdapter: AlbumListAdapter
    lateinit var mRecyclerView: RecyclerView
    lateinit var mLoading: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_all_album, container, false)
        initViews(view)
        return view
    }

    fun initViews(viewRoot: View) {
        mRecyclerView = viewRoot.findViewById(R.id.all_album_rv)
        mLoading = viewRoot.findViewById(R.id.all_album_loading)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast needs the host to be AvatarChooseAlbumActivity and throws ClassCastException
        // otherwise; the title code below checks the type again.
        mRvAdapter = AlbumListAdapter(activity as AvatarChooseAlbumActivity)
        mRecyclerView.adapter = mRvAdapter
        val layoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager
      
        // Started only after the adapter and layout manager are attached, because the success path
        // writes straight into mRvAdapter.
        loadPhotos()
     
        activity?.let {
            if (activity is AvatarChooseAlbumActivity) {
                (activity as AvatarChooseAlbumActivity).setTitleText(getString(R.string.str_photos_album_pick_all_folder))
                (activity as AvatarChooseAlbumActivity).setTitleState(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadPhotos() {
         // subscribeOn moves loadAlbums onto the io pool; observeOn returns the callbacks to the
         // main thread, where the views may be touched.
         AlbumRepository.instance.loadAlbums().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
         .subscribe(object :MaybeObserver<List<AlbumItem>>{
             
             // Kept from onSubscribe so that either terminal callback can release the
             // subscription.
             lateinit var disposable: Disposable
             

             override fun onSubscribe(d: Disposable) {  
                 disposable = d
             }


             override fun onError(e: Throwable) {
                 // On failure the list stays hidden; only the progress bar is hidden and the error
                 // message is shown in a toast.
                 mLoading.visibility = View.INVISIBLE
                 ToastHelper.showLong(e.message)
                 if (!disposable.isDisposed)
                 {
                     disposable.dispose()
                 }
             }

             override fun onComplete() {
                 TODO("not implemented")
             }
             
             override fun onSuccess(t: List<AlbumItem>) {
                 handleAlbums(t)
             }

             // notifyDataSetChanged redraws every row after setAlbums; the list is shown and the
             // progress bar hidden, even when the album list is empty.
             private fun handleAlbums (t: List<AlbumItem>){
                 mRvAdapter.setAlbums(t)
                 mRvAdapter.notifyDataSetChanged()
                 mRecyclerView.visibility = View.VISIBLE
                 mLoading.visibility = View.INVISIBLE
                 if (!disposable.isDisposed)
                 {
                     disposable.dispose()
                 }
             }
         })
    }

}
