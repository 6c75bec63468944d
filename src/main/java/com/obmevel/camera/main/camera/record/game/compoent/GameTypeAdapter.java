/*
 * Pager adapter that turns each GameSelection into a GameTypeComponent page, handing it the tab
 * name and type id as arguments and itself as the page's data source. Pages fetch their items
 * through getItems, which looks up the type id in the sparse array set by setData. It also builds
 * the custom tab views for PagerSlidingTabStrip, whose icons updateTabSelected redraws when the
 * selected tab changes.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.record.game.data.GameItem;
import com.obmevel.camera.main.camera.record.game.data.GameSelection;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class GameTypeAdapter extends FixedFragmentStatePagerAdapter
        implements GameTypeComponent.DataSource2,
        PagerSlidingTabStrip.CustomTabProvider {

    /**
     * Private copy of the tab list, never null; the caller's list is copied, not kept.
     */
    private List<GameSelection> types = new ArrayList<>();
    /**
     * Null until setData supplies it.
     */
    private SparseArray<List<GameItem>> gameItemsByType;
    private Context context;

    public GameTypeAdapter(Context context, FragmentManager fm, List<GameSelection> selectionList) {
        super(fm);
        this.context = context;
        if (selectionList != null) {
            types.addAll(selectionList);
        }
    }

    /**
     * Items are replaced even by null, while a null tab list keeps the current tabs; the pager is
     * then told to refresh.
     */
    public void setData(List<GameSelection> types, SparseArray<List<GameItem>> datas) {
        MLog.info("GameTypeAdapter", "setDatas mGameItemSparseArray:" + datas);
        gameItemsByType = datas;
        if (types != null) {
            this.types.clear();
            this.types.addAll(types);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // With no tabs, a plain empty Fragment stands in as the page.
        if (types.size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TYPE_NAME", types.get(position).getName());
            bundle.putInt("KEY_TYPE_ID", types.get(position).getPosition());
            GameTypeComponent component = GameTypeComponent.newInstance(bundle);
            // The page asks this adapter for its items by type id through getItems.
            component.setDataSource(this);
            return component;
        } else {
            return new Fragment();
        }
    }

    /**
     * Empty and without the base call, so page state saved by the base class is not applied.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getName();
    }

    @Override
    public View getPageViewLayout(int position) {
        // Null when there are no tabs.
        if (types != null && types.size() > 0) {
            GameSelection selection = types.get(position);
            return createTabView(selection, position);
        }
        return null;
    }

    private View createTabView(GameSelection selection, int position) {
        View tabView = LayoutInflater.from(context).inflate(
                R.layout.layout_expression_tab, null, false);
        bindTabIcon(tabView, selection, position);
        return tabView;
    }

    /**
     * Picks the icon by two flags: visible and selected shows the history icon, visible alone
     * loads selectedThumb, selected alone shows the disabled history icon, and neither loads
     * thumb. The name label is set in every case.
     */
    private void bindTabIcon(View tabView, GameSelection selection, int position) {
        ImageView imgThumb = (ImageView) tabView.findViewById(R.id.image_icon);
        ((TextView) tabView.findViewById(R.id.panel_tab_name)).setText(selection.getName());
        if (selection.isVisible()) {
            if (selection.isSelected()) {
                imgThumb.setImageResource(R.drawable.icon_emoji_history);
            } else {
                ImageLoaderHelper.loadImage(selection.getDataBean().selectedThumb,
                        imgThumb);
            }
        } else {
            if (selection.isSelected()) {
                imgThumb.setImageResource(R.drawable.icon_emoji_history_disable);
            } else {
                ImageLoaderHelper.loadImage(selection.getDataBean().thumb,
                        imgThumb);
            }
        }
    }

    /**
     * Out-of-range positions are ignored; the tab's selected state is stored in the selection's
     * visible flag, which picks the icon on rebind. Example: selecting a tab whose selection is
     * not flagged selected switches its image from thumb to selectedThumb.
     */
    public void updateTabSelected(View tabView, int position, boolean selected) {
        if (FP.empty(types) || position < 0 || position >= types.size()) {
            return;
        }
        GameSelection selection = types.get(position);
        selection.setVisible(selected);
        bindTabIcon(tabView, selection, position);
    }

    /**
     * Null when no data has been set or the type id has no entry.
     */
    @Override
    public List<GameItem> getItems(int typeId) {
        if (gameItemsByType == null) {
            return null;
        }
        return gameItemsByType.get(typeId);
    }

}
