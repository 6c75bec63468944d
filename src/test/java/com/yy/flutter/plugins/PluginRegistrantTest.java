/*
 * Registers the app's Flutter plugins on a FlutterView, PluginRegistrant first and
 * GeneratedPluginRegistrant second. Calls reach their channels through call(), which records each
 * reply in a RecordingResult. The tests cover api_log on yoyi_provider_plugin, and the
 * device-name, album-import and unknown-method replies of yoyi_cloud_plugin. A last test registers
 * everything a second time. The album-import test opens AppStore first and polls, because its
 * reply comes later.
 */
package com.yy.flutter.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.objectbox.AppStore;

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

/**
 * The app's Flutter plugins, registered on a host view the way EditActivity registers them
 * (PluginRegistrant, then GeneratedPluginRegistrant), answering calls on their channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginRegistrantTest {
    private FlutterView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new FlutterView(activity);
        PluginRegistrant.register(view.getPluginRegistry());
        GeneratedPluginRegistrant.registerWith(view.getPluginRegistry());
    }

    /**
     * The channel name picks which registered plugin handles the call.
     */
    private RecordingResult call(String channel, String method, Object arguments) {
        RecordingResult result = new RecordingResult();
        MethodChannel.invokeFromHost(view, channel, new MethodCall(method, arguments), result);
        return result;
    }

    @Test
    public void providerPluginAnswersLogCall() {
        Map<String, Object> args = new HashMap<>();
        args.put("msg", "hello");
        args.put("tag", "dart");
        args.put("logType", "i");
        RecordingResult result = call("yoyi_provider_plugin", "api_log", args);
        assertEquals("Logged Success!", result.success);
    }

    @Test
    public void providerPluginLogOfUnknownTypeStillSucceeds() {
        Map<String, Object> args = new HashMap<>();
        args.put("msg", "hello");
        args.put("tag", "dart");
        // "x" is not a log type the other test uses, yet the reply is still the success string.
        args.put("logType", "x");
        assertEquals("Logged Success!", call("yoyi_provider_plugin", "api_log", args).success);
    }

    @Test
    public void cloudPluginIsRegisteredByGeneratedRegistrantAfterPluginRegistrant() {
        RecordingResult result = call("yoyi_cloud_plugin", "api_get_device_name", null);
        // answers equal to 1 shows exactly one reply came, and it was neither notImplemented nor
        // empty.
        assertEquals(1, result.answers);
        assertFalse(result.notImplemented);
        assertNotNull(result.success);
    }

    @Test
    public void cloudPluginAnswersAnAlbumImport() throws Exception {
        // Starts the app's store so the imported album can be saved and then found.
        AppStore.start(RuntimeEnvironment.getApplication());
        Map<String, Object> args = new HashMap<>();
        // albums is a JSON string describing one album with uuid cloud-album-1.
        args.put("albums", "{\"uuid\":\"cloud-album-1\",\"name\":\"Trip\",\"albumCropRect\":0}");
        RecordingResult result = call("yoyi_cloud_plugin", "api_save_allalbum", args);
        // Polls up to 100 times at 20 ms, about 2 s, until the plugin answers, idling the main
        // looper each round.
        for (int i = 0; i < 100 && result.answers == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, result.answers);
        // A finished import answers with an empty string, and the album can then be found by its
        // uuid.
        assertEquals("", result.success);
        assertFalse(EntityRepository.getInstance().findAlbums("cloud-album-1").isEmpty());
    }

    @Test
    public void cloudPluginRefusesUnknownMethod() {
        // A method the cloud plugin does not handle answers notImplemented.
        assertTrue(call("yoyi_cloud_plugin", "api_no_such_method", null).notImplemented);
    }

    @Test
    public void registeringTwiceKeepsOnePluginEach() {
        // A second round must not claim the plugins' keys again (the registry refuses a key in use).
        PluginRegistrant.register(view.getPluginRegistry());
        GeneratedPluginRegistrant.registerWith(view.getPluginRegistry());
        // Plugins are keyed by class name, and both keys are still present after the second round.
        assertTrue(view.getPluginRegistry().hasPlugin("com.yy.flutter.plugins.YoYiProviderPlugin"));
        assertTrue(view.getPluginRegistry().hasPlugin("com.yy.flutter.plugins.cloud.YOYICloudPlugin"));
    }
}
