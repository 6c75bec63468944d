/*
 * RelativeLayout that inflates a base layout with left, center, right and bottom-line containers
 * and holds one replaceable view in each. Views come from XML attributes at construction, or later
 * from the layout setters, which inflate an id, or the view setters, which insert a ready view.
 * Each view setter removes the previous view from its container before adding the new one. A
 * background resource can come from an attribute, and the center click listener goes to a separate
 * area of the base layout.
 */
package tv.athena.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import tv.athena.klog.api.KLog;
import tv.athena.widget.R;

public class TitleBar extends RelativeLayout {

    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Last layout id passed to each layout setter. It is -1 after construction when the attribute
     * is absent.
     */
    private int leftLayoutRes;
    private int rightLayoutRes;
    private int centerLayoutRes;
    private int bottomLayoutRes;

    /**
     * 标题栏左边布局的 VIEW
     */
    protected View leftView;
    /**
     * 标题栏右边布局的 VIEW
     */
    protected View rightView;
    /**
     * 标题栏中间布局的 VIEW
     */
    protected View centerView;
    /**
     * 标题栏底部布局的 VIEW
     */
    protected View bottomView;
    /**
     * 标题栏中间布局的 CLICK VIEW
     */
    protected View centerClickView;
    /**
     * 标题栏背景
     */
    protected int backgroundRes;


    public TitleBar(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor catches failures, and it logs them, leaving the bar partly built
        // rather than failing inflation.
        try {
            initAttributes(context, attrs, 0);
        }catch (Throwable e) {
            KLog.error("TitleBar", "qk TitleBar error == ", e);
        }
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // The inflater must be set before the layout setters below, because they use it.
        this.layoutInflater = LayoutInflater.from(context);

        // 加载基础布局对象
        View baseView = this.layoutInflater.inflate(R.layout.layout_title_bar_base, this, true);
        centerClickView = baseView.findViewById(R.id.title_center_onclick);
        // Each attribute defaults to -1, which the setters read as no layout because they only act
        // on ids above zero.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title_bar_style, defStyleAttr, 0);
        backgroundRes = typedArray.getResourceId(R.styleable.title_bar_style_bg, -1);
        int leftLayoutRes = typedArray.getResourceId(R.styleable.title_bar_style_left, -1);
        int rightLayoutRes = typedArray.getResourceId(R.styleable.title_bar_style_right, -1);
        int centerLayoutRes = typedArray.getResourceId(R.styleable.title_bar_style_center, -1);
        int bottomLayoutRes = typedArray.getResourceId(R.styleable.title_bar_style_bottom, -1);
        setLeftLayout(leftLayoutRes);
        setRightLayout(rightLayoutRes);
        setCenterLayout(centerLayoutRes);
        setBottomLayout(bottomLayoutRes);
        if(backgroundRes > 0) {
            setBackgroundResource(backgroundRes);
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    public int getBottomLayout() {
        return bottomLayoutRes;
    }

    /**
     * 设置底部的布局
     */
    public void setBottomLayout(int bottomLayoutRes) {
        this.bottomLayoutRes = bottomLayoutRes;
        if (this.bottomLayoutRes > 0) {
            // Inflated with no parent, so the layout root's own params are not used and the params
            // set in setBottomView apply.
            setBottomView(layoutInflater.inflate(this.bottomLayoutRes, null, false));
        }
    }

    /**
     * 设置底部的 VIEW
     */
    public void setBottomView(View bottomView) {
        // Null is ignored and keeps the current view.
        if (bottomView == null) {
            return;
        }

        // Removing the old view first keeps one view per container.
        if (this.bottomView != null) {
            ((ViewGroup) findViewById(R.id.title_bottom_line)).removeView(this.bottomView);
        }

        this.bottomView = bottomView;
        // Height 1 is in pixels, so the bottom view is drawn as a one-pixel strip.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                1);
        ViewGroup centerPanel = findViewById(R.id.title_bottom_line);
        centerPanel.addView(this.bottomView, lp);
    }

    public int getLeftLayout() {
        return leftLayoutRes;
    }

    /**
     * 设置左边的按钮布局
     */
    public void setLeftLayout(int leftLayoutRes) {
        this.leftLayoutRes = leftLayoutRes;
        if (this.leftLayoutRes > 0) {
            // Also inflated with no parent, so setLeftView supplies the layout params.
            setLeftView(layoutInflater.inflate(this.leftLayoutRes, null));
        }
    }

    public View getLeftView() {
        return leftView;
    }

    /**
     * 设置左边的按钮 VIEW
     */
    public void setLeftView(View leftView) {
        if (leftView == null) {
            return;
        }

        if (this.leftView != null) {
            ((ViewGroup) findViewById(R.id.title_left)).removeView(this.leftView);
        }

        this.leftView = leftView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each side and center view is centred vertically in its container.
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewGroup leftPanel = findViewById(R.id.title_left);
        leftPanel.addView(this.leftView, lp);
    }

    public int getRightLayout() {
        return rightLayoutRes;
    }

    /**
     * 设置右边的按钮布局
     */
    public void setRightLayout(int rightLayoutRes) {
        this.rightLayoutRes = rightLayoutRes;
        if (this.rightLayoutRes > 0) {
            // Same pattern as the left side: inflate when the id is above zero, then replace
            // through setRightView.
            setRightView(layoutInflater.inflate(this.rightLayoutRes, null));
        }
    }

    public View getRightView() {
        return rightView;
    }

    /**
     * 设置右边的按钮 VIEW
     */
    public void setRightView(View rightView) {
        if (rightView == null) {
            return;
        }

        if (this.rightView != null) {
            ((ViewGroup) findViewById(R.id.title_right)).removeView(this.rightView);
        }

        this.rightView = rightView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewGroup rightPanel = findViewById(R.id.title_right);
        rightPanel.addView(this.rightView, lp);
    }

    public int getCenterLayout() {
        return centerLayoutRes;
    }

    /**
     * 设置中间的布局
     */
    public void setCenterLayout(int centerLayoutRes) {
        this.centerLayoutRes = centerLayoutRes;
        if (this.centerLayoutRes > 0) {
            // Same pattern: inflate when the id is above zero, then replace through setCenterView.
            setCenterView(layoutInflater.inflate(this.centerLayoutRes, null));
        }
    }

    public View getCenterView() {
        return centerView;
    }

    /**
     * 设置中间的 VIEW
     */
    public void setCenterView(View centerView) {
        if (centerView == null) {
            return;
        }

        if (this.centerView != null) {
            ((ViewGroup) findViewById(R.id.title_center)).removeView(this.centerView);
        }

        this.centerView = centerView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewGroup centerPanel = findViewById(R.id.title_center);
        centerPanel.addView(this.centerView, lp);
    }

    public void setCenterOnClickListener(final OnClickListener listener) {
        // The listener is set on the click area from the base layout, not on centerView. If that
        // area is absent, nothing is set.
        if (centerClickView != null) {
            centerClickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }

}
