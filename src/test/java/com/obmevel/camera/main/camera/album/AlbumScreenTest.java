/*
 * Robolectric tests that drive the camera screen's album library and photo detail by taps. They
 * check the results in the entity store, on disk and in started intents. setUp stores a fresh
 * album holding two small photo files, then opens the camera screen. Helpers follow the user's
 * path: album button, the album's cell, edit mode, then a photo cell. Dialogs are found by
 * fragment tag and nested fragments by a depth-first search of child fragment managers. Work that
 * ends off the main thread is awaited by polling for up to five seconds while idling the main
 * looper. tearDown closes the screen, removes any video a test stored and restores the model's
 * current album id.
 */
package com.obmevel.camera.main.camera.album;

import static com.obmevel.camera.main.camera.capture.CaptureTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obmevel.camera.Finger;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.entity.VideoDao;
import com.obmevel.camera.entity.VideoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.AlbumItem;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.media.AlbumFileManager;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;
import com.obmevel.camera.main.camera.album.view.AlbumListFragment;
import com.obmevel.camera.main.camera.album.view.AlbumPageFragment;
import com.obmevel.camera.main.camera.album.view.PhotoListFragment;
import com.obmevel.camera.main.camera.album.view.VideoListFragment;
import com.obmevel.camera.main.camera.album.data.VideoItem;
import com.obmevel.camera.main.camera.capture.CameraActivity;
import com.obmevel.camera.main.camera.capture.CaptureTestSupport;
import com.obmevel.camera.main.camera.photoedit.PhotoEditActivity;
import com.obmevel.camera.main.camera.video.ui.VideoComposeActivity;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import yang.brickfw.BrickInfo;
import yang.brickfw.BrickRecyclerView;

/**
 * The album library and the photo detail, from the camera screen's album button: open an album,
 * select photos and save them to the gallery or compose a video of them; open a photo and delete,
 * share or edit it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumScreenTest {

    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;
    /**
     * The model's current album id before setUp ran; tearDown writes it back so whatever album a
     * test leaves current does not carry over to later tests.
     */
    private long albumBefore;
    private long albumId;
    /**
     * The two stored photos in creation order; index 0 holds bytes {0, 7, 7} and index 1 holds {1,
     * 7, 7}, so byte comparisons can tell them apart.
     */
    private final List<PhotoEntity> photos = new ArrayList<>();
    /**
     * Set only by the video delete test; tearDown removes its row if the test ended before the
     * delete went through.
     */
    private VideoEntity video;

    @Before
    public void setUp() throws Exception {
        Application app = CaptureTestSupport.setUpApp();
        albumBefore = AlbumModel.getInstance().getCurrentAlbumId();
        // The tests find this album by the returned id, never by its name.
        albumId = AlbumModel.getInstance().createAlbum("Screen", 3);
        File dir = new File(app.getFilesDir(), "album-screen");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        for (int i = 0; i < 2; i++) {
            // File names mix the index with System.nanoTime(), so files left in the directory by
            // earlier runs are not overwritten.
            File file = new File(dir, "photo" + i + "-" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The first byte is the loop index, which gives the two files different contents.
                out.write(new byte[]{(byte) i, 7, 7});
            }
            // addPhotoToAlbum returns the stored entity; its id is what later finds the grid cell
            // and the store row.
            photos.add(AlbumModel.getInstance().addPhotoToAlbum(new PhotoEntityBuilder().withName(file.getName())
                    .withFilePath(file.getPath()).withThumbnailPath(file.getPath()).withSrcFilePath(file.getPath())
                    .withShotTime(System.currentTimeMillis()).build(), albumId));
        }
        controller = CaptureTestSupport.openCamera();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Unbinds the screen's bus subscribers (the album component's among them).
        controller.pause().stop().destroy();
        // Idling after destroy lets work posted to the main looper run before the store and the
        // model are touched below.
        idle();
        // The delete test normally removes the video itself, so the row is deleted here only when
        // it is still stored.
        if (video != null && EntityRepository.getInstance().getVideo(video.getId()) != null) {
            EntityRepository.getInstance().deleteVideo(video.getId());
        }
        // The private currentAlbumId field of the singleton is written by reflection; if the field
        // is renamed, getDeclaredField throws NoSuchFieldException.
        Field current = AlbumModel.class.getDeclaredField("currentAlbumId");
        current.setAccessible(true);
        current.setLong(AlbumModel.getInstance(), albumBefore);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns null when no fragment with that tag is added, which the asserts on a closed library
     * rely on; a tagged fragment that is not a DialogFragment would throw ClassCastException.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Pre-order, depth-first search: each child is tested before its own children, and the first
     * match in manager order is returned; null when no nested fragment matches.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = child(fragment, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list cell whose brick carries extra, as the user's finger would. */
    private static void tapBrick(BrickRecyclerView list, Object extra) {
        // Cells are matched by identity (==) on the brick's extra, so callers must pass the very
        // object taken from the list, not an equal copy.
        for (int i = 0; i < list.getCount(); i++) {
            BrickInfo info = list.getBrickInfo(i);
            if (info.getExtra() == extra) {
                // Scrolling and then idling binds a view holder at the position; without it
                // findViewHolderForAdapterPosition can return null for an off-screen cell.
                list.scrollToPosition(i);
                idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                Finger.tap(holder.itemView);
                return;
            }
        }
        // Also reached when a caller found no match and passed null.
        throw new AssertionError("no cell for " + extra);
    }

    /** Camera screen -> album button -> the album's cell: the album's photo grid. */
    private PhotoListFragment openAlbum() {
        tapAlbum(albumId);
        PhotoListFragment grid = child(dialog("AlbumListComponent"), PhotoListFragment.class);
        assertNotNull("the album's cell opens its photos", grid);
        return grid;
    }

    private void tapAlbum(long id) {
        activity.findViewById(R.id.photo_btn).performClick();
        idle();
        DialogFragment albums = dialog("AlbumListComponent");
        assertNotNull("the album button opens the album library", albums);
        AlbumListFragment list = child(albums, AlbumListFragment.class);
        // The album grid is the recycleView of the AlbumListFragment nested in the library dialog.
        BrickRecyclerView albumGrid = list.requireView().findViewById(R.id.recycleView);
        Object cell = null;
        // Every extra is cast to AlbumItem, so this list must hold only album cells; the loop
        // never stops early, so with duplicate ids the last cell wins, and with none cell stays
        // null and tapBrick fails.
        for (int i = 0; i < albumGrid.getCount(); i++) {
            Object item = albumGrid.getBrickInfo(i).getExtra();
            if (((AlbumItem) item).albumId == id) {
                cell = item;
            }
        }
        tapBrick(albumGrid, cell);
    }

    private static BrickRecyclerView photoGrid(PhotoListFragment fragment) {
        return fragment.requireView().findViewById(R.id.recycler_photo);
    }

    /**
     * Unlike the album lookup, extras that are not PhotoItem are skipped; the grid's own object is
     * returned so tapBrick's identity check finds it.
     */
    private static PhotoItem photoItem(BrickRecyclerView grid, PhotoEntity photo) {
        for (int i = 0; i < grid.getCount(); i++) {
            Object extra = grid.getBrickInfo(i).getExtra();
            if (extra instanceof PhotoItem && ((PhotoItem) extra).getPhotoId() == photo.getId()) {
                return (PhotoItem) extra;
            }
        }
        throw new AssertionError("photo " + photo.getId() + " is not in the grid");
    }

    /** Edit in the album's top bar, then a tap on each photo selects it. */
    private PhotoListFragment selectPhotos(PhotoEntity... selected) {
        PhotoListFragment grid = openAlbum();
        // Edit is tapped once before the loop, so the taps that follow select photos instead of
        // opening them.
        Finger.tap(dialog("AlbumListComponent").requireView().findViewById(R.id.tv_edit));
        for (PhotoEntity photo : selected) {
            // The grid is looked up again for each photo, and isSelected is read from the same
            // object the tap changed.
            PhotoItem item = photoItem(photoGrid(grid), photo);
            tapBrick(photoGrid(grid), item);
            assertTrue(item.isSelected);
        }
        return grid;
    }

    // The library's own buttons: from an album's photos Back returns to the albums, the Photos tab shows
    // every photo, and the camera button closes the library.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void backPhotosTabAndCameraButtonsOfTheLibrary() {
        openAlbum();
        DialogFragment library = dialog("AlbumListComponent");
        Finger.tap(library.requireView().findViewById(R.id.img_back));
        assertNotNull("back shows the albums again", child(library, AlbumListFragment.class));

        PagerSlidingTabStrip tabs = library.requireView().findViewById(R.id.tabs);
        // Tab index 1 is the Photos tab, and the pager's current item must follow it to 1.
        Finger.tap(tabs.getTabAt(1));
        assertEquals(1, ((ViewPager) library.requireView().findViewById(R.id.viewpager)).getCurrentItem());

        Finger.tap(library.requireView().findViewById(R.id.btn_camera));
        assertNull("the camera button closes the library", dialog("AlbumListComponent"));
    }

    // Swiping back from the Photos tab leaves its edit mode, as Cancel does: its edit bar goes.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void swipingBackFromThePhotosTabLeavesItsEditMode() {
        activity.findViewById(R.id.photo_btn).performClick();
        idle();
        AlbumPageFragment page = child(dialog("AlbumListComponent"), AlbumPageFragment.class);
        ViewPager pager = page.requireView().findViewById(R.id.viewpager);
        // The drag of -250 px in x turns the pager from page 0, the albums, to page 1, the Photos
        // tab.
        Finger.drag(pager, -250, 0);
        assertEquals(1, pager.getCurrentItem());
        Finger.tap(page.requireView().findViewById(R.id.tv_edit));
        // The edit bar belongs to the PhotoListFragment on the Photos page; it is fetched once so
        // the same view can be checked again after the swipe back.
        View editBar = child(page, PhotoListFragment.class).requireView().findViewById(R.id.layout_toolbar);
        assertEquals(View.VISIBLE, editBar.getVisibility());

        Finger.drag(pager, 250, 0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, editBar.getVisibility());
    }

    // Job 16: selected photos are saved to the gallery: a copy of each under DCIM/Camera.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void selectedPhotosAreSavedToTheGallery() throws Exception {
        File camera = new File(AlbumFileManager.CAMERA_PATH);
        // Files already in the gallery directory are counted first, 0 when it does not exist yet,
        // because copies from other tests may be there.
        int before = camera.isDirectory() ? camera.listFiles().length : 0;
        PhotoListFragment grid = selectPhotos(photos.get(1));

        Finger.tap(grid.requireView().findViewById(R.id.img_save_system));
        long end = System.currentTimeMillis() + 5000;
        // listFiles returns null while the directory is missing; the loop polls every 20 ms for up
        // to 5 s, idling the main looper so the save's main-thread steps run, until one more file
        // appears.
        while ((camera.listFiles() == null || camera.listFiles().length == before) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }

        File[] copies = camera.listFiles();
        // Exactly one new file, because only one photo was selected.
        assertEquals(before + 1, copies.length);
        // The selected photo holds {1, 7, 7}; a copy of the other photo, {0, 7, 7}, would not
        // match.
        byte[] content = Files.readAllBytes(new File(photos.get(1).getFilePath()).toPath());
        boolean found = false;
        for (File copy : copies) {
            found |= java.util.Arrays.equals(content, Files.readAllBytes(copy.toPath()));
        }
        assertTrue("the gallery holds a copy of the selected photo", found);
        assertNotNull("saving keeps the photo in the album", EntityRepository.getInstance().getPhoto(photos.get(1).getId()));
    }

    // Job 16: compose a video: the selected photos, or with none selected the whole album, go to VideoComposeActivity.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void composeOpensVideoComposeWithTheSelectedPhotos() {
        PhotoListFragment grid = selectPhotos(photos.get(0));

        Finger.tap(grid.requireView().findViewById(R.id.img_export));

        // getNextStartedActivity takes the oldest queued intent, so the export tap must be what
        // started this activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoComposeActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing album id extra fail the comparison.
        assertEquals(albumId, started.getLongExtra(VideoComposeActivity.EXTRA_ALBUM_ID, -1));
        ArrayList<PhotoItem> sent = started.getParcelableArrayListExtra(VideoComposeActivity.EXTRA_PHOTOS);
        // Only photo 0 was selected, so one item is sent although the album holds two.
        assertEquals(1, sent.size());
        assertEquals(photos.get(0).getId(), sent.get(0).getPhotoId());
    }

    // Job 19.1: select and delete: once confirmed, the selected photo's row and file go and it leaves the grid;
    // the other photo stays and the selection is cleared.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void selectedPhotosAreDeletedAfterConfirming() throws Exception {
        PhotoEntity selected = photos.get(0);
        PhotoListFragment grid = selectPhotos(selected);

        Finger.tap(grid.requireView().findViewById(R.id.img_delete));
        // The confirm dialog is a child of the grid fragment, so it is looked up in the grid's
        // child manager, not the activity's.
        DialogFragment confirm = (DialogFragment) grid.getChildFragmentManager().findFragmentByTag("confirm_dialog");
        assertNotNull("delete asks first", confirm);
        Finger.tap(confirm.requireView().findViewById(R.id.tv_confirm));
        File file = new File(selected.getFilePath());
        View delete = grid.requireView().findViewById(R.id.img_delete);
        long end = System.currentTimeMillis() + 5000;
        // The loop waits for all three outcomes: the row gone, the file gone and the delete button
        // disabled, the last standing for the cleared selection.
        while ((EntityRepository.getInstance().getPhoto(selected.getId()) != null || file.exists() || delete.isEnabled())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }

        assertNull(EntityRepository.getInstance().getPhoto(selected.getId()));
        assertTrue("the photo's file goes with it", !file.exists());
        assertNotNull("the other photo stays", EntityRepository.getInstance().getPhoto(photos.get(1).getId()));
        assertNotNull("the other photo stays in the grid", photoItem(photoGrid(grid), photos.get(1)));
        for (int i = 0; i < photoGrid(grid).getCount(); i++) {
            // The cast assumes the grid holds only photo cells after the delete.
            PhotoItem cell = (PhotoItem) photoGrid(grid).getBrickInfo(i).getExtra();
            assertTrue("the grid drops it", cell.getPhotoId() != selected.getId());
        }
        assertTrue("the selection is cleared", !delete.isEnabled());
    }

    /** A tap on a photo (not in edit mode) opens the photo detail on that photo. */
    private DialogFragment openPhoto(PhotoEntity photo) {
        PhotoListFragment grid = openAlbum();
        // Edit mode is off here, so the tap opens the detail dialog instead of selecting the
        // photo.
        tapBrick(photoGrid(grid), photoItem(photoGrid(grid), photo));
        DialogFragment detail = dialog("PhotoDetailFragment");
        assertNotNull("a tap on a photo opens its detail", detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its window lays it out
        return detail;
    }

    private View detailButton(DialogFragment detail, int id) {
        return detail.requireView().findViewById(id);
    }

    // Job 17: delete in the photo detail, once confirmed, removes the shown photo's row and file.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void photoDetailDeleteRemovesThePhotoAfterConfirming() throws Exception {
        PhotoEntity shown = photos.get(0);
        DialogFragment detail = openPhoto(shown);

        Finger.tap(detailButton(detail, R.id.delete));
        // As in the grid, the confirm dialog lives in the detail's child fragment manager.
        DialogFragment confirm = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("confirm_dialog");
        assertNotNull("delete asks first", confirm);
        assertNotNull("nothing is deleted before confirming", EntityRepository.getInstance().getPhoto(shown.getId()));
        // performClick and one idle must be enough for the store row to be gone at the check
        // below.
        confirm.requireView().findViewById(R.id.tv_confirm).performClick();
        idle();

        assertNull(EntityRepository.getInstance().getPhoto(shown.getId()));
        File file = new File(shown.getFilePath());
        long end = System.currentTimeMillis() + 5000;
        // This loop only sleeps and never idles the main looper, so it passes only if the file
        // removal finishes without more main-thread work.
        while (file.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("the file goes with it", !file.exists());
        assertNotNull("the other photo stays", EntityRepository.getInstance().getPhoto(photos.get(1).getId()));
    }

    // Job 17: share sends the shown photo's file; edit opens PhotoEditActivity with the shown photo.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void photoDetailSharesAndEditsTheShownPhoto() {
        PhotoEntity shown = photos.get(1);
        DialogFragment detail = openPhoto(shown);

        Finger.tap(detailButton(detail, R.id.share));
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent, with the file's
        // Uri as EXTRA_STREAM.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(shown.getFilePath())), send.getParcelableExtra(Intent.EXTRA_STREAM));

        Finger.tap(detailButton(detail, R.id.adjust));
        // The edit intent is the next one queued after the chooser.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        PhotoEntity sent = (PhotoEntity) edit.getExtras().get("photo_entity");
        assertEquals(shown.getId(), sent.getId());
    }

    // Job 16: select and delete: in the video album, edit, a tap selects a video, delete asks and then removes
    // the video's row and file.
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void selectedVideoIsDeletedAfterConfirming() throws Exception {
        long videoAlbumId = AlbumModel.getInstance().getOtherAlbumItem().albumId;
        File file = new File(activity.getFilesDir(), "clip-" + System.nanoTime() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2});
        }
        // The entity is kept in the field before it is stored, so tearDown can remove the row if
        // an assertion fails midway.
        video = new VideoEntity(0, com.obmevel.basesdk.login.LoginUtils.getSdkLongValue(), 0L, "clip", 0, 0, 0L,
                file.getPath(), 0L, 0L, null);
        VideoDao.INSTANCE.put(video); // the store gives the new row its album link
        // The link exists only after the first put, so its target is set now and stored with the
        // second put.
        video.album.setTargetId(videoAlbumId);
        VideoDao.INSTANCE.put(video);

        tapAlbum(videoAlbumId);
        VideoListFragment videos = child(dialog("AlbumListComponent"), VideoListFragment.class);
        assertNotNull("the video album's cell opens its videos", videos);
        Finger.tap(dialog("AlbumListComponent").requireView().findViewById(R.id.tv_edit));
        BrickRecyclerView grid = videos.requireView().findViewById(R.id.recycler_video);
        VideoItem item = null;
        // Every extra is cast to VideoItem; with no match item stays null and the assert below
        // fails.
        for (int i = 0; i < grid.getCount(); i++) {
            VideoItem candidate = (VideoItem) grid.getBrickInfo(i).getExtra();
            if (candidate.getVideoEntity().getId() == video.getId()) {
                item = candidate;
            }
        }
        assertNotNull("the video is in the list", item);
        tapBrick(grid, item);
        // isSelected is read from the grid's own object, which the tap changed.
        assertTrue(item.isSelected);

        Finger.tap(videos.requireView().findViewById(R.id.img_delete));
        DialogFragment confirm = (DialogFragment) videos.getChildFragmentManager().findFragmentByTag("confirm_dialog");
        assertNotNull("delete asks first", confirm);
        Finger.tap(confirm.requireView().findViewById(R.id.tv_confirm));
        long end = System.currentTimeMillis() + 5000;
        // As with photos, the loop polls for up to 5 s until both the row and the file are gone.
        while ((EntityRepository.getInstance().getVideo(video.getId()) != null || file.exists())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }

        assertNull(EntityRepository.getInstance().getVideo(video.getId()));
        assertTrue("the video's file goes with it", !file.exists());
    }
}
