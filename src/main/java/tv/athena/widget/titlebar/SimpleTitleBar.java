/*
 * Preset title bar that fills TitleBar's four slots with fixed layouts, hides them all, and shows
 * a part only when a setter gives it content. The background colour comes from backgroundRes, or
 * from a default colour when none is set. The title text and the title image share the center
 * slot, and each setter shows one of them and hides the other.
 */
package tv.athena.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.athena.widget.R;

public class SimpleTitleBar extends TitleBar {

    private TextView titleText;
    private ImageView titleImage;


    public SimpleTitleBar(Context context) {
        super(context);
        // Runs after TitleBar has placed any slot layouts from XML attributes, so these fixed
        // layouts replace them.
        initViews();
        applyBackground();
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyBackground();
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyBackground();
    }

    private void initViews() {
        setLeftLayout(R.layout.layout_simple_title_left);
        setCenterLayout(R.layout.layout_simple_title_center);
        setRightLayout(R.layout.layout_simple_title_right);
        setBottomLayout(R.layout.layout_simple_title_bottom);
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        centerView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);

        // These lookups depend on the center layout set just above, and they are not refreshed if
        // the center view is replaced later.
        titleText = centerView.findViewById(R.id.simple_title_center_text);
        titleImage = centerView.findViewById(R.id.simple_title_center_image);
    }

    private void applyBackground() {
        // backgroundRes is -1 when the attribute is absent, which selects the default. The id is
        // read as a colour resource, and this colour replaces any background TitleBar set from the
        // same id.
        if(backgroundRes > 0) {
            setBackgroundColor(getResources().getColor(backgroundRes));
        } else {
            setBackgroundColor(getResources().getColor(R.color.simple_title_bg_default_color));
        }
    }

    /**
     * Expects a colour resource id, because applyBackground resolves it with getColor.
     */
    public void setBg(int resId) {
        backgroundRes = resId;
        applyBackground();
    }

    public void setBottomLineVisibility(boolean isShow) {
        if(isShow) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    public void setLeftBtn(int resId, OnClickListener listener) {
        leftView.setVisibility(View.VISIBLE);
        ImageView imageView = leftView.findViewById(R.id.simple_title_left);
        imageView.setImageResource(resId);
        // The listener goes on the whole left slot view, not only on the image.
        leftView.setOnClickListener(listener);
    }

    public void setLeftBtn(int resId, boolean isShow) {
        if(!isShow) {
            // Hiding leaves the current icon unchanged.
            leftView.setVisibility(View.GONE);
        } else {
            leftView.setVisibility(View.VISIBLE);
            ImageView imageView = leftView.findViewById(R.id.simple_title_left);
            imageView.setImageResource(resId);
        }
    }

    public void setLeftBtn(int resId) {
        leftView.setVisibility(View.VISIBLE);
        ImageView imageView = leftView.findViewById(R.id.simple_title_left);
        imageView.setImageResource(resId);
    }

    public void setRightBtn(int resId, OnClickListener listener) {
        rightView.setVisibility(View.VISIBLE);
        ImageView imageView = rightView.findViewById(R.id.simple_title_right);
        imageView.setImageResource(resId);
        rightView.setOnClickListener(listener);
    }

    public void setRightBtn(int resId) {
        rightView.setVisibility(View.VISIBLE);
        ImageView imageView = rightView.findViewById(R.id.simple_title_right);
        imageView.setImageResource(resId);
    }

    public void setTitlte(String title) {
        centerView.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);
        // This overload always uses the shared common title colour.
        titleText.setTextColor(getResources().getColor(R.color.common_title_color));
        titleText.setText(title);
    }

    public void setTitlte(String title,int color) {
        // The third argument goes to setTextSize, so 17 is a text size in sp.
        setTitlte(title,color, 17);
    }

    public void setTitlte(String title,int color,int align) {
        centerView.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);
        titleText.setTextColor(color);
        titleText.setText(title);
        // setTextSize with no unit treats the value as sp.
        titleText.setTextSize(align);
    }

    public void setTitleImage(int resId) {
        centerView.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        titleImage.setImageResource(resId);
    }

    /**
     * Exposes the title text view so callers can style it further.
     */
    public TextView getCenterTitleTextView() {
        return titleText;
    }

}
