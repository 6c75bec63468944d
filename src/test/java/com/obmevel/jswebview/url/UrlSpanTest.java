/*
 * Clicks a UrlSpan built for a web address and checks what gets started. It must be a chooser
 * whose EXTRA_INTENT is an ACTION_VIEW for the exact address, recorded on the activity the span
 * was built with.
 */
package com.obmevel.jswebview.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlSpanTest {

    @Test
    public void clickingAWebLinkOpensItThroughAChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new UrlSpan(activity, "https://page.example/a.html").onClick(new View(activity));

        // getNextStartedActivity returns null when nothing was started, which the assert message
        // reports.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a link was opened", started);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent view = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://page.example/a.html", view.getDataString());
    }
}
