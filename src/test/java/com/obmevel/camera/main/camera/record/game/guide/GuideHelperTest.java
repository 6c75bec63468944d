/*
 * Binds a GuideHelper to an activity's fragment manager, posts a GameExpressionSelectEvent for an
 * item whose expandJson holds a guide, and checks that a fragment tagged "GuideHelper" is added
 * showing the guide's title. onEventBind comes before the post, and onEventUnBind ends the test.
 */
package com.obmevel.camera.main.camera.record.game.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.record.game.data.GameBean;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.obmevel.camera.main.camera.record.game.event.GameExpressionSelectEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An expression whose item carries a guide shows that guide over the screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideHelperTest {

    @Test
    public void expressionWithGuideShowsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideHelper helper = new GuideHelper(activity.getSupportFragmentManager());
        // Binds the helper before the event is posted, so the event is sent after the helper is
        // bound.
        helper.onEventBind();
        GameBean game = new GameBean();
        game.id = 7;
        game.md5 = "guide-test";
        // The guide sits inside expandJson, and its title is the text the shown fragment must
        // display.
        game.expandJson = "{\"guide\":{\"title\":\"Smile\",\"showFlag\":1}}";
        GameItem item = new GameItem();
        item.setGameBean(game);

        RxBus.getDefault().post(new GameExpressionSelectEvent(item));
        // The fragment transaction completes on the main looper, so it is drained before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment guide = activity.getSupportFragmentManager().findFragmentByTag("GuideHelper");
        assertEquals("Smile", ((TextView) guide.requireView().findViewById(R.id.tv_title)).getText().toString());
        // Unbinds at the end so later posts on the shared RxBus don't reach this helper.
        helper.onEventUnBind();
    }
}
