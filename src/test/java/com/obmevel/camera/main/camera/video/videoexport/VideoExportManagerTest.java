/*
 * Runs the photo-to-video export end to end under Robolectric. Each test builds a manager from the
 * application and a default config and sets an output path under the cache directory. It then
 * feeds the manager photos whose paths point at temporary files and calls export with three Kotlin
 * callbacks: finished, progress and error. The assertions read what those callbacks recorded right
 * after export returns, so they depend on the callbacks having run by then.
 */
package com.obmevel.camera.main.camera.video.videoexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obmevel.camera.entity.PhotoEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Exporting the composed photos into a video file through VideoExportManager and ZalsaZaVideoExporter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoExportManagerTest {

    /**
     * Wraps a path in a bare PhotoEntity. The path is the only field set, and null or empty paths
     * pass through as given so the second test can use them.
     */
    private static PhotoEntity photo(String path) {
        PhotoEntity entity = new PhotoEntity();
        entity.setFilePath(path);
        return entity;
    }

    /**
     * Writes a three-byte temp file whose bytes all equal the given value, giving each photo
     * distinct, non-empty content. The bytes are not JPEG data despite the suffix.
     */
    private static String image(byte value) throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{value, value, value});
        }
        return file.getAbsolutePath();
    }

    @Test
    public void exportWritesTheVideoToTheOutputPath() throws Exception {
        VideoExportManager manager = VideoExportManager.Companion.create(RuntimeEnvironment.getApplication(), new VideoExportConfig());
        // The test never creates the out subdirectory itself.
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out/compose.mp4");
        manager.setOutputPath(output.getAbsolutePath());
        manager.exportPhotos(Arrays.asList(photo(image((byte) 1)), photo(image((byte) 2))));
        // Single-element arrays let the Java lambdas record results, because captured locals must
        // be effectively final.
        final boolean[] finished = {false};
        final List<Float> progress = new ArrayList<>();
        // Kotlin function types return Unit, so each Java lambda ends with Unit.INSTANCE.
        manager.export(() -> {
            finished[0] = true;
            return Unit.INSTANCE;
        }, p -> {
            progress.add(p);
            return Unit.INSTANCE;
        }, (code, message) -> Unit.INSTANCE);

        assertTrue(finished[0]);
        assertTrue(output.exists());
        assertTrue(output.length() > 0);
        // Only the presence of at least one progress report is checked; the values themselves are
        // not.
        assertFalse(progress.isEmpty());
        // getOutputPath must still return the path that was set before export.
        assertEquals(output.getAbsolutePath(), manager.getOutputPath());
    }

    @Test
    public void photosWithoutPathAreLeftOutAndNoneLeftIsAnError() {
        VideoExportManager manager = VideoExportManager.Companion.create(RuntimeEnvironment.getApplication(), new VideoExportConfig());
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out/empty.mp4");
        manager.setOutputPath(output.getAbsolutePath());
        // One photo has a null path and one an empty path. Both are expected to be dropped,
        // leaving nothing to export.
        manager.exportPhotos(Arrays.asList(photo(null), photo("")));
        final int[] errors = {0};
        manager.export(() -> Unit.INSTANCE, p -> Unit.INSTANCE, (code, message) -> {
            errors[0]++;
            return Unit.INSTANCE;
        });
        // Exactly one error callback is expected, and no output file may appear.
        assertEquals(1, errors[0]);
        assertFalse(output.exists());
    }
}
