/*
 * Full-screen dialog fragment that plays an SVGA click animation and sizes a cover view over the
 * capture preview. Tapping the animation dismisses the dialog, posts a GuideProgressEvent of 1,
 * sets the left-swipe preference and calls the GuideListener. The dialog window starts
 * transparent, undimmed and non-focusable, then onStart clears the non-focusable flag.
 */
package com.obmevel.camera.main.camera.capture.component.storyalbumguide;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.component.PopupComponent;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.component.storyalbumguide.event.GuideProgressEvent;
import com.yy.mobile.util.log.MLog;

/**
 * Explain how to use left album preview for newbies
 */
public class StoryAlbumGuideFragment extends PopupComponent {
    private SVGAImageView svgaImageView;

    private View coverView;

    /**
     * Callback for a confirmed tap. It is called without a null check, so it must be set before
     * the animation can be tapped.
     */
    private GuideListener listener;

    public void setDismissListener(GuideListener listener){
        this.listener = listener;
    }

    public static StoryAlbumGuideFragment newInstance(Bundle args) {
        StoryAlbumGuideFragment fragment = new StoryAlbumGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fullscreen black no-title theme on STYLE_NORMAL makes the dialog cover the whole
        // screen. onCreateDialog then makes the background transparent.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater inf = LayoutInflater.from(getContext());
        // With a null parent the layout root's own layout parameters are dropped. The window size
        // comes from setLayout in onCreateDialog instead.
        return inf.inflate(R.layout.fragment_story_album_guide, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    private void setupViews(View view) {
        svgaImageView = view.findViewById(R.id.slide_album_click_svga);
        SVGAParser parser = new SVGAParser(getContext());
        // The asset is parsed asynchronously. The view only becomes visible and starts animating
        // in onComplete.
        parser.parse("click.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoItem) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.startAnimation();
            }

            // On a parse failure nothing happens, and the view keeps whatever visibility the
            // layout gives it.
            @Override public void onError() {

            }
        });

        // The click handler is attached to the animation view, so this view is the tap target that
        // ends the guide.
        svgaImageView.setOnClickListener(this::onCoverClicked);


        int margin = (int) ScreenUtils.dpToPx(25f, getContext());
        int stroke = (int) ScreenUtils.dpToPx(11.5f, getContext());
        int screen = ScreenUtils.getScreenWidth(getContext());
        // Subtracts the margin and two strokes on each side, then one more pair of strokes. At
        // density 3 on a 1080 px screen: margin 75, stroke 34 (34.5 truncated), giving 1080 - 286
        // - 68 = 726.
        int innerWidth = screen - (margin + stroke * 2) * 2 - stroke * 2;
        // Uses a 3:4 width-to-height ratio minus 2 px, so 726 gives 968 - 2 = 966.
        int snapHeight = innerWidth * 4 / 3 - 2;

        coverView = view.findViewById(R.id.image_cover);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)coverView.getLayoutParams();
        layoutParams.width = innerWidth;
        layoutParams.height = snapHeight;
        coverView.setVisibility(View.VISIBLE);
    }


    private void onCoverClicked(View View){
        // Dismisses first, then reports full progress (1.0, after the 0.3 posted on show), then
        // stores the left-swipe flag before notifying the listener.
        dismissDialog();
        RxBus.getDefault().post(new GuideProgressEvent(1f));
        SharedPrefs.getInstance().putBoolean("YOYI_APP_SHOULD_SHOW_LEFT_SWIPE", true);
        listener.onConfirmed();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the cover also closes the dialog, which goes through the popup's dismiss
        // path and not onCoverClicked.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // The window starts without input focus while fullscreen mode is applied. onStart removes
        // the flag once the dialog is started.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setFullScreen();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // The cast fails for hosts that are not BaseActivity. That failure is only logged, and
            // the guide still shows without the activity hiding system UI.
            try {
                ((BaseActivity) getActivity()).hideSystemUi();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.error("StoryAlbumGuideFragment", "onResume ClassCastException", e);
            }
        }
        // Fullscreen is applied again on every resume, not only when the dialog is created.
        setFullScreen();
    }

    /*
     * Let the dialog window take focus once it is shown
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }




    public interface GuideListener {
        void onConfirmed();
    }
}
