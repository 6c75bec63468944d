/*
 * Hosts the avatar picker's three steps in one container and replaces the fragment at each step.
 * The folder list is added without a back stack entry and the later steps with one, so popping
 * goes back one step. The editShown flag is set when a picture opens and cleared by cancelEdit,
 * and it decides whether back asks for confirmation or pops. singleAlbumShown and titleState are
 * only recorded here for callers to set and read.
 */
package com.obmevel.camera.main.personal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obmevel.baseui.basecomponent.BaseActivity
import com.obmevel.camera.main.R
import com.obmevel.camera.main.personal.album.AlbumItem
import com.obmevel.camera.main.personal.dialog.QuitCenterDialog
import com.obmevel.camera.main.personal.fragments.AllAlbumFragment
import com.obmevel.camera.main.personal.fragments.AvatarEditFragment
import com.obmevel.camera.main.personal.fragments.SingleAlbumFragment

/**
 * Choosing a new avatar: the list of gallery folders ([AllAlbumFragment]), a folder's pictures
 * ([SingleAlbumFragment]), then the chosen picture in the editor ([AvatarEditFragment]). Back goes
 * one step up; leaving the editor by back asks first ([QuitCenterDialog]).
 */
class AvatarChooseAlbumActivity : BaseActivity() {

    private lateinit var titleView: TextView
    private lateinit var backView: View
    var singleAlbumShown = false
        private set
    var editShown = false
        private set
    var titleState = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avatar_choose_album)
        titleView = findViewById(R.id.avatar_choose_title)
        backView = findViewById(R.id.avatar_choose_back)
        backView.setOnClickListener { onBackPressed() }
        // On recreation the fragment manager restores the shown fragment, so the folder list is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(AllAlbumFragment(), false)
        }
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.avatar_choose_container, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        // Allowing state loss lets the switch commit even after the activity's state is saved,
        // though the change may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    fun setTitleText(text: String) {
        titleView.text = text
    }

    /** true while a single folder or the editor is shown (the title then names the folder). */
    fun setTitleState(state: Boolean) {
        titleState = state
        titleView.isSelected = state
    }

    fun setAlbumTitle(title: String) {
        setTitleText(title)
        // Showing a folder name always puts the title in its selected state.
        setTitleState(true)
    }

    fun setSingleAlbumShown(shown: Boolean) {
        singleAlbumShown = shown
    }

    fun onAlbumClicked(album: AlbumItem) {
        val fragment = SingleAlbumFragment()
        val args = Bundle()
        // Copies the folder's paths so the fragment's arguments don't share the album's mutable
        // list.
        args.putStringArrayList("IMAGE_LIST", ArrayList(album.images))
        args.putString("BUCKET_NAME", album.name)
        fragment.arguments = args
        showFragment(fragment, true)
    }

    fun onImageClicked(path: String) {
        val fragment = AvatarEditFragment()
        val args = Bundle()
        args.putString("IMAGE_PATH", path)
        fragment.arguments = args
        // Set before the transaction, so a back press right after it already asks for
        // confirmation.
        editShown = true
        showFragment(fragment, true)
    }

    /** Leaves the editor for the folder it was opened from. */
    fun cancelEdit() {
        if (editShown) {
            editShown = false
            // Pops the editor entry pushed by onImageClicked and returns to the folder.
            supportFragmentManager.popBackStack()
        }
    }

    override fun onBackPressed() {
        when {
            // In the editor, back only shows the quit dialog, and the editor stays until something
            // calls cancelEdit.
            editShown -> QuitCenterDialog().show(supportFragmentManager, "QuitCenterDialog")
            supportFragmentManager.backStackEntryCount > 0 -> {
                supportFragmentManager.popBackStack()
                // Clears the single-folder flag after popping. With only the folder page on the
                // stack, this returns to the folder list.
                singleAlbumShown = false
            }
            else -> finish()
        }
    }
}
