/*
 * RecyclerView adapter for the album grid: each AlbumItem becomes either an add tile or an album
 * tile, chosen by its viewType. Album tiles show the cover, photo count, name and an alarm badge,
 * and forward clicks, long presses, delete and rename to a GridItemListener. The add tile forwards
 * create and ratio clicks and redraws its ratio icon from the listener. The list given to the
 * constructor is kept as is, not copied, so changes to it show once the adapter is notified.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.widget.CustomerConerImageView;
import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class SliderAlbumGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AlbumItem> items = new ArrayList<>();
    private GridItemListener listener;


    SliderAlbumGridAdapter(final List<AlbumItem> items) {
        this.items = items;
    }

    public void setListener(GridItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 100 gets the add layout; any other value, including the default 101 and
        // the 0 returned past the list end, gets an album tile.
        if(100== viewType){
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.yoyi_grid_album_item_add, parent, false);
            return new AddItemViewHolder(itemView);
        }else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.yoyi_grid_album_item, parent, false);
            return new AlbumViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlbumItem item = items.get(position);
        if (holder instanceof AlbumViewHolder) {
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            // The cover loads with the photo's modify timestamp as its signature; item.photo must
            // be non-null for album tiles.
            ImageLoaderHelper.loadWithSignature(item.photo.getFilePath(), albumViewHolder.coverImage,
                    item.photo.getModifyTimestamp());
            albumViewHolder.countText.setText(String.valueOf(item.photoCount));
            albumViewHolder.nameText.setText(item.albumName);
            albumViewHolder.nameEdit.setText(item.albumName);
            // Default albums get the delete button and the editable name field; others show the
            // plain name text, and hidden views stay INVISIBLE so the layout keeps its size.
            if (item.isDefault) {
                albumViewHolder.deleteButton.setVisibility(View.VISIBLE);
                albumViewHolder.nameEdit.setVisibility(View.VISIBLE);
                albumViewHolder.nameText.setVisibility(View.INVISIBLE);
            } else {
                albumViewHolder.deleteButton.setVisibility(View.INVISIBLE);
                albumViewHolder.nameEdit.setVisibility(View.INVISIBLE);
                albumViewHolder.nameText.setVisibility(View.VISIBLE);
            }

            // Per-album transition name for shared-element swaps; album 42 gives 42_AlbumImage.
            ViewCompat.setTransitionName(albumViewHolder.coverImage, item.albumId + "_AlbumImage");
            albumViewHolder.bindAlarm(item);

            albumViewHolder.alarmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag passed is true when there is no alarm, or its name is absent or the
                    // literal string "null".
                    listener.onAlarmClick(position,item,(item.alarm == null || item.alarm.name == null || item.alarm.name.equals("null")));
                }
            });

            // Each lambda captures the position and item from this bind, so a click reports the
            // values of the row's most recent bind.
            holder.itemView.setOnLongClickListener(v -> handleItemLongClick(position, item, v));

            albumViewHolder.deleteButton.setOnClickListener(v -> handleDeleteClick(position, item, v));

            albumViewHolder.nameEdit.setOnClickListener(v -> handleRenameClick(position, item, holder, v));

            holder.itemView.setOnClickListener(v -> handleItemClick(position, item, v));
        } else {
            if(listener!=null){
                ((AddItemViewHolder) holder).setRatio(listener.getCreateRatio());
            }
            ((AddItemViewHolder) holder).createButton.setOnClickListener(v -> handleAlarmClick(position, item, v));
        }
    }

    private boolean handleItemLongClick(int position, AlbumItem item, View v) {
        if (listener != null) {
            listener.onItemLongPress(position,item);
        }
        return true;
    }

    private void handleDeleteClick(int position, AlbumItem item, View v) {
        if (listener != null)
            listener.onDeleteClick(position,item);
    }

    private void handleRenameClick(int position, AlbumItem item, RecyclerView.ViewHolder holder, View v) {
        if (listener != null)
            listener.onNameEdit(position,item,((AlbumViewHolder) holder).nameEdit.getText().toString());
    }

    private void handleItemClick(int position, AlbumItem item, View v) {
        if (listener != null)
            listener.onItemClick(position,item);
    }

    private void handleAlarmClick(int position, AlbumItem item, View v) {
        if (listener != null)
            listener.onItemClick(position,item);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond the list return 0, which onCreateViewHolder treats as an album tile.
        if(position >= items.size()){
            return 0;
        }else{
            return items.get(position).viewType;
        }
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        CustomerConerImageView coverImage;
        TextView countText;
        TextView nameText;
        ImageView deleteButton;
        EditText nameEdit;
        ImageView alarmButton;
        FontTextView alarmTimeText;
        FontTextView alarmWeekText;
        FontTextView alarmDayText;
        ImageView alarmDaySuffix;
        /**
         * Suffix icons are indexed 0 to 3 for the st, nd, rd and th marks; the weekday label
         * arrays start at Sunday as 0.
         */
        private int[] dateMarkIcons = {R.drawable.img_date_mark_st, R.drawable.img_date_mark_nd,
                R.drawable.img_date_mark_rd, R.drawable.img_date_mark_th};
        private String[] weekdayNamesZh = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        private String[] weekdayNamesEn = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};


        AlbumViewHolder(View itemView) {
            super(itemView);
            coverImage = (CustomerConerImageView) itemView.findViewById(R.id.img_cover);
            countText = (TextView) itemView.findViewById(R.id.album_counts);
            nameText = (TextView) itemView.findViewById(R.id.album_name);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_img);
            nameEdit = (EditText) itemView.findViewById(R.id.album_edit_name);
            alarmButton = (ImageView) itemView.findViewById(R.id.btn_edit_alarm);

            alarmTimeText = (FontTextView) itemView.findViewById(R.id.alarm_time_text);
            alarmWeekText = (FontTextView) itemView.findViewById(R.id.alarm_week_text);
            alarmDayText = (FontTextView) itemView.findViewById(R.id.alarm_day_text);
            alarmDaySuffix = (ImageView) itemView.findViewById(R.id.alarm_day_text_suffix);

            // With a zh system language the weekday label is drawn at 12 sp with fake bold.
            if(DeviceUtils.getSystemLanguage().equals("zh")){
                alarmWeekText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                alarmWeekText.getPaint().setFakeBoldText(true);
            }

            // Cover corners get a 2 dp radius converted to pixels for the current screen.
            coverImage.setRadius((int) (ScreenUtils.dpToPx(2f, BasicConfig.getInstance().getAppContext())));

            coverImage.setCorners(3);
        }

        public void bindAlarm(AlbumItem item) {
            // The button is hidden only for non-default albums without a usable alarm name (null
            // or the text null); default albums always show it.
            if(!item.isDefault && (item.alarm == null || item.alarm.name == null || item.alarm.name.equals("null"))){
                alarmButton.setVisibility(View.INVISIBLE);
            }else{
                alarmButton.setVisibility(View.VISIBLE);
            }

            // The nested check repeats the same visibility rule for a non-null alarm, so it gives
            // the same outcome as the check above.
            if (item.alarm != null) {
                MLog.info("SliderAlbumGridAdapter", "result of getAlarm " + item.alarm.coverPath);
                if (!item.isDefault && (item.alarm.name == null || item.alarm.name.equals("null"))) {
                    alarmButton.setVisibility(View.INVISIBLE);
                }else{
                    alarmButton.setVisibility(View.VISIBLE);
                }

                // A missing or null-text name means no alarm: the plain edit icon with every badge
                // hidden.
                if (item.alarm.name == null || item.alarm.name.equals("null")) {
                    alarmButton.setImageResource(R.drawable.btn_edit_bg_grid);
                    alarmTimeText.setVisibility(View.INVISIBLE);
                    alarmWeekText.setVisibility(View.INVISIBLE);
                    alarmDayText.setVisibility(View.INVISIBLE);
                    alarmDaySuffix.setVisibility(View.INVISIBLE);
                } else {
                    alarmButton.setImageResource(R.drawable.btn_edit_alarm_bg_grid);
                    // thumbnailPath selects which single badge is shown.
                    switch (item.alarm.thumbnailPath) {
                        case "DAILY":
                            // DAILY joins photoCount and visibility as two-digit fields: 7 and 5
                            // give 07:05.
                            alarmTimeText.setText(String.format("%02d", item.alarm.photoCount) + ":" + String.format("%02d", item.alarm.visibility));
                            alarmTimeText.setVisibility(View.VISIBLE);
                            alarmWeekText.setVisibility(View.INVISIBLE);
                            alarmDayText.setVisibility(View.INVISIBLE);
                            alarmDaySuffix.setVisibility(View.INVISIBLE);
                            break;
                        case "WEEKLY":
                            // WEEKLY indexes the weekday arrays by albumType, 0 being Sunday: 3
                            // shows 周三 or WED.
                            alarmWeekText.setText(DeviceUtils.getSystemLanguage().equals("zh") ? weekdayNamesZh[item.alarm.albumType] : weekdayNamesEn[item.alarm.albumType]);
                            alarmTimeText.setVisibility(View.INVISIBLE);
                            alarmWeekText.setVisibility(View.VISIBLE);
                            alarmDayText.setVisibility(View.INVISIBLE);
                            alarmDaySuffix.setVisibility(View.INVISIBLE);
                            break;
                        case "MONTHLY":
                            alarmDayText.setText("" + String.format("%02d", item.alarm.sortIndex));
                            // The last digit picks the suffix for 1 to 3 and for 21 to 23 and 31,
                            // and th is used otherwise: 22 gives index 1 (nd), 31 gives st, 12 and
                            // 30 give th.
                            if (item.alarm.sortIndex <= 3 || (item.alarm.sortIndex > 20 && (item.alarm.sortIndex % 10 <= 3)) && (item.alarm.sortIndex % 10 >= 1)) {
                                alarmDaySuffix.setImageResource(dateMarkIcons[item.alarm.sortIndex % 10 - 1]);
                            } else {
                                alarmDaySuffix.setImageResource(dateMarkIcons[3]);
                            }
                            alarmTimeText.setVisibility(View.INVISIBLE);
                            alarmWeekText.setVisibility(View.INVISIBLE);
                            alarmDayText.setVisibility(View.VISIBLE);
                            alarmDaySuffix.setVisibility(View.VISIBLE);
                            break;
                    }
                }

            } else {
                alarmButton.setImageResource(R.drawable.btn_edit_bg_grid);
                alarmTimeText.setVisibility(View.INVISIBLE);
                alarmWeekText.setVisibility(View.INVISIBLE);
                alarmDayText.setVisibility(View.INVISIBLE);
                alarmDaySuffix.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class AddItemViewHolder extends RecyclerView.ViewHolder{
       ImageView ratioIcon;
        View createButton;
        TextView createText;


        AddItemViewHolder(View itemView) {
            super(itemView);
            ratioIcon = (ImageView) itemView.findViewById(R.id.ratio_size);
            createButton = itemView.findViewById(R.id.create_btn);
            createText = (TextView) itemView.findViewById(R.id.create_text);

            if(DeviceUtils.getSystemLanguage().equals("zh")){
                createText.getPaint().setFakeBoldText(true);
            }

            // The ratio button and the ratio icon run the same steps: report onCreateClick, then
            // redraw the icon from the listener's current ratio.
            itemView.findViewById(R.id.ratio_btn).setOnClickListener(AddItemViewHolder.this::onRatioClick);
            ratioIcon.setOnClickListener(AddItemViewHolder.this::onCreateClick);
        }

        private void onRatioClick(View v) {
            if (listener != null){
                listener.onCreateClick();
                setRatio(listener.getCreateRatio());
            }

        }
        private void onCreateClick(View v) {
            if (listener != null){
                listener.onCreateClick();
                setRatio(listener.getCreateRatio());
            }
        }

        /**
         * 11 selects the icon_portrait_11_large drawable; any other ratio selects
         * icon_portrait_34_large.
         */
        void setRatio(int ratio){
            if(ratio==11){
                ratioIcon.setImageResource(R.drawable.icon_portrait_11_large);
            }else{
                ratioIcon.setImageResource(R.drawable.icon_portrait_34_large);
            }
        }
    }
    /**
     * Callbacks raised by the adapter; getCreateRatio is also read on every add-tile bind to set
     * its icon.
     */
    public interface GridItemListener {
       void onCreateClick();
       void onItemClick(int position, AlbumItem item);
       void onDeleteClick(int position, AlbumItem item);
       void onNameEdit(int position, AlbumItem item,String name);
       void onAlarmClick(int position, AlbumItem item,boolean isAddAlarm);
       void onItemLongPress(int position, AlbumItem item);
       int getCreateRatio();
    }
}
