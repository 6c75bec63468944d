/*
 * Title-bar fragment with a back button, a centered title shown as text or as an image, and an
 * optional right button. Title settings can arrive before the view exists: setTitle and
 * setTitleImage store titleString or titleResId, and onCreateView applies whichever was set last,
 * with an image id above zero taking priority. Back clicks go through a fixed wrapper to whatever
 * listener is set at click time. Setters that touch views without a null check assume onCreateView
 * has already run.
 */
package com.obmevel.jswebview.web.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.baseui.basecomponent.BaseFragment;
import com.obmevel.jswebview.R;
import com.yy.mobile.util.FP;

public class CommonTitleFragment extends BaseFragment {
    /**
     * Pending title text. setTitleImage clears it to empty, so only one of text and image is
     * remembered at a time.
     */
    private String titleString;
    /**
     * Pending title image resource. Any value at or below zero, including the initial -1, means no
     * image.
     */
    private int titleResId = -1;
    /**
     * Set by hideTitle. While it is true, setTitle only stores the text and setTitleColor does
     * nothing.
     */
    private boolean titleHidden = false;
    /**
     * Defaults to true and is replaced from the isShowBackBtn argument in onCreateView.
     */
    private boolean showBackButton = true;

    private TextView titleText;
    private ImageView titleImage;
    private ImageView backButton;
    private ImageView rightImage;
    private TextView rightTitle;
    private ViewGroup rootView;
    private View divider;
    /**
     * Target for back clicks. It may stay null, in which case a click does nothing.
     */
    private View.OnClickListener backClickListener;

    /**
     * Stores the back-button flag in the arguments so onCreateView can read it. A fragment created
     * without arguments keeps showBackButton true.
     */
    public static CommonTitleFragment newInstance(boolean isShowBackBtn) {
        CommonTitleFragment fragment = new CommonTitleFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("isShowBackBtn", isShowBackBtn);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.layout_common_title, container, false);
        if (getArguments() != null) {
            showBackButton = getArguments().getBoolean("isShowBackBtn");
        }
        titleText = (TextView) mainView.findViewById(R.id.text_title);
        titleImage = (ImageView) mainView.findViewById(R.id.image_title);
        backButton = (ImageView) mainView.findViewById(R.id.back);
        rightImage = (ImageView) mainView.findViewById(R.id.right_image);
        rightTitle = (TextView) mainView.findViewById(R.id.right_title);

        // The wrapper reads backClickListener at click time, so setBackClickListener works whether
        // it is called before or after the view is created.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                   backClickListener.onClick(v);
                }
            }
        });
        backButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        // Reapplies a title given before the view existed. Resource ids above zero win, and an
        // empty string leaves the layout's default text.
        if (titleResId > 0) {
            setTitleImage(titleResId);
        } else if (!FP.empty(titleString)) {
            setTitle(titleString);
        }
        divider = mainView.findViewById(R.id.divider);
        rootView = (ViewGroup) mainView.findViewById(R.id.root);
        return mainView;
    }

    public void setDividerVisible(boolean visible) {
        if (divider == null) {
            return;
        }
    }

    /**
     * Clears the text and uses INVISIBLE rather than GONE, so the view keeps its space in the
     * layout.
     */
    public void hideTitle() {
        if (titleText == null) {
            return;
        }
        titleHidden = true;
        titleText.setText("");
        titleText.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the remembered titleString. After setTitleImage that string is empty, so the text
     * view becomes visible but shows nothing.
     */
    public void showTitle() {
        if (titleText == null) {
            return;
        }
        titleHidden = false;
        titleText.setText(titleString);
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Resets titleResId so that a later onCreateView shows this text rather than an older image.
     */
    public void setTitle(String t) {
        this.titleString = t;
        titleResId = -1;
        if (titleText == null || titleImage == null) {
            return;
        }
        if (!titleHidden) {
            titleText.setText(titleString);
            titleImage.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleColor(int color) {
        if ( titleText == null || titleImage == null) {
            return;
        }
        if (!titleHidden) {
            titleText.setTextColor(color);
        }
    }

    /**
     * A resource id at or below zero hides both the image and the text, leaving the title area
     * empty. Unlike setTitle, this method ignores titleHidden.
     */
    public void setTitleImage(int imgResId) {
        this.titleString = "";
        this.titleResId = imgResId;
        if (titleText == null || titleImage == null) {
            return;
        }
        titleImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.INVISIBLE);
        if (this.titleResId > 0) {
            titleImage.setImageResource(this.titleResId);
        } else {
            titleImage.setVisibility(View.INVISIBLE);
        }
    }

    public void setBackVisibility(int visible) {
        backButton.setVisibility(visible);
    }

    /**
     * Clears any tint first, so re-enabling removes the gray filter. Disabling tints the icon
     * #cccccc with SRC_IN, which keeps the icon's shape but replaces its colors.
     */
    public void setBackEnabled(boolean enable) {
        backButton.clearColorFilter();
        if (enable) {
            backButton.setEnabled(true);
        } else {
            backButton.setEnabled(false);
            backButton.setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        backClickListener = onClickListener;
    }

    /**
     * An image URL takes priority over title text. When both are empty nothing changes, and a
     * button shown earlier keeps its old listener. The text color comes from the int color field,
     * not from textColor.
     */
    public void setRightButton(RightBtnInfo rightBtnInfo, View.OnClickListener listener) {
        if (rightBtnInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(rightBtnInfo.img)) {
            rightTitle.setVisibility(View.GONE);
            rightImage.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadImage(rightBtnInfo.img, rightImage);
            rightImage.setOnClickListener(listener);
        } else if (!TextUtils.isEmpty(rightBtnInfo.title)) {
            rightImage.setVisibility(View.GONE);
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText(rightBtnInfo.title);
            rightTitle.setTextColor(rightBtnInfo.color);
            rightTitle.setOnClickListener(listener);
        }
    }

    public void setBackImage(String img) {
        ImageLoaderHelper.loadImage(img, backButton);
    }

    /**
     * Does nothing if the view has not been created yet.
     */
    public void setBackImageResource(int resId) {
        if (backButton != null) {
            backButton.setImageResource(resId);
        }
    }


    /**
     * Gives the bar background and, when present, the divider the same color, so the divider
     * matches the bar.
     */
    public void setTitleBarColor(int color) {
        if (titleText == null || titleImage == null) {
            return;
        }
        rootView.setBackgroundColor(color);
        if (divider != null) {
            divider.setBackgroundColor(color);
        }
    }

    public static class Placeholder {
    }
}
