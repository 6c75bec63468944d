package com.yy.flutter.plugin.ymrsdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.yy.flutter.plugins.RecordingResult;

import java.util.ArrayList;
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
        MethodChannel.invokeFromHost(view, "flutter_plugin_ymrsdk", new MethodCall(method, arguments), result);
        return result;
    }

    @Test
    public void imageOfEmptyListAnswersOk() {
        Map<String, Object> args = new HashMap<>();
        args.put("images", new ArrayList<Map<String, Object>>());
        RecordingResult result = call("api_imageof", args);
        assertEquals("ok", ((Map<?, ?>) result.success).get("status"));
    }

    @Test
    public void callOnUnknownPlayerIsAnError() {
        Map<String, Object> args = new HashMap<>();
        args.put("id", 42L);
        RecordingResult result = call("api_play", args);
        assertEquals("error", result.errorCode);
        assertEquals("unknown texture id.42", result.errorMessage);
    }
}
