/*
 * Checks that a SliderAlbumCardFragment handles an update that arrives before it has a view. The
 * fragment is told about GET_ALL_DATA from its SliderAlbumPresenter, and only then is it attached
 * to an activity. Its recycler must then hold one card per album in the presenter plus one extra
 * card.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CaptureTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The album cards: a list the presenter reports before the cards are on screen is shown once they are. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SliderAlbumCardFragmentTest {

    @Test
    public void albumsReportedBeforeTheCardsShowAreListed() {
        CaptureTestSupport.setUpApp();
        SliderAlbumPresenter presenter = new SliderAlbumPresenter();
        SliderAlbumCardFragment cards = new SliderAlbumCardFragment();
        cards.setPresenter(presenter);
        // Called before the fragment is attached and has a view, so the update has to be kept and
        // applied once the view is created.
        cards.onPresenterUpdate(SliderAlbumPresenter.UpdataAction.GET_ALL_DATA);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so the view and its adapter can be read
        // on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cards).commitNow();
        // the albums and the "+" card
        RecyclerView list = cards.requireView().findViewById(R.id.speed_recycler_view);
        // For example, two albums in the presenter must give three cards.
        assertEquals(presenter.getAlbumList().size() + 1, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, cards.requireView().findViewById(R.id.change_display).getVisibility());
    }
}
