/*
 * Compound view that shows a circular avatar with a small identify badge image on top, inflated
 * from a layout and set up from XML attributes. init reads the badge switch, the default images,
 * the badge margins and the badge size, then applies them. The public setters load the avatar and
 * the badge from URLs through GuildHeaderLoader, and each one decides whether the badge is
 * visible. Margin and size go through ViewLayoutUtils, so later setIdentifyMargin or
 * setIdentifySize calls replace the XML values.
 */
package com.obmevel.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.obmevel.basesdk.image.GuildHeaderLoader;
import com.obmevel.camera.main.R;
import com.obmevel.camera.utils.ViewLayoutUtils;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.util.FP;

public class IconCircleImageView extends FrameLayout {
    private CircleImageView civImage;
    private ImageView identifyImage;
    private boolean showIdentify = false;
    private int defaultIdentifyResId = 0;
    private int defaultImageResId = 0;
    /**
     * Badge margins in pixels read from XML dimensions; init truncates them to int when it applies
     * them.
     */
    private  float marginLeft = 0, marginRight = 0, marginTop = 0, marginBottom = 0;
    /**
     * Badge size in pixels; stays zero when the attribute is absent and is passed unchanged to
     * setIdentifySize.
     */
    private float identifyWidth = 0, identifyHeight = 0;
    public final int defaultSize = 50;

    private boolean iconBitmap = false;

    public IconCircleImageView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public IconCircleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconCircleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true makes the layout's children children of this
        // FrameLayout and returns this view as the root.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_icon_circleimageview, this, true);
        civImage = (CircleImageView) view.findViewById(R.id.civ_icon);
        identifyImage = (ImageView) view.findViewById(R.id.iv_identify);
        // With the code-only constructor attrs is null, so every option keeps its field default:
        // badge hidden, no default images, zero margins and zero size.
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.IconCircleImageView);
            showIdentify = arr.getBoolean(R.styleable.IconCircleImageView_showV, false);
            defaultIdentifyResId = arr.getResourceId(R.styleable.IconCircleImageView_defaultV, 0);
            defaultImageResId = arr.getResourceId(R.styleable.IconCircleImageView_defaultImageView, 0);
            marginLeft = arr.getDimension(R.styleable.IconCircleImageView_marginLeft, 0);
            marginRight = arr.getDimension(R.styleable.IconCircleImageView_marginRight, 0);
            marginTop = arr.getDimension(R.styleable.IconCircleImageView_marginTop, 0);
            marginBottom = arr.getDimension(R.styleable.IconCircleImageView_marginBottom, 0);
            identifyWidth = arr.getDimension(R.styleable.IconCircleImageView_width, 0);
            identifyHeight = arr.getDimension(R.styleable.IconCircleImageView_height, 0);
            // The TypedArray is recycled right after the last read so it can be reused.
            arr.recycle();
        }
        // The badge is shown only when showV is true and both the default badge and default avatar
        // resources are set; for example, showV=true with only defaultV set still hides it.
        if (showIdentify && defaultIdentifyResId != 0 && defaultImageResId != 0) {
            identifyImage.setImageResource(defaultIdentifyResId);
            identifyImage.setVisibility(VISIBLE);
        } else {
            identifyImage.setVisibility(GONE);
        }
        if (defaultImageResId != 0) {
            civImage.setImageResource(defaultImageResId);
        }

        // Called even when no attributes were given, in which case all four margins are zero.
        setIdentifyMargin((int) marginLeft, (int) marginTop, (int) marginRight, (int) marginBottom);
        setIdentifySize(identifyWidth, identifyHeight);


    }

    /**
     * 加载整个View的会员头像
     *
     * @param url  会员头像url
     */
    public void setCivIcon(String url, int size) {
        // The badge is hidden before the avatar loads, so a badge shown by an earlier call does
        // not stay over the new avatar.
        identifyImage.setVisibility(GONE);
        GuildHeaderLoader.loadGuildHeader(civImage, url, size);
    }


    public boolean getIconBitmap() {
        return iconBitmap;
    }

    /**
     * Works like setCivIcon but passes a Glide RequestListener, so the caller is told whether the
     * load succeeded or failed.
     */
    public void setCivIconWithBitmapListener(String url, int size, RequestListener requestListener) {
        identifyImage.setVisibility(GONE);
        GuildHeaderLoader.loadGuildHeaderWithListener(civImage, url, size, requestListener);
    }

    /**
     * 加载认证图片
     */
    public void setIvIdentify(String url) {
        // If FP.empty reports the url as empty, the badge is hidden and nothing is loaded.
        if (FP.empty(url)) {
            identifyImage.setVisibility(GONE);
            return;
        }
        identifyImage.setVisibility(VISIBLE);
        GuildHeaderLoader.loadGuildHeader(identifyImage, url, R.drawable.ico_v28);
    }

    /**
     * Unlike setIvIdentify, this resizes the badge to width by height before loading;
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    public void setIvIdentifyIfUrlNotNull(String url, int width, int height) {
        if (!TextUtils.isEmpty(url)) {
            identifyImage.setVisibility(VISIBLE);
            setIdentifySize(width, height);
            GuildHeaderLoader.loadGuildHeader(identifyImage, url, R.drawable.ico_v28);
        } else {
            identifyImage.setVisibility(GONE);
        }
    }


    /**
     * The badge is made visible without checking identifyUrl, so it stays visible even when
     * identifyUrl is empty.
     */
    public void setCivIconAndIdentifyIcon(String url, String identifyUrl, int size) {
        identifyImage.setVisibility(VISIBLE);
        GuildHeaderLoader.loadGuildHeader(identifyImage, identifyUrl, R.drawable.ico_v28);
        GuildHeaderLoader.loadGuildHeader(civImage, url, size);
    }

    /**
     * Arguments are in the order left, top, right, bottom, the same order init uses.
     */
    public void setIdentifyMargin(int left, int top, int right, int bottom) {
        ViewLayoutUtils.setMargins(identifyImage, left, top, right, bottom);
    }

    public void setIdentifySize(float width, float height) {
        ViewLayoutUtils.setSize(identifyImage, width, height);
    }

    public void setDetachResetDrawableFlag(boolean flag) {
        civImage.setDetachResetDrawableFlag(flag);
    }
}
