/*
 * Checks that the library's resource ids resolve at runtime under Robolectric. A string id must
 * return its text, and the default footer layout must inflate with both of its child views
 * present.
 */
package net.lorvotia.kkrefreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The refresh layout's R class gives its ids as numbers: the resource apk must answer to those numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshLayoutResourcesTest {

    @Test
    public void numericIdsOfTheFirstCommitResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Pull to refresh", context.getString(R.string.kk_rl_pull_to_refresh));
        // A throwaway FrameLayout parent with attachToRoot false lets the footer's layout params
        // be resolved without adding the footer to any view.
        View footer = LayoutInflater.from(context)
                .inflate(R.layout.kk_rl_default_footer_view, new FrameLayout(context), false);
        assertNotNull(footer.findViewById(R.id.infoTv));
        assertNotNull(footer.findViewById(R.id.loadingPb));
    }
}
