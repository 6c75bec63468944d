/*
 * Writes a small JPEG and offers it to a FilterListPresenter as the selected photo, through a stub
 * FilterListView. The test then selects one LocalEffectItem and drains the main looper. The first
 * brick shown must carry an EffectSelectInfo whose iconPath names an existing file, which means
 * the thumbnail was rendered and written there before the test looks.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.edit.model.EffectItem;
import com.obmevel.camera.main.camera.edit.model.EffectSelectInfo;
import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import yang.brickfw.BrickInfo;

/**
 * The photo editor's filter list: each filter cell shows a thumbnail of the photo with that filter, rendered in the
 * background and saved under the cell's iconPath.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterListPresenterTest {

    @Test
    public void aRenderedThumbnailIsSavedWhereItsCellLooksForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        File photo = new File(app.getFilesDir(), "filter-me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 16 by 12 JPEG on disk gives the presenter an image it can decode and filter.
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final PhotoItem selected = new PhotoItem(PhotoItem.TYPE_IMG_ITEM, false);
        selected.showThumbnail = photo.getPath();
        final List<BrickInfo> shown = new ArrayList<>();
        FilterListPresenter presenter = new FilterListPresenter();
        presenter.attachView(new FilterListView() {
            @Override
            public void showBricks(List<BrickInfo> brickList) {
                // Each call replaces the contents, so shown always holds only the latest list.
                shown.clear();
                shown.addAll(brickList);
            }

            @Override
            public PhotoItem getSelectedPhoto() {
                return selected;
            }
        });
        LocalEffectItem filter = new LocalEffectItem();
        filter.info = new EffectItem();
        filter.info.id = 7;
        // The id and effectPath give the presenter an effect item to render with.
        filter.effectPath = "effect";

        presenter.selectItem(filter);
        // Idling the main looper delivers the results posted back from the background render.
        shadowOf(Looper.getMainLooper()).idle();

        EffectSelectInfo cell = (EffectSelectInfo) shown.get(0).getExtra();
        try {
            assertTrue("no thumbnail at " + cell.iconPath, new File(cell.iconPath).isFile());
        } finally {
            // detachView is in finally, so the presenter is released even when the assertion
            // fails.
            presenter.detachView();
        }
    }
}
