/*
 * Creates a full-size ImageView for the path stored in its arguments and decodes the file at a
 * power-of-two reduction, so neither side exceeds 2048 pixels. Touches go through a
 * GestureDetector that calls the tap listener on a confirmed single tap or a long press. The path
 * travels in the arguments bundle built by newInstance, while the listener is a plain field read
 * at each gesture, so it can be set before or after the view exists.
 */
package com.obmevel.camera.setting.photopick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One page of the image pager: shows a picture file fitted to the screen and reports taps and
 * long presses to its {@link PhotoTapListener}.
 */
public class GalleryImageDetailFragment extends Fragment {

    public interface PhotoTapListener {
        void onPhotoTap();

        void onLongPress();
    }

    private static final String KEY_PATH = "image_path";
    /**
     * Null means gestures are still consumed but reported to no one.
     */
    private PhotoTapListener listener;

    public static GalleryImageDetailFragment newInstance(String path) {
        GalleryImageDetailFragment fragment = new GalleryImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPhotoTapListener(PhotoTapListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = getArguments() != null ? getArguments().getString(KEY_PATH) : null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the picture's size, without allocating pixels, so the
            // reduction can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the sample until both reduced sides fit 2048: a 5000x3000 picture is still
            // 2500 wide at 2, then 1250x750 at 4, so it decodes at a quarter of each side.
            while (options.outWidth / sample > 2048 || options.outHeight / sample > 2048) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A file that can't be decoded leaves the view empty.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        final GestureDetector detector = new GestureDetector(inflater.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Claiming the down event keeps the rest of the gesture coming; without it
                        // neither the confirmed tap nor the long press would fire.
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (listener != null) {
                            listener.onPhotoTap();
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        if (listener != null) {
                            listener.onLongPress();
                        }
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        return imageView;
    }
}
