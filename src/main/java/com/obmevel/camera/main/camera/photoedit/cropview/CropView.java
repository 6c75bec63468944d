package com.obmevel.camera.main.camera.photoedit.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The photo editor's crop area: the gesture image view with the crop border drawn over it. The
 * border's crop rect is handed to the image view whenever it changes.
 */
public class CropView extends FrameLayout {

    private final GestureCropImageView cropImageView;
    private final CropBorderView cropBorderView;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cropImageView = new GestureCropImageView(context);
        cropBorderView = new CropBorderView(context);
        // The border is added second, so it draws over the image and receives touches before it.
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(cropBorderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both a scaled and a moved border refit the image to the new rect, which replaces any
        // user transform.
        cropBorderView.setCropRectChangeListener(new CropBorderView.CropRectListener() {
            @Override
            public void onScaled(float sizeScale, RectF rect) {
                cropImageView.setCropRect(rect);
            }

            @Override
            public void onCropRectChanged(RectF rect) {
                cropImageView.setCropRect(rect);
            }
        });
        // Starts with a plain frame and no border editing; callers switch these on.
        setCropEnable(false);
        setEditEnable(false);
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public CropBorderView getCropBorderView() {
        return cropBorderView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only on a size or position change, so an ordinary relayout does not undo the user's
        // transform.
        if (changed) {
            int w = right - left;
            int h = bottom - top;
            cropBorderView.setBoundRect(w, h);
            // The whole view becomes the crop rect, refitting the image.
            cropImageView.setCropRect(new RectF(0, 0, w, h));
        }
    }

    /** When false the image may leave the crop bounds: it is not brought back after a gesture. */
    public void setAutoBounds(boolean autoBounds) {
        cropImageView.setAutoBounds(autoBounds);
    }

    public void setImageBitmap(Bitmap bitmap) {
        cropImageView.setImageBitmap(bitmap);
    }

    /** Decodes the file and shows it; an unreadable file leaves the view as it was. */
    public void setImageResourceFromFile(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else if (cropImageView.transformListener != null) {
            cropImageView.transformListener.onLoadFailure("cannot decode " + path);
        }
    }

    /** Shows the crop border with its dimmed outside (true) or a solid frame (false). */
    public void setCropEnable(boolean enable) {
        cropBorderView.setCropEnable(enable);
    }

    /** Lets the user drag the border's corners and edges. */
    public void setEditEnable(boolean enable) {
        cropBorderView.setEditEnable(enable);
    }

    /** Lets the user move, scale and rotate the image. */
    public void setGestureEnable(boolean enable) {
        cropImageView.setGestureEnable(enable);
    }
}
