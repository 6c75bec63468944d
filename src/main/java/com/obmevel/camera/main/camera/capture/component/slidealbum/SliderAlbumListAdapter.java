/*
 * Binds a list of AlbumItem entries as cards, using an add tile for view type 100 and an album
 * card for every other type. The selection lives in selectedPosition. Binding and
 * onSelectionChanged call showControls or hideControls on the album cards. Those methods reveal or
 * cover the count overlays and start or stop a thumbnail slideshow, which keeps running only while
 * the holder's position matches the selection. Card sizes stay zero until updateSize runs; the add
 * tile uses them to switch between square and portrait heights. User actions go to the optional
 * AlbumActionListener, which also supplies the current ratio and whether preview is on.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

class SliderAlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The constructor replaces this with the caller's list reference, so getItemCount and binding
    * read whatever the caller's list holds; a null list gives zero items.
    */
   private List<AlbumItem> items = new ArrayList();
   private List<SliderAlbumListAdapter.AlbumViewHolder> viewHolders = new ArrayList();
   /**
    * Position of the card that shows controls; each slideshow tick compares it with the holder's
    * own position to decide whether to continue.
    */
   private int selectedPosition;
   private SliderAlbumListAdapter.AlbumActionListener listener;
   private int itemWidth;
   private int itemGap;
   /**
    * 5 dp converted to pixels once at construction; the count views end at this translationX when
    * controls are shown.
    */
   private int edgeSpacingPx = (int)ResolutionUtils.convertDpToPixel(5.0F, BasicConfig.getInstance().getAppContext());
   public int squareHeight;
   public int portraitHeight;
   /**
    * One-shot flag: when true, the next showControls plays the reveal animation instead of jumping
    * to the end state, and showControls clears it again.
    */
   public boolean pendingAnimation;

   SliderAlbumListAdapter(List<AlbumItem> items) {
      this.items = items;
   }

   public void setListener(SliderAlbumListAdapter.AlbumActionListener listener) {
      this.listener = listener;
   }

   // Heights of the 1:1 and 3:4 cards derived from the item width and gap.
   public void updateSize(int itemWidth, int itemGap) {
      this.itemWidth = itemWidth;
      this.itemGap = itemGap;
      // Simplifies to itemWidth + 4 * itemGap; for width 100 and gap 5 this gives 120.
      this.squareHeight = this.itemWidth - itemGap * 2 + itemGap + itemGap * 5;
      // Integer division runs before the multiply by 4: width 100, gap 5 gives 90 / 3 * 4 = 120
      // plus 6 * 5 = 150; width 101 gives 91 / 3 = 30, so still 150.
      this.portraitHeight = (this.itemWidth - itemGap * 2) / 3 * 4 + itemGap + itemGap * 5;
   }

   /**
    * Swaps controls directly on the two given holders without rebinding; a null or add-tile holder
    * fails the instanceof check and is skipped. The new holder must already be bound, since
    * showControls reads its item.
    */
   public void onSelectionChanged(int position, RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
      this.selectedPosition = position;
      if (oldHolder instanceof SliderAlbumListAdapter.AlbumViewHolder) {
         ((SliderAlbumListAdapter.AlbumViewHolder)oldHolder).hideControls();
      }

      if (newHolder instanceof SliderAlbumListAdapter.AlbumViewHolder) {
         ((SliderAlbumListAdapter.AlbumViewHolder)newHolder).showControls();
      }

   }

   public void setSelectedPosition(int position) {
      this.selectedPosition = position;
      // Rebinding every row lets onBindViewHolder show controls on the new selected position and
      // hide them on all others.
      this.notifyDataSetChanged();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Object holder;
      // Value 100 comes from AlbumItem.viewType through getItemViewType and selects the add tile.
      if (100 == viewType) {
         holder = new SliderAlbumListAdapter.AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recordalbum_add, parent, false));
      } else {
         holder = new SliderAlbumListAdapter.AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recordalbum_layout, parent, false));
      }

      return (RecyclerView.ViewHolder)holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      // The item is fetched for both holder types because the click listener set at the end of
      // this method needs it.
      final AlbumItem item = this.items.get(position);
      if (!(holder instanceof SliderAlbumListAdapter.AlbumViewHolder)) {
         if (holder instanceof SliderAlbumListAdapter.AddViewHolder) {
            MLog.debug("SliderAlbumListAdapter", "onBindViewHolder AddViewHolder");
            if (this.listener != null) {
               ((SliderAlbumListAdapter.AddViewHolder)holder).setRatio(this.listener.getRatio());
            }
         }
      } else {
         SliderAlbumListAdapter.AlbumViewHolder albumHolder = (SliderAlbumListAdapter.AlbumViewHolder)holder;
         // Using the modify timestamp as the signature makes the loader treat an edited thumbnail
         // at the same path as a new image.
         ImageLoaderHelper.loadWithSignature(item.photo.getThumbnailPath(), albumHolder.albumImage, item.photo.getModifyTimestamp());
         albumHolder.albumCounts.setText(String.valueOf(item.photoCount));
         albumHolder.albumName.setText(item.albumName);
         albumHolder.albumEditName.setText(item.albumName);
         // The delete button starts hidden on every bind; showControls reveals it only for a
         // selected default item.
         albumHolder.deleteImage.setVisibility(View.INVISIBLE);
         // Default items show the editable name field and its clear button in place of the plain
         // name label.
         if (item.isDefault) {
            albumHolder.albumDelName.setVisibility(View.VISIBLE);
            albumHolder.albumEditName.setVisibility(View.VISIBLE);
            albumHolder.albumName.setVisibility(View.INVISIBLE);
         } else {
            albumHolder.albumDelName.setVisibility(View.INVISIBLE);
            albumHolder.albumEditName.setVisibility(View.INVISIBLE);
            albumHolder.albumName.setVisibility(View.VISIBLE);
         }

         albumHolder.position = position;
         // bindItem has to run before the show/hide call below, because showControls reads the
         // item it stores.
         albumHolder.bindItem(item);
         if (position == this.selectedPosition) {
            albumHolder.showControls();
         } else {
            albumHolder.hideControls();
         }

         // These listeners capture this bind's position and item; they keep those values until the
         // holder is bound again.
         albumHolder.editAlarmButton.setOnClickListener(view -> {
            // The flag is true when the alarm or its id is null, or the id is the literal string
            // "null".
            this.listener.onAlarmClick(position, item, item.alarm == null || item.alarm.name == null || item.alarm.name.equals("null"));
         });
         holder.itemView.setOnLongClickListener(view -> {
            return this.onItemLongPress(position, item, view);
         });
         albumHolder.deleteImage.setOnClickListener(view -> {
            this.onItemDelete(position, item, view);
         });
         albumHolder.albumDelName.setOnClickListener(view -> {
            this.onAlbumNameCleared(holder, position, item, view);
         });
         albumHolder.albumEditName.setOnClickListener(view -> {
            this.onNameEdited(position, item, holder, view);
         });
         ViewCompat.setTransitionName(albumHolder.albumImage, item.albumId + "_AlbumImage");
      }

      holder.itemView.setOnClickListener(view -> {
         this.onItemClick(position, item, view);
      });
      MLog.debug("SliderAlbumListAdapter", "onBindViewHolder");
   }

   /**
    * Returns true even with no listener, which consumes the long press so no click follows it.
    */
   private boolean onItemLongPress(int position, AlbumItem item, View v) {
      if (this.listener != null) {
         this.listener.onItemLongPress(position, item);
      }

      return true;
   }

   private void onItemDelete(int position, AlbumItem item, View v) {
      if (this.listener != null) {
         this.listener.onItemDelete(position, item);
      }

   }

   /**
    * The field is cleared first, so the listener receives the empty string read back from the
    * EditText.
    */
   private void onAlbumNameCleared(RecyclerView.ViewHolder holder, int position, AlbumItem item, View v) {
      SliderAlbumListAdapter.AlbumViewHolder h = (SliderAlbumListAdapter.AlbumViewHolder)holder;
      h.albumEditName.setText("");
      if (this.listener != null) {
         this.listener.onNameChanged(position, item, h.albumEditName.getText().toString());
      }

   }

   private void onNameEdited(int position, AlbumItem item, RecyclerView.ViewHolder holder, View v) {
      if (this.listener != null) {
         this.listener.onNameChanged(position, item, ((SliderAlbumListAdapter.AlbumViewHolder)holder).albumEditName.getText().toString());
      }

   }

   private void onItemClick(int position, AlbumItem item, View v) {
      if (this.listener != null) {
         this.listener.onItemClick(position, item);
      }

   }

   @Override
   public int getItemCount() {
      return this.items != null ? this.items.size() : 0;
   }

   @Override
   public int getItemViewType(int position) {
      // A position past the end of the list reports type 0, which creates an album card.
      return position >= this.items.size() ? 0 : this.items.get(position).viewType;
   }

   public class AddViewHolder extends RecyclerView.ViewHolder {
      ImageView ratioIcon;
      TextView createText;
      View bgView;
      /**
       * Created on the first toggle and reused for every later one.
       */
      ValueAnimator heightAnimator;

      AddViewHolder(View itemView) {
         super(itemView);
         this.ratioIcon = (ImageView)itemView.findViewById(R.id.ratio_size);
         this.bgView = itemView.findViewById(R.id.bg_view);
         this.createText = (TextView)itemView.findViewById(R.id.create_text);
         // Fake bold applies only when the system language is Chinese; other languages keep the
         // default paint.
         if (DeviceUtils.getSystemLanguage().equals("zh")) {
            this.createText.getPaint().setFakeBoldText(true);
         }

         this.ratioIcon.setOnClickListener(view -> {
            this.onAddClick(view);
         });
      }

      private void onAddClick(View view) {
         // toggleRatio runs before getRatio so the branch sees the new ratio: if it is now 11 the
         // tile shrinks from portrait to square height, otherwise it grows back.
         if (SliderAlbumListAdapter.this.listener != null) {
            SliderAlbumListAdapter.this.listener.toggleRatio();
            if (SliderAlbumListAdapter.this.listener.getRatio() == 11) {
               this.animateHeight(SliderAlbumListAdapter.this.portraitHeight, SliderAlbumListAdapter.this.squareHeight);
               this.ratioIcon.setImageResource(R.drawable.icon_portrait_11);
            } else {
               this.animateHeight(SliderAlbumListAdapter.this.squareHeight, SliderAlbumListAdapter.this.portraitHeight);
               this.ratioIcon.setImageResource(R.drawable.icon_portrait_34);
            }
         }

      }

      // A ratio of 11 means 1:1, anything else is 3:4.
      public void setRatio(int ratio) {
         ViewGroup.LayoutParams layoutParams = this.bgView.getLayoutParams();
         layoutParams.width = SliderAlbumListAdapter.this.itemWidth;
         if (ratio == 11) {
            this.ratioIcon.setImageResource(R.drawable.icon_portrait_11);
            layoutParams.height = SliderAlbumListAdapter.this.squareHeight;
            // The square tile is centred inside the portrait-high slot: with heights 150 and 120,
            // its Y is 15.
            this.bgView.setY((float)((SliderAlbumListAdapter.this.portraitHeight - SliderAlbumListAdapter.this.squareHeight) / 2));
         } else {
            this.ratioIcon.setImageResource(R.drawable.icon_portrait_34);
            layoutParams.height = SliderAlbumListAdapter.this.portraitHeight;
            this.bgView.setPadding(0, 0, 0, 0);
         }

         // Without this call the changed LayoutParams width and height would not be applied.
         this.bgView.requestLayout();
      }

      private void animateHeight(int fromHeight, int toHeight) {
         // A running animation is cancelled so the new run starts from fromHeight.
         if (this.heightAnimator != null && this.heightAnimator.isRunning()) {
            this.heightAnimator.cancel();
         }

         // The update listener is attached only when the animator is created, so reusing it never
         // adds a second listener.
         if (this.heightAnimator == null) {
            this.heightAnimator = new ValueAnimator();
            this.heightAnimator.setDuration(200L);
            this.heightAnimator.addUpdateListener(animator -> {
               this.onHeightUpdate(animator);
            });
         }

         this.heightAnimator.setIntValues(new int[]{fromHeight, toHeight});
         this.heightAnimator.start();
      }

      private void onHeightUpdate(ValueAnimator animator) {
         ViewGroup.LayoutParams layoutParams = this.bgView.getLayoutParams();
         layoutParams.width = SliderAlbumListAdapter.this.itemWidth;
         // The height is set first and Y is then derived from it, which keeps the tile centred:
         // height 150 gives Y 0, height 120 gives Y 15.
         layoutParams.height = (Integer)animator.getAnimatedValue();
         this.bgView.setY((float)((SliderAlbumListAdapter.this.portraitHeight - layoutParams.height) / 2));
         this.bgView.requestLayout();
      }
   }

   public class AlbumViewHolder extends RecyclerView.ViewHolder {
      ImageView albumImage;
      TextView albumCounts;
      TextView albumName;
      ImageView deleteImage;
      EditText albumEditName;
      ImageView albumDelName;
      ImageView editAlarmButton;
      FontTextView alarmTimeText;
      FontTextView alarmWeekText;
      FontTextView alarmDayText;
      ImageView alarmDaySuffix;
      View bgView;
      View countLayout;
      View countShadow;
      View coverLayout;
      /**
       * Set by bindItem and read by showControls and the slideshow.
       */
      private AlbumItem item;
      /**
       * True between startSlideshow and stopSlideshow; showNextPhoto does nothing while it is
       * false, so a tick that is already queued cannot schedule another.
       */
      private boolean playing;
      private int photoIndex;
      int position;
      private AnimatorSet showAnimator;
      /**
       * A single Runnable instance lets removeCallbacks cancel exactly the pending tick.
       */
      private Runnable slideRunnable = () -> {
         this.onSlideTick();
      };
      /**
       * Ordered st, nd, rd, th: indexes 0 to 2 are picked by last digit minus one, and index 3
       * covers the rest.
       */
      private int[] dateMarkIcons = new int[]{R.drawable.img_date_mark_st, R.drawable.img_date_mark_nd, R.drawable.img_date_mark_rd, R.drawable.img_date_mark_th};
      /**
       * Indexed by alarm.albumType, with index 0 as Sunday through 6 as Saturday, matching
       * enWeekNames.
       */
      private String[] zhWeekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
      private String[] enWeekNames = new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

      AlbumViewHolder(View itemView) {
         super(itemView);
         this.editAlarmButton = (ImageView)itemView.findViewById(R.id.btn_edit_alarm);
         this.alarmTimeText = (FontTextView)itemView.findViewById(R.id.alarm_time_text);
         this.alarmWeekText = (FontTextView)itemView.findViewById(R.id.alarm_week_text);
         this.alarmDayText = (FontTextView)itemView.findViewById(R.id.alarm_day_text);
         this.alarmDaySuffix = (ImageView)itemView.findViewById(R.id.alarm_day_text_suffix);
         this.albumImage = (ImageView)itemView.findViewById(R.id.album_img);
         this.albumCounts = (TextView)itemView.findViewById(R.id.album_counts);
         this.albumName = (TextView)itemView.findViewById(R.id.album_name);
         this.deleteImage = (ImageView)itemView.findViewById(R.id.delete_img);
         this.albumEditName = (EditText)itemView.findViewById(R.id.album_edit_name);
         this.albumDelName = (ImageView)itemView.findViewById(R.id.album_del_name);
         this.bgView = itemView.findViewById(R.id.bg_view);
         this.countLayout = itemView.findViewById(R.id.count_lay);
         this.countShadow = itemView.findViewById(R.id.count_shadow);
         this.coverLayout = itemView.findViewById(R.id.cover_lay);
      }

      public void showControls() {
         // Built on first use and kept until hideControls drops it. The start offsets use the view
         // widths at build time: a count layout 80 px wide starts at -40 and ends at
         // edgeSpacingPx.
         if (this.showAnimator == null) {
            ObjectAnimator coverAnimator = ObjectAnimator.ofFloat(this.coverLayout, "alpha", new float[]{1.0F, 0.0F});
            coverAnimator.setDuration(100L);
            ObjectAnimator countLayoutAnimator = ObjectAnimator.ofFloat(this.countLayout, "translationX", new float[]{(float)(-this.countLayout.getWidth() / 2), (float)SliderAlbumListAdapter.this.edgeSpacingPx});
            countLayoutAnimator.setDuration(210L);
            ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(this.countShadow, "translationX", new float[]{(float)(-this.countShadow.getWidth() / 2), 0.0F});
            shadowAnimator.setDuration(100L);
            ObjectAnimator countsAnimator = ObjectAnimator.ofFloat(this.albumCounts, "translationX", new float[]{(float)(-this.albumCounts.getWidth() / 2), (float)SliderAlbumListAdapter.this.edgeSpacingPx});
            countsAnimator.setDuration(100L);
            this.showAnimator = new AnimatorSet();
            this.showAnimator.playTogether(new Animator[]{coverAnimator, countLayoutAnimator, shadowAnimator, countsAnimator});
            // Only onAnimationEnd acts, hiding the cover once it has faded out.
            this.showAnimator.addListener(new Animator.AnimatorListener() {
               @Override
               public void onAnimationStart(Animator animation) {
               }

               @Override
               public void onAnimationEnd(Animator animation) {
                  AlbumViewHolder.this.coverLayout.setVisibility(View.INVISIBLE);
               }

               @Override
               public void onAnimationCancel(Animator animation) {
               }

               @Override
               public void onAnimationRepeat(Animator animation) {
               }
            });
         }

         // On Android, cancel also fires onAnimationEnd, which hides the cover; the visibility
         // calls below run afterwards and make the overlays visible again.
         if (this.showAnimator.isRunning()) {
            this.showAnimator.cancel();
         }

         this.countLayout.setVisibility(View.VISIBLE);
         this.albumCounts.setVisibility(View.VISIBLE);
         this.countShadow.setVisibility(View.VISIBLE);
         this.coverLayout.setVisibility(View.VISIBLE);
         // Without a pending animation the views jump straight to the animation's end values.
         if (SliderAlbumListAdapter.this.pendingAnimation) {
            this.showAnimator.start();
         } else {
            this.albumCounts.setTranslationX((float)SliderAlbumListAdapter.this.edgeSpacingPx);
            this.countLayout.setTranslationX((float)SliderAlbumListAdapter.this.edgeSpacingPx);
            this.countShadow.setTranslationX(0.0F);
            this.coverLayout.setAlpha(0.0F);
         }

         // Only default items get the delete button.
         if (this.item.isDefault) {
            this.deleteImage.setVisibility(View.VISIBLE);
         }

         // Cleared here so only the first showControls after the flag is set plays the animation.
         SliderAlbumListAdapter.this.pendingAnimation = false;
         // The slideshow follows the listener's preview setting; with no listener it is stopped.
         if (SliderAlbumListAdapter.this.listener != null && SliderAlbumListAdapter.this.listener.isPreviewEnabled()) {
            this.startSlideshow();
         } else {
            this.stopSlideshow();
         }

      }

      public void hideControls() {
         // Listeners are removed before cancel so the cancel-triggered onAnimationEnd cannot hide
         // the cover that this method resets to visible.
         if (this.showAnimator != null && this.showAnimator.isRunning()) {
            this.showAnimator.removeAllListeners();
            this.showAnimator.cancel();
         }

         // Dropping the animator makes the next showControls build a new one from the current view
         // widths.
         this.showAnimator = null;
         this.countLayout.setVisibility(View.INVISIBLE);
         this.albumCounts.setVisibility(View.INVISIBLE);
         this.countShadow.setVisibility(View.INVISIBLE);
         this.coverLayout.setVisibility(View.VISIBLE);
         this.deleteImage.setVisibility(View.INVISIBLE);
         this.coverLayout.setAlpha(1.0F);
         this.stopSlideshow();
      }

      public void bindItem(AlbumItem item) {
         this.item = item;
         // The alarm button is hidden only for a non-default item whose alarm is missing, has a
         // null name, or has the name "null"; default items always show it.
         if (!this.item.isDefault && (this.item.alarm == null || this.item.alarm.name == null || this.item.alarm.name.equals("null"))) {
            this.editAlarmButton.setVisibility(View.INVISIBLE);
         } else {
            this.editAlarmButton.setVisibility(View.VISIBLE);
         }

         if (this.item.alarm != null) {
            MLog.info("SliderAlbumListAdapter", "result of getAlarm " + this.item.alarm.name);
            if (this.item.alarm.name != null && !this.item.alarm.name.equals("null")) {
               this.editAlarmButton.setImageResource(R.drawable.btn_edit_alarm_bg_triangle);
               // Stays -1 when thumbnailPath is none of the three strings; then no case of the
               // next switch runs and the alarm text views are not updated.
               byte repeatMode = -1;
               // The hash code picks a candidate case and equals then confirms the exact string,
               // because different strings can share a hash.
               switch(this.item.alarm.thumbnailPath.hashCode()) {
               case -1738378111:
                  if (this.item.alarm.thumbnailPath.equals("WEEKLY")) {
                     repeatMode = 2;
                  }
                  break;
               case 64808441:
                  if (this.item.alarm.thumbnailPath.equals("DAILY")) {
                     repeatMode = 0;
                  }
                  break;
               case 1954618349:
                  if (this.item.alarm.thumbnailPath.equals("MONTHLY")) {
                     repeatMode = 1;
                  }
               }

               switch(repeatMode) {
               case 0:
                  // DAILY shows photoCount and visibility as two zero-padded numbers joined by a
                  // colon: 7 and 5 give "07:05".
                  this.alarmTimeText.setText(String.format("%02d", this.item.alarm.photoCount) + ":" + String.format("%02d", this.item.alarm.visibility));
                  this.alarmTimeText.setVisibility(View.VISIBLE);
                  this.alarmWeekText.setVisibility(View.INVISIBLE);
                  this.alarmDayText.setVisibility(View.INVISIBLE);
                  this.alarmDaySuffix.setVisibility(View.INVISIBLE);
                  break;
               case 1:
                  this.alarmDayText.setText("" + String.format("%02d", this.item.alarm.sortIndex));
                  // Ordinal suffix: st/nd/rd for 1-3, 21-23, 31, th for the rest
                  if (this.item.alarm.sortIndex > 3 && (this.item.alarm.sortIndex <= 20 || this.item.alarm.sortIndex % 10 > 3 || this.item.alarm.sortIndex % 10 < 1)) {
                     this.alarmDaySuffix.setImageResource(this.dateMarkIcons[3]);
                  } else {
                     this.alarmDaySuffix.setImageResource(this.dateMarkIcons[this.item.alarm.sortIndex % 10 - 1]);
                  }

                  this.alarmTimeText.setVisibility(View.INVISIBLE);
                  this.alarmWeekText.setVisibility(View.INVISIBLE);
                  this.alarmDayText.setVisibility(View.VISIBLE);
                  this.alarmDaySuffix.setVisibility(View.VISIBLE);
                  break;
               case 2:
                  if (DeviceUtils.getSystemLanguage().equals("zh")) {
                     this.alarmWeekText.getPaint().setFakeBoldText(true);
                     // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so Chinese week labels are set to 13
                     // sp.
                     this.alarmWeekText.setTextSize(2, 13.0F);
                     this.alarmWeekText.setText(this.zhWeekNames[this.item.alarm.albumType]);
                  } else {
                     this.alarmWeekText.setText(this.enWeekNames[this.item.alarm.albumType]);
                  }

                  this.alarmTimeText.setVisibility(View.INVISIBLE);
                  this.alarmWeekText.setVisibility(View.VISIBLE);
                  this.alarmDayText.setVisibility(View.INVISIBLE);
                  this.alarmDaySuffix.setVisibility(View.INVISIBLE);
               }
            } else {
               this.editAlarmButton.setImageResource(R.drawable.btn_edit_alarm);
               this.alarmTimeText.setVisibility(View.INVISIBLE);
               this.alarmWeekText.setVisibility(View.INVISIBLE);
               this.alarmDayText.setVisibility(View.INVISIBLE);
               this.alarmDaySuffix.setVisibility(View.INVISIBLE);
            }
         } else {
            this.editAlarmButton.setImageResource(R.drawable.btn_edit_alarm);
            this.alarmTimeText.setVisibility(View.INVISIBLE);
            this.alarmWeekText.setVisibility(View.INVISIBLE);
            this.alarmDayText.setVisibility(View.INVISIBLE);
            this.alarmDaySuffix.setVisibility(View.INVISIBLE);
         }

         ViewGroup.LayoutParams layoutParams = this.bgView.getLayoutParams();
         // The background always takes the portrait slot size, and layout is requested only when
         // the size actually differs; only the padding below varies by the album's ratio.
         if (layoutParams.height != SliderAlbumListAdapter.this.portraitHeight || layoutParams.width != SliderAlbumListAdapter.this.itemWidth) {
            layoutParams.width = SliderAlbumListAdapter.this.itemWidth;
            layoutParams.height = SliderAlbumListAdapter.this.portraitHeight;
            this.bgView.requestLayout();
         }

         int padding;
         // Aspect 3 pads top and bottom by half the height difference, e.g. (150 - 120) / 2 = 15,
         // leaving a square-high area inside. Aspect 2 removes that padding, and any other value
         // leaves the padding as it was.
         if (this.item.album.getAspectRatio() == 3) {
            padding = (SliderAlbumListAdapter.this.portraitHeight - SliderAlbumListAdapter.this.squareHeight) / 2;
            if (this.bgView.getPaddingTop() != padding) {
               this.bgView.setPadding(this.bgView.getPaddingLeft(), padding, this.bgView.getPaddingRight(), padding);
               this.bgView.requestLayout();
            }
         } else if (this.item.album.getAspectRatio() == 2 && this.bgView.getPaddingTop() != 0) {
            this.bgView.setPadding(this.bgView.getPaddingLeft(), 0, this.bgView.getPaddingRight(), 0);
            this.bgView.requestLayout();
         }

      }

      public void startSlideshow() {
         this.playing = true;
         this.photoIndex = 0;
         // Removing any pending tick first keeps a single chain of callbacks; the first photo
         // appears after 1 s, then one every 150 ms.
         this.albumImage.removeCallbacks(this.slideRunnable);
         this.albumImage.postDelayed(this.slideRunnable, 1000L);
      }

      private void showNextPhoto() {
         if (this.playing) {
            // Wraps back to the first photo after the last one.
            if (this.photoIndex >= this.item.album.getPhotoList().size()) {
               this.photoIndex = 0;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 decodes at half width and half height, a quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(this.item.album.getPhotoList().get(this.photoIndex++).getFilePath(), options);
            this.albumImage.setImageBitmap(bitmap);
            // Each tick posts the next one; the chain ends when onSlideTick stops it or
            // stopSlideshow removes the callback.
            this.albumImage.postDelayed(this.slideRunnable, 150L);
         }
      }

      public void stopSlideshow() {
         this.playing = false;
         this.albumImage.removeCallbacks(this.slideRunnable);
      }

      private void onSlideTick() {
         // Checked on every tick, so the slideshow ends when preview is turned off or the
         // selection moves to another position.
         if (SliderAlbumListAdapter.this.listener != null && SliderAlbumListAdapter.this.listener.isPreviewEnabled() && SliderAlbumListAdapter.this.selectedPosition == this.position) {
            this.showNextPhoto();
         } else {
            this.stopSlideshow();
         }

      }
   }

   /**
    * Receives card actions and answers two queries: the current ratio (11 is 1:1) and whether the
    * preview slideshow should run.
    */
   public interface AlbumActionListener {
      void onItemClick(int position, AlbumItem item);

      void onNameChanged(int position, AlbumItem item, String name);

      void onAlarmClick(int position, AlbumItem item, boolean hasNoAlarm);

      void onItemLongPress(int position, AlbumItem item);

      void onItemDelete(int position, AlbumItem item);

      int getRatio();

      boolean isPreviewEnabled();

      void toggleRatio();
   }
}
