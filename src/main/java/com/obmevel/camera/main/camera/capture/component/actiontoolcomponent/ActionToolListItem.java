/*
 * A single row of the action tool list: a thumbnail and a label inside a layout sized from the
 * screen. setData fills the row from an ActionItem. updateDecoration spaces the rows using that
 * item's count. A tap goes through onItemClicked to the eventHandler, which a binder assigns at
 * bind time, as event 101.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.camera.main.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.annotations.NonNull;

import yang.brickfw.DecorationInfo;
import yang.brickfw.IBrickEventHandler;
import yang.brickfw.IDecoration;

public class ActionToolListItem extends FrameLayout implements IDecoration {
    private Context context;
    private int screenWidth;
    private int screenHeight;
    /**
     * Starts true; a tap is only reported while this is true.
     */
    private boolean clickable = true;
    /**
     * Null until a binder assigns it, so taps made before binding are dropped.
     */
    public IBrickEventHandler eventHandler;
    private View actionLayout;
    private ImageView thumbView;
    private ViewGroup.LayoutParams layoutParams;
    private ActionItem actionItem;

    public ActionToolListItem(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ActionToolListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void init(Context context) {
        this.context = context;
        screenWidth = ResolutionUtils.getScreenWidth(context);
        screenHeight = ResolutionUtils.getScreenHeight(context);
        // View.inflate with this as root attaches the layout and returns this item, so the lookups
        // and the click listener below all act on the item itself.
        View root = inflate(context, R.layout.item_action_tool_layout, this);
        thumbView = (ImageView) root.findViewById(R.id.img_thumb);
        actionLayout = root.findViewById(R.id.action_layout);
        layoutParams = actionLayout.getLayoutParams();
        // Width is 10.7% of screen width and height is 6% of screen height; on 1080x1920 that
        // gives (int) 115.56 = 115 by (int) 115.2 = 115 pixels.
        layoutParams.width = (int) (screenWidth * 0.107);
        layoutParams.height = (int) (screenHeight * 0.060);
        actionLayout.setLayoutParams(layoutParams);
        root.setOnClickListener(view -> {
            onItemClicked(view);
        });
    }


    private void onItemClicked(View v) {
        if (clickable && eventHandler != null) {
            // 101: item click event
            eventHandler.handleBrickEvent(101);
        }
    }


    public void setData(ActionItem item) {
        MLog.debug("ActionToolListItem", "item:" + item);
        // A null item is ignored, so the row keeps whatever it showed before.
        if (item == null) return;
        this.actionItem = item;
        // getImagPath supplies a drawable resource id, which the ToolFragment cycle methods swap
        // as the mode changes.
        thumbView.setImageResource(item.getImagPath());
        ((TextView) findViewById(R.id.tools_label)).setText(item.name);
        setSelectState(item);
        item.getId();
    }

    @Override
    public void updateDecoration(DecorationInfo decorationInfo) {
        // Before the first non-null setData there is no item count, so no spacing is applied.
        if (actionItem == null) return;
        if (decorationInfo.getPosition().isFirstInGroup()) {
            // Only the first row in its group gets a left gap of 2.3% of screen width, e.g. (int)
            // 24.84 = 24 pixels at a width of 1080.
            decorationInfo.setDividerLeft(0, (int) ((double) screenWidth * 0.023));
        }
        // The right gap spreads what remains of 95.4% of the width after count + 1 item widths
        // across count gaps; with count 4 at a width of 1080: (0.954 - 5 * 0.107) * 1080 / 4 =
        // 113.13, giving 113 pixels.
        decorationInfo.setDividerRight(0, (int) ((double) screenWidth * (0.954 - ((double) actionItem.count + 1) * 0.107) / (double) actionItem.count));
        // Top and bottom padding are fixed at 5dp each, converted to pixels for this context.
        decorationInfo.setBottomPadding((int) ResolutionUtils.convertDpToPixel(5, context));
        decorationInfo.setTopPadding((int) ResolutionUtils.convertDpToPixel(5, context));
    }

    private void setSelectState(ActionItem item) {
        MLog.debug("ActionToolListItem", "setSelectState item:" + item.isSelected);
        if (item.isSelected) {
        } else {
        }
    }
}
