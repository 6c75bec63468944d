/*
 * Drives the player plugin on channel flutter_plugin_ymrsdk under Robolectric. setUp builds an
 * activity and a FlutterView on it, then registers plugins with GeneratedPluginRegistrant. call()
 * invokes a method as if from the host and collects the reply in a RecordingResult. The tests
 * check api_imageof with an empty list and with one image to filter, and api_play on a texture id
 * no player has.
 */
package com.yy.flutter.plugin.ymrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.yy.flutter.plugins.RecordingResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player plugin on channel flutter_plugin_ymrsdk, registered by the generated registrant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterPluginYmrsdkPluginTest {
    private FlutterView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new FlutterView(activity);
        GeneratedPluginRegistrant.registerWith(view.getPluginRegistry());
    }

    private RecordingResult call(String method, Object arguments) {
        RecordingResult result = new RecordingResult();
        // The reply may arrive after this returns, so callers read the RecordingResult once any
        // pending work has run.
        MethodChannel.invokeFromHost(view, "flutter_plugin_ymrsdk", new MethodCall(method, arguments), result);
        return result;
    }

    @Test
    public void imageOfEmptyListAnswersOk() {
        Map<String, Object> args = new HashMap<>();
        // An empty images list is expected to answer "ok" at once.
        args.put("images", new ArrayList<Map<String, Object>>());
        RecordingResult result = call("api_imageof", args);
        assertEquals("ok", ((Map<?, ?>) result.success).get("status"));
    }

    // The processor finishes after imageOf has stored its Result, and the reply still comes.
    @Test
    public void imageOfAnswersOkWhenTheFilteredImageIsWritten() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File src = new File(dir, "src.jpg");
        try (FileOutputStream out = new FileOutputStream(src)) {
            // Writes an 8x8 ARGB bitmap as a quality-90 JPEG so the source is a decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File dst = new File(dir, "dst.jpg");
        Map<String, Object> image = new HashMap<>();
        image.put("src", src.getPath());
        image.put("dst", dst.getPath());
        // The filter path names a file under the files directory that this test does not create.
        image.put("filter", new File(dir, "look.ofeffect").getPath());
        Map<String, Object> args = new HashMap<>();
        args.put("images", Collections.singletonList(image));
        RecordingResult result = call("api_imageof", args);
        // Runs the tasks posted to the main looper before the reply is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", ((Map<?, ?>) result.success).get("status"));
        assertTrue("the filtered image is written", dst.length() > 0);
    }

    @Test
    public void callOnUnknownPlayerIsAnError() {
        Map<String, Object> args = new HashMap<>();
        // No player exists for id 42, so the error message ends in the id after a dot: "unknown
        // texture id.42".
        args.put("id", 42L);
        RecordingResult result = call("api_play", args);
        assertEquals("error", result.errorCode);
        assertEquals("unknown texture id.42", result.errorMessage);
    }
}
