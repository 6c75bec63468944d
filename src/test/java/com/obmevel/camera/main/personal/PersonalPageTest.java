/*
 * Exercises the personal page and the avatar picker through their real views and fragment
 * managers. Tests perform clicks, then idle the main looper so fragment transactions and dialogs
 * commit. The next started activity, or the fragment in the picker's container, shows where each
 * click led. The picker moves from the folder list to one folder's SingleAlbumFragment, then to an
 * AvatarEditFragment, and back to the folder on cancel. Saving goes through the IUserService
 * registered with ServiceManager; one test replaces that service with its own implementation and
 * the After method puts the original back.
 */
package com.obmevel.camera.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obmevel.baseapi.service.share.wrapper.PlatformData;
import com.obmevel.baseapi.service.user.IUserService;
import com.obmevel.baseapi.service.user.IUserInfo;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.camera.login.ui.LoginActivity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.personal.album.AlbumItem;
import com.obmevel.camera.main.personal.dialog.LogoutBottomDialog;
import com.obmevel.camera.main.personal.dialog.QuitCenterDialog;
import com.obmevel.camera.main.personal.fragments.AvatarEditFragment;
import com.obmevel.camera.main.personal.fragments.SingleAlbumFragment;
import com.obmevel.camera.userinfo.UserInfo;
import com.yy.mobile.config.BasicConfig;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 29: the personal page (opened with the user's uid), choosing and editing the avatar, and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalPageTest {

    /** The app's user service, put back after a test that stands in for it. */
    private IUserService userService;

    /**
     * Gives BasicConfig the test application as its context, plus relative log and root folder
     * names, before any activity is built.
     */
    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        BasicConfig.getInstance().setLogDir("logs");
        BasicConfig.getInstance().setRootDir("camera");
    }

    @After
    public void restoreUserService() {
        // Only the save test fills userService. The other tests leave it null, so nothing is
        // re-registered after them.
        if (userService != null) {
            ServiceManager.getInstance().register(IUserService.class, userService);
        }
    }

    private PersonalMainActivity openPersonalPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalMainActivity.class);
        // Passes the uid under the key defined by the activity's companion; getUid must return 42
        // afterwards.
        intent.putExtra(PersonalMainActivity.Companion.getUidKey(), 42L);
        return Robolectric.buildActivity(PersonalMainActivity.class, intent).setup().get();
    }

    @Test
    public void logoutFromThePersonalPageOpensTheLoginScreen() {
        PersonalMainActivity page = openPersonalPage();
        assertEquals(42L, page.getUid());

        page.findViewById(R.id.personal_logout).performClick();
        // Idling the main looper lets the dialog's fragment transaction commit, so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag("LogoutBottomDialog");
        assertTrue(dialog instanceof LogoutBottomDialog);

        // Clicking logout_item inside the dialog's view must start the login screen from the page
        // itself, as shadowOf(page) records.
        dialog.getView().findViewById(R.id.logout_item).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theAvatarOpensTheAvatarPicker() {
        PersonalMainActivity page = openPersonalPage();
        page.findViewById(R.id.personal_avatar).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AvatarChooseAlbumActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFolderThenAPictureOpenTheEditorAndCancelGoesBackToTheFolder() {
        // Built with no Intent extras. After idling, the title shows the all-folders string, which
        // is the picker's starting state.
        AvatarChooseAlbumActivity picker = Robolectric.buildActivity(AvatarChooseAlbumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = picker.findViewById(R.id.avatar_choose_title);
        assertEquals(picker.getString(R.string.str_photos_album_pick_all_folder), title.getText().toString());

        // Calling the picker's callbacks directly stands for taps in its lists. The AlbumItem's
        // name "Camera", not its id "b1", becomes the title.
        picker.onAlbumClicked(new AlbumItem("b1", "Camera", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.avatar_choose_container) instanceof SingleAlbumFragment);
        assertEquals("Camera", title.getText().toString());
        assertTrue(picker.getSingleAlbumShown());

        picker.onImageClicked("/sdcard/a.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment editor = picker.getSupportFragmentManager().findFragmentById(R.id.avatar_choose_container);
        assertTrue(editor instanceof AvatarEditFragment);
        // Reads mImagePath straight from the fragment to check that the clicked path reached the
        // editor.
        assertEquals("/sdcard/a.jpg", ((AvatarEditFragment) editor).mImagePath);

        // back while editing asks first
        picker.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing back while the editor is shown must add the QuitCenterDialog under its tag
        // rather than leave the editor.
        assertTrue(picker.getSupportFragmentManager().findFragmentByTag("QuitCenterDialog") instanceof QuitCenterDialog);

        // This clicks the editor's own cancel button, not anything in the quit dialog. The
        // container must then show the SingleAlbumFragment again.
        editor.getView().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.avatar_choose_container) instanceof SingleAlbumFragment);
    }

    @Test
    public void saveUploadsTheEditedPictureForTheCurrentUserAndClosesTheEditor() {
        // A signed-in user (the app's service finds none while LoginUtils.getSdkLongValue is 0); the upload
        // answers with the updated user.
        UserInfo user = new UserInfo();
        // The uid 42 matches the uid the page opens with. The assertEquals inside uploadAvatar
        // checks that the editor passes this same current user.
        user.uid = 42;
        List<File> uploaded = new ArrayList<>();
        // Keeps the registered service so the After method can restore it. ServiceManager is
        // process-wide, so the replacement would otherwise remain registered for later tests.
        userService = ServiceManager.getInstance().getService(IUserService.class);
        ServiceManager.getInstance().register(IUserService.class, new IUserService() {
            @Override public void start(Context context) { }
            @Override public IUserInfo getCurrentUser() { return user; }
            @Override public Observable<IUserInfo> getUserInfo(long uid) { return Observable.just(user); }
            @Override public void onLoginSuccess(long sourceUid, PlatformData platformData) { }
            // Records each file handed over for upload and answers with the same user object.
            @Override public Observable<IUserInfo> uploadAvatar(IUserInfo userInfo, File file) {
                assertEquals(user, userInfo);
                uploaded.add(file);
                return Observable.just(userInfo);
            }
        });

        AvatarChooseAlbumActivity picker = Robolectric.buildActivity(AvatarChooseAlbumActivity.class).setup().get();
        // Unlike the earlier test, no folder is opened first: onImageClicked alone must bring up
        // the editor.
        picker.onImageClicked("/sdcard/a.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment editor = picker.getSupportFragmentManager().findFragmentById(R.id.avatar_choose_container);
        editor.getView().findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Expects exactly one upload, of a non-empty file, and the picker finishing after save.
        assertEquals(1, uploaded.size());
        assertTrue(uploaded.get(0).length() > 0);
        assertTrue(picker.isFinishing());
    }
}
