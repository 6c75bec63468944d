/*
 * Stores a local video linked to an expose record in a fresh ObjectBox database, then checks that
 * the local video service reads the duration back by the video's id. The ObjectBox service is
 * registered and started before the put and before LocalVideoServiceImpl is created, so both use
 * one store.
 */
package com.obmevel.camera.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obmevel.baseapi.service.objectbox.IObjectBoxService;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.camera.objectbox.ObjectBoxServiceImpl;
import com.obmevel.camera.opt.ExposePrivate;
import com.obmevel.camera.opt.LocalVideo;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.objectbox.BoxStore;

/** The local video service reads a stored local video for the share dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalVideoServiceImplTest {

    @Test
    public void aStoredVideoGivesItsDuration() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        BasicConfig.getInstance().setLogDir("logs");
        // Deleting the store files under the name "0" first makes each run start from an empty
        // database.
        BoxStore.deleteAllFiles(app, "0");
        ObjectBoxServiceImpl boxes = new ObjectBoxServiceImpl();
        ServiceManager.getInstance().register(IObjectBoxService.class, boxes);
        boxes.start(app);

        ExposePrivate expose = new ExposePrivate();
        expose.owner = "0";
        expose.duration = 12.0;
        expose.miniAppCoverRotateAngle = 90;
        LocalVideo video = new LocalVideo();
        video.owner = "0";
        // The duration lives on the linked expose, so getVideo has to follow the link from the
        // video to produce it.
        video.expose.setTarget(expose);
        // put assigns the new id to video.id, which getVideo then receives.
        boxes.getBoxByName(boxes.getDbName(), LocalVideo.class).put(video);

        assertEquals(12, new LocalVideoServiceImpl().getVideo(video.id).duration);
    }
}
