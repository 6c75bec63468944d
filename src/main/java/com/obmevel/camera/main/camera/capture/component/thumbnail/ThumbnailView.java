/*
 * Album button view made of an image and a count label. The count is shown for 2 s, either plainly
 * or with a 2 s bounce, and then hidden by one shared runnable. Before each new display, any
 * pending hide is removed, so the latest display always gets its full 2 s.
 */
package com.obmevel.camera.main.camera.capture.component.thumbnail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;

/**
 * Camera preview album button view
 */
public class ThumbnailView extends RelativeLayout {
    public ImageView thumbImage;

    private TextView countText;

    private ObjectAnimator scaleXAnimator;

    private ObjectAnimator scaleYAnimator;

    private AnimatorSet bounceAnimator;

    /**
     * Shared by both show methods and by cancelHide, so removeCallbacks can cancel whichever hide
     * is pending.
     */
    private Runnable hideCountRunnable = new Runnable() {
        @Override
        public void run() {
            countText.setVisibility(View.INVISIBLE);
        }
    };

    public ThumbnailView(Context context) {
        super(context);
        init(context);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.thumbnail_view, this);
        thumbImage = findViewById(R.id.thumbnail_iv);
        countText = findViewById(R.id.thumbnail_count_tv);
        // The label font is loaded from an app asset each time a view is initialised.
        countText.setTypeface(Typeface.createFromAsset(context.getAssets(), "BebasNeue-Regular.otf"));
        countText.setTextSize(20);


        // Keyframes dip to 0.8, overshoot to 1.5, return to 0.8, then settle at 1 and hold there
        // for the last step.
        scaleXAnimator = ObjectAnimator.ofFloat(countText, "scaleX", 0.8f, 1.5f, 0.8f, 1f, 1f);
        scaleYAnimator = ObjectAnimator.ofFloat(countText, "scaleY", 0.8f, 1.5f, 0.8f, 1f, 1f);

        bounceAnimator = new AnimatorSet();
        // 2000 ms matches the hide delay, so the label disappears as the bounce ends.
        bounceAnimator.setDuration(2000);
        bounceAnimator.play(scaleXAnimator).with(scaleYAnimator);
    }

    /**
     * Showing the count with no animation
     */
    public void showCountTemporarily(){
        // Removing the earlier hide first stops a previous display from cutting this one short.
        countText.removeCallbacks(hideCountRunnable);
        countText.setVisibility(View.VISIBLE);
        countText.postDelayed(hideCountRunnable, 2000);
    }

    /**
     * Showing the count with animation
     */
    public void playBounceAndShowCount(){
        countText.removeCallbacks(hideCountRunnable);
        countText.setVisibility(View.VISIBLE);
        bounceAnimator.start();
        countText.postDelayed(hideCountRunnable, 2000);
    }


    public void setBgView(@Nullable String path, long signature){
        // The signature tells the loader when to reload an image whose path hasn't changed.
        ImageLoaderHelper.loadWithSignature(path, thumbImage, signature);
    }

    public void setCountTv(String count){
        countText.setText(count);
    }

    public void cancelHide(){
        // Checks for null so the method can be called even if the label was never found.
        if(countText != null) {
            countText.removeCallbacks(hideCountRunnable);
        }
    }
}
