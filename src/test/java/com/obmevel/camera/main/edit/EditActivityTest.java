/*
 * Drives EditActivity through the method channel hosted by its FlutterView. Each test builds the
 * activity from an Intent carrying the video path and optional extras, then finds the FlutterView
 * among the content view's children. It invokes channel methods on that view as the Dart side
 * would and reads the activity's reply from a RecordingResult. Extras come back as entries of the
 * answer map, and a ResultReceiver extra carries notifications back to the opener. An Intent with
 * no video path makes the activity finish during create.
 */
package com.obmevel.camera.main.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;

import com.obmevel.camera.main.camera.video.ui.event.ActivityChannel;
import com.obmevel.camera.main.camera.video.ui.event.ResultListener;
import com.yy.flutter.plugins.RecordingResult;

import java.io.File;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Flutter video editor, opened the way the compose screen opens it after an export: it answers
 * the editor's calls on channel yoyi/video/edit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditActivityTest {

    /**
     * Scans only the direct children of android.R.id.content. A FlutterView nested deeper is not
     * found, and the helper throws an AssertionError.
     */
    private static FlutterView flutterViewOf(EditActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof FlutterView) {
                return (FlutterView) child;
            }
        }
        throw new AssertionError("no FlutterView");
    }

    /**
     * Invokes the named method with no arguments on the editor channel. The returned
     * RecordingResult holds whatever success value the activity replied with.
     */
    private static RecordingResult call(FlutterView view, String method) {
        RecordingResult result = new RecordingResult();
        MethodChannel.invokeFromHost(view, "yoyi/video/edit", new MethodCall(method, null), result);
        return result;
    }

    @Test
    public void editorGetsTheExportedVideoAndItsSettings() throws Exception {
        File video = File.createTempFile("compose", ".mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        // The assertions below compare against boxed values of matching types: 7L against a Long,
        // 83f against a Float, and 3 against an Integer. The answer must therefore keep each
        // extra's type, because a widened or converted number would fail equals.
        intent.putExtra("video_path", video.getAbsolutePath());
        intent.putExtra("album_id", 7L);
        intent.putExtra("frame_slice", 83f);
        intent.putExtra("photo_count", 3);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();

        Map<?, ?> answer = (Map<?, ?>) call(flutterViewOf(activity), "video_path").success;
        assertEquals(video.getAbsolutePath(), answer.get("path"));
        assertEquals(7L, answer.get("album"));
        assertEquals(83f, answer.get("slice"));
        assertEquals(3, answer.get("photoCount"));
    }

    @Test
    public void apiPreparedTellsTheOpenerOnce() throws Exception {
        final int[] results = {0};
        // The channel is cast to ResultReceiver below and travels in the channel_callback extra.
        // Its listener counts every result the activity sends back to the opener.
        ActivityChannel channel = new ActivityChannel(null);
        channel.setListener(new ResultListener() {
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                results[0]++;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("video_path", File.createTempFile("compose", ".mp4").getAbsolutePath());
        intent.putExtra("channel_callback", (ResultReceiver) channel);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        FlutterView view = flutterViewOf(activity);

        // api_prepared is called twice, yet only one result may reach the opener. The second call
        // still answers, with an empty map.
        call(view, "api_prepared");
        RecordingResult second = call(view, "api_prepared");
        // Runs pending main-looper work so that any result posted there is delivered before the
        // count is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(1, results[0]);
        assertTrue(((Map<?, ?>) second.success).isEmpty());
    }

    @Test
    public void withoutVideoTheEditorCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        // Only create runs. With no video_path extra, the activity must already be finishing at
        // that point.
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void finishSelfClosesTheEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("video_path", File.createTempFile("compose", ".mp4").getAbsolutePath());
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        RecordingResult result = call(flutterViewOf(activity), "finish_self");
        // The reply's finishing entry is expected to be false, yet the activity itself must be
        // finishing once the call returns.
        assertEquals(false, ((Map<?, ?>) result.success).get("finishing"));
        assertTrue(activity.isFinishing());
    }
}
