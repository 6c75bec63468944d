/*
 * The test opens a link with the channel scheme and a non-numeric id in a real Activity. It
 * expects exactly one log entry under the span's tag.
 */
package com.obmevel.baseui.util.span;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlClickableSpanTest {

    @Test
    public void clickingAChannelLinkWithANonNumericIdLogsTheBadId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // "abc" cannot be read as a number, which is the case this test covers.
        new UrlClickableSpan(activity, "channel:abc").onClick(new View(activity));

        // ShadowLog captures android.util.Log output, so the test can count the lines written
        // under this tag.
        assertEquals(1, ShadowLog.getLogsForTag("YYUrlSpan").size());
    }
}
