/*
 * Pager adapter for the sticker panel that supplies one StickerTypeFragment page and one custom
 * tab view per sticker type from its own copy of the type list. setData replaces the type list and
 * the per-type item map together, then refreshes the pager. Each page gets its type name and id as
 * arguments and uses this adapter as its StickerItemProvider to fetch its items by type id. Tab
 * views show the type name and an icon that changes with selection, and selecting a tab posts the
 * type id as an IndexHolder on RxBus.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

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

import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerItem;
import com.obmevel.camera.main.camera.photoedit.sticker.data.StickerTypeItem;
import com.obmevel.camera.main.camera.photoedit.sticker.model.IndexHolder;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class StickerTypeAdapter extends FixedFragmentStatePagerAdapter implements StickerTypeFragment.StickerItemProvider, PagerSlidingTabStrip.CustomTabProvider {
    private Context context;
    private List<StickerTypeItem> typeItems;
    /**
     * Items keyed by sticker type id and handed to pages through getItems; null until the first
     * setData.
     */
    private SparseArray<List<StickerItem>> stickerItemsByType;

    public StickerTypeAdapter(Context context, FragmentManager fm, List<StickerTypeItem> typeItems) {
        super(fm);
        this.typeItems = new ArrayList<>();
        this.context = context;
        // Copies the list, so later edits to the caller's list leave the pages unchanged until
        // setData is called.
        if (typeItems != null) {
            this.typeItems.addAll(typeItems);
        }
    }


    public void setData(List<StickerTypeItem> typeItems, SparseArray<List<StickerItem>> stickerItemsMap) {
        MLog.info("GameTypeAdapter", "setDatas mGameItemSparseArray:" + stickerItemsMap);
        // The map is replaced even when typeItems is null, in which case the current type list is
        // kept.
        stickerItemsByType = stickerItemsMap;
        if (typeItems != null) {
            this.typeItems.clear();
            this.typeItems.addAll(typeItems);
        }
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        // Returns a plain Fragment when there are no types; otherwise the page gets its name and
        // id as arguments, read back in StickerTypeFragment.onCreateView.
        if (typeItems.size() == 0) {
            return new Fragment();
        }

        Bundle data = new Bundle();
        data.putString("KEY_TYPE_NAME", typeItems.get(position).getName());
        data.putInt("KEY_TYPE_ID", typeItems.get(position).getTypeId());
        StickerTypeFragment fragment = StickerTypeFragment.newInstance(data);
        // The provider reference lives only on this instance, not in the arguments bundle.
        fragment.setDataSource(this);
        return fragment;
    }

    @Override
    public int getCount() {
        return typeItems.size();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeItems.get(position).getName();
    }

    @Override
    public View getPageViewLayout(int position) {
        return typeItems != null && typeItems.size() > 0 ? createTabView(typeItems.get(position), position) : null;
    }

    private View createTabView(StickerTypeItem stickerTypeItem, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_expression_tab, null, false);
        bindTabView(view, stickerTypeItem, position);
        return view;
    }

    private void bindTabView(View view, StickerTypeItem stickerTypeItem, int position) {
        ImageView image_icon = view.findViewById(R.id.image_icon);
        ImageView img_select = view.findViewById(R.id.img_select);
        ((TextView) view.findViewById(R.id.panel_tab_name)).setText(stickerTypeItem.getName());
        // Selected tabs show the selection marker and the selected thumbnail; favourites use the
        // history drawables in both states instead of a loaded image.
        if (stickerTypeItem.isSelected()) {
            img_select.setVisibility(View.VISIBLE);
            if (stickerTypeItem.isFavorites()) {
                image_icon.setImageResource(R.drawable.icon_emoji_history);
            } else {
                ImageLoaderHelper.loadImage(stickerTypeItem.getData().selectedThumb, image_icon);
            }
        } else {
            img_select.setVisibility(View.GONE);
            if (stickerTypeItem.isFavorites()) {
                image_icon.setImageResource(R.drawable.icon_emoji_history_disable);
            } else {
                ImageLoaderHelper.loadImage(stickerTypeItem.getData().thumb, image_icon);
            }
        }
    }

    public void onTabSelectionChanged(View view, int position, boolean selected) {
        // Positions outside the list are ignored. The selected flag is stored on the item so later
        // rebinds keep the state, and only selection posts an IndexHolder, which each
        // StickerTypeFragment compares with its type id.
        if (!FP.empty(typeItems) && position >= 0 && position < typeItems.size()) {
            StickerTypeItem stickerTypeItem = typeItems.get(position);
            stickerTypeItem.setSelected(selected);
            bindTabView(view, stickerTypeItem, position);
            if (selected) {
                RxBus.getDefault().post(new IndexHolder(stickerTypeItem.getTypeId()));
            }
        }
    }

    @Override
    public List<StickerItem> getItems(int pos) {
        // Despite its name, pos is a type id, since StickerTypeFragment passes its typeId; returns
        // null before setData or when the map has no entry for that id.
        if (stickerItemsByType == null) {
            return null;
        }
        return stickerItemsByType.get(pos);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
