/*
 * Renders one guide image cell: it loads the image from its URL with a placeholder and shows its
 * title, and on API 21 and above the thumbnail is clipped to rounded corners.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.record.game.data.GuideImage;
import com.yy.mobile.util.DimenConverter;

public class GuideItem extends FrameLayout {
    private TextView titleView;
    private ImageView thumbView;

    public GuideItem(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public GuideItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = inflate(context, R.layout.item_game_guide, this);

        thumbView = view.findViewById(R.id.img_thumb);
        titleView = view.findViewById(R.id.tv_title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            thumbView.setOutlineProvider(new ViewOutlineProvider() {
                @SuppressLint("NewApi")
                @Override
                public void getOutline(View view, Outline outline) {
                    // The radius is 2dp in pixels, computed with the context passed to the
                    // constructor.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimenConverter.dip2px(context, 2.0F));
                }
            });
            thumbView.setClipToOutline(true);
        }
    }

    public void setData(GuideImage data) {
        // A null entry keeps whatever the cell showed before.
        if (data == null) {
            return;
        }

        // 设置图片
        if (thumbView != null) {
            ImageLoaderHelper.loadWithPlaceholderId(data.imgUrl, thumbView, R.drawable.bg_default_video);
        }

        // 设置标题
        if (titleView != null) {
            titleView.setText(data.imgTitle);
        }
    }
}
