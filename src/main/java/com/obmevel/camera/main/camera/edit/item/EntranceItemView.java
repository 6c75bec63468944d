/*
 * Shows an entrance tile, an image over a title, sized to a quarter of the screen width. setData
 * stores the item and shows its icon URL, falling back to its resource id. setPressed swaps
 * between the selected and normal image pairs the same way and reads the stored item on every
 * change of pressed state.
 */
package com.obmevel.camera.main.camera.edit.item;

import android.content.Context;
import android.graphics.Point;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.model.EntranceItem;

public class EntranceItemView extends FrameLayout {

    private View root;
    private ImageView image;
    private TextView title;
    private EntranceItem item;

    public EntranceItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EntranceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.item_video_effect_entrance, this);
        root = view.findViewById(R.id.root);
        image = view.findViewById(R.id.image);
        title = view.findViewById(R.id.title);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is forced to a quarter of the screen while the height measured by super is
        // kept, e.g. 1080 px gives 270; the root is then centred in that width.
        setMeasuredDimension(getScreenWidth() / 4, getMeasuredHeight());
        FrameLayout.LayoutParams params = (LayoutParams) root.getLayoutParams();
        params.gravity = Gravity.CENTER;
        root.setLayoutParams(params);
    }

    public void setData(EntranceItem item) {
        this.item = item;
        if (!TextUtils.isEmpty(item.iconUrl)) {
            // The resource id doubles as placeholder while the URL loads, and is used alone when
            // no URL is given.
            ImageLoaderHelper.loadAsTarget(item.iconUrl, this.image, item.resId);
        } else {
            image.setImageResource(item.resId);
        }
        title.setText(item.title);
    }

    private int getScreenWidth() {
        // Reads the full width of the default display in pixels, not the width of the parent.
        WindowManager windowManager  =(WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressed shows selicon, or selresId when there is no selicon; release restores the normal
        // pair exactly as setData does.
        if (pressed) {
            if(!TextUtils.isEmpty(item.selicon)) {
                ImageLoaderHelper.loadAsTarget(item.selicon, this.image, item.selresId);
            } else {
                image.setImageResource(item.selresId);
            }
        } else {
            if (!TextUtils.isEmpty(item.iconUrl)) {
                ImageLoaderHelper.loadAsTarget(item.iconUrl, this.image, item.resId);
            } else {
                image.setImageResource(item.resId);
            }
        }
    }
}
