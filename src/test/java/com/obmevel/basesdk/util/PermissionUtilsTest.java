package com.obmevel.basesdk.util;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.media.AudioRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The microphone check: recording has to start for the permission to count as granted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUtilsTest {

    /** A recorder the system refuses to start, as when recording is not permitted. */
    @Implements(AudioRecord.class)
    public static class ShadowRefusedAudioRecord {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
            return 4096;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return AudioRecord.ERROR;
        }
    }

    @Test
    @Config(shadows = ShadowRefusedAudioRecord.class)
    public void recordingThatDoesNotStartIsNotPermitted() {
        assertFalse(PermissionUtils.checkRecordPermission());
    }
}
