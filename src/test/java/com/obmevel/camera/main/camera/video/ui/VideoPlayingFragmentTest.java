/*
 * Shows VideoPlayingFragment as a dialog on a plain FragmentActivity for an album that setUp
 * stores with two videos, and checks which video it plays. Each test shows the fragment, runs its
 * pending transactions and idles the main looper before it reads the view. One test checks that
 * the VideoView gets the first video's file uri, and the other checks that clicking the play
 * layout starts playback.
 */
package com.obmevel.camera.main.camera.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.VideoDao;
import com.obmevel.camera.entity.VideoEntity;
import com.obmevel.camera.objectbox.AppStore;
import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Playing a video of an album: the player the album opens (VideoPlayingFragment.newInstance(...).show). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayingFragmentTest {
    private long albumId;
    private VideoEntity first;

    /**
     * Writes four bytes to a new temp .mp4 and returns its path; the tests check only the uri
     * built from that path and the playing state.
     */
    private static String videoFile() throws Exception {
        File file = File.createTempFile("video", ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 1});
        }
        return file.getAbsolutePath();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        AppStore.start(app);
        AlbumEntity album = new AlbumEntity();
        EntityRepository.getInstance().saveAlbum(album);
        // Each video is stored through VideoDao before it is added to the album, and the first is
        // kept so that the tests can ask for it by id.
        for (int i = 0; i < 2; i++) {
            VideoEntity video = new VideoEntity();
            video.setFilePath(videoFile());
            VideoDao.INSTANCE.put(video);
            album.videoList.add(video);
            if (i == 0) {
                first = video;
            }
        }
        // The album is saved again once its videoList holds both videos, and only then is its id
        // read.
        EntityRepository.getInstance().saveAlbum(album);
        albumId = album.getId();
    }

    @Test
    public void playerShowsTheChosenVideo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Asks for the first video of the stored album, by video id and album id.
        VideoPlayingFragment fragment = VideoPlayingFragment.Companion.newInstance(first.getId(), albumId);
        fragment.show(activity.getSupportFragmentManager(), VideoPlayingFragment.Companion.getTAG());
        // Running the pending transactions right away makes the dialog's view exist before
        // requireView is called.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        VideoView videoView = fragment.requireView().findViewById(com.obmevel.camera.main.R.id.videoView);
        // The expected value is the file uri built from the first video's path, compared as a
        // string with what the VideoView shadow recorded.
        assertEquals(Uri.fromFile(new File(first.getFilePath())).toString(), shadowOf(videoView).getVideoURIString());
    }

    @Test
    public void playButtonStartsPlayback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPlayingFragment fragment = VideoPlayingFragment.Companion.newInstance(first.getId(), albumId);
        fragment.show(activity.getSupportFragmentManager(), VideoPlayingFragment.Companion.getTAG());
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        // A click on the play layout, after the same setup as the test above, is expected to leave
        // the VideoView playing.
        fragment.requireView().findViewById(com.obmevel.camera.main.R.id.playLayout).performClick();
        VideoView videoView = fragment.requireView().findViewById(com.obmevel.camera.main.R.id.videoView);
        assertTrue(videoView.isPlaying());
    }
}
