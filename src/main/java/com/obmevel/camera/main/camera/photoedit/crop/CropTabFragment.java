/*
 * Builds the crop tab's controls and binds them to a CropView that must be handed in through
 * setCropView before the view is created. On creation it reads the crop border's current size to
 * pick a crop mode. It then wires a horizontal wheel that rotates the crop image view by each
 * scroll delta, and a transform listener that updates the rotation label, the reset text and the
 * host activity's edited flag. Tapping reset undoes the image transform and recenters the crop
 * border on the image view's size. The host activity must be a PhotoEditActivity, because the
 * transform callbacks cast to it.
 */
package com.obmevel.camera.main.camera.photoedit.crop;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.photoedit.PhotoEditActivity;
import com.obmevel.camera.main.camera.photoedit.PhotoEditFragment;
import com.obmevel.camera.main.camera.photoedit.cropview.CropView;
import com.obmevel.camera.main.camera.photoedit.cropview.HorizontalProgressWheelView;
import com.obmevel.camera.main.camera.photoedit.cropview.TransformImageView;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

public class CropTabFragment extends PhotoEditFragment implements View.OnClickListener
{
    /**
     * Shared with the edit screen and dereferenced by initViews, the listeners and onClick, so it
     * must be set through setCropView before onCreateView runs.
     */
    private CropView cropView;

    private TextView rotateText;
    private TextView resetText;

    private ImageView whitePoint;

    private HorizontalProgressWheelView rotateView;

    // 1: 9:16, 2: 3:4, 3: 1:1
    private int cropMode;

    public static CropTabFragment newInstance()
    {
        return new CropTabFragment();
    }

    public void setCropView(CropView cropView)
    {
        this.cropView = cropView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        MLog.info("CropFragment", "onCreateView");

        View rootView = inflater.inflate(R.layout.fragment_crop_tab, null);

        // initViews runs first because setupListeners uses the views it looks up.
        initViews(rootView);
        setupListeners();

        return rootView;
    }

    private void initViews(View rootView)
    {
        rotateText = rootView.findViewById(R.id.rotate_tv);
        resetText = rootView.findViewById(R.id.reset_tv);
        // INVISIBLE keeps the reset text's space in the layout, so showing it later does not shift
        // its neighbours.
        resetText.setVisibility(View.INVISIBLE);
        whitePoint = rootView.findViewById(R.id.white_point);
        rotateView = rootView.findViewById(R.id.rotate_view);

        // Before the border view is laid out both sizes are 0, so the ratio is NaN and fails the
        // first two tests, but the equal-sides test passes and mode 3 is chosen.
        int cropWidth = cropView.getCropBorderView().getWidth();
        int cropHeight = cropView.getCropBorderView().getHeight();
        double ratio = cropWidth * 1.0 / cropHeight;
        // Exact comparison: 1080x1920 gives 0.5625, which equals 9f/16f, while 1081x1920 matches
        // no branch and leaves cropMode at its previous value.
        if (ratio == 9f / 16f)
        {
            cropMode = 1;
            applyCropMode(true, false, false);
        }
        else if (ratio == 3f / 4f)
        {
            cropMode = 2;
            applyCropMode(false, true, false);
        }
        else if (cropWidth == cropHeight)
        {
            cropMode = 3;
            applyCropMode(false, false, true);
        }
    }

    private void setupListeners()
    {
        resetText.setOnClickListener(this);

        rotateView.setLineColor(Color.parseColor("#ffffff"));
        // Wheel line metrics are given in dp and converted to pixels for the current screen
        // density.
        rotateView.setProgressLineWidth((int) ResolutionUtils.convertDpToPixel(1, getContext()));
        rotateView.setProgressLineHeight((int) ResolutionUtils.convertDpToPixel(30, getContext()));
        rotateView.setProgressLineMargin((int) ResolutionUtils.convertDpToPixel(5, getContext()));
        rotateView.setSensitivityCoefficient(3);
        rotateView.setScrollingListener(new HorizontalProgressWheelView.ScrollingListener()
        {
            @Override
            public void onScrollStart()
            {
                // Stops running image animations when a drag begins, so they do not keep changing
                // the transform while the wheel rotates it.
                cropView.getCropImageView().cancelAllAnimations();
            }

            @Override
            public void onScroll(float delta, float totalDistance)
            {
                // Each scroll event rotates by its own delta, so the rotation accumulates on the
                // image view; totalDistance is ignored.
                cropView.getCropImageView().postRotate(delta);
            }

            @Override
            public void onScrollEnd()
            {
                cropView.getCropImageView().setImageToWrapCropBounds();
            }
        });
        // Every rotate, scale or translate callback marks the host activity as edited and
        // refreshes the reset controls.
        cropView.getCropImageView().setTransformImageListener(new TransformImageView.TransformListener()
        {
            @Override
            public void onLoadFailure(String failureMessage)
            {

            }

            @Override
            public void onRotate(float currentRotation)
            {
                updateResetVisibility();
                // The angle is truncated toward zero for display: 12.7 shows as 12° and -3.9 as
                // -3°.
                rotateText.setText(((int) currentRotation) + "°");
                ((PhotoEditActivity) getActivity()).setEdited(true);
            }

            @Override
            public void onScale(float deltaScale)
            {
                ((PhotoEditActivity) getActivity()).setEdited(true);
                updateResetVisibility();
            }

            @Override
            public void onTranslate(float deltaX, float deltaY)
            {
                ((PhotoEditActivity) getActivity()).setEdited(true);
                updateResetVisibility();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.reset_tv)
        {
            // The transform is undone before the label and visibility are refreshed, so
            // updateResetVisibility reads the post-reset state.
            cropView.getCropImageView().resetTransform();
            rotateText.setText("0°");
            updateResetVisibility();

            // After a reset the mode is derived from the image view's size rather than the
            // border's, using the same exact-ratio tests as initViews.
            int width = cropView.getCropImageView().getWidth();
            int height = cropView.getCropImageView().getHeight();
            double ratio = width * 1.0 / height;
            if (ratio == 9f / 16f)
            {
                cropMode = 1;
                applyCropMode(true, false, false);
            }
            else if (ratio == 3f / 4f)
            {
                cropMode = 2;
                applyCropMode(false, true, false);
            }
            else if (width == height)
            {
                cropMode = 3;
                applyCropMode(false, false, true);
            }
            // Recenters the border on a rectangle the size of the image view; setCropRect only
            // notifies and redraws when the border has a listener.
            cropView.getCropBorderView().setCropRect(width, height);
        }
    }

    private void updateResetVisibility()
    {
        // Once transformed, the white point is hidden and both texts are shown. The untransformed
        // branch hides only the reset text, so the white point stays gone and the rotation label
        // stays visible after the first edit.
        boolean shouldShowResetButton = cropView.getCropImageView().isTransformed();
        if (shouldShowResetButton)
        {
            whitePoint.setVisibility(View.GONE);
            rotateText.setVisibility(View.VISIBLE);
            resetText.setVisibility(View.VISIBLE);
        }
        else
        {
            resetText.setVisibility(View.INVISIBLE);
        }
    }

    private void applyCropMode(boolean is16To9, boolean is3To4, boolean is1To1)
    {
    }
}
