/*
 * Lays out a list of Label entries as wrapping rows of inflated tag views inside a RelativeLayout,
 * with optional click and delete callbacks. The label list drives everything: add, addAll and
 * remove edit it and call drawTags, which discards every child and rebuilds the whole layout from
 * the list. Nothing is drawn until the first global layout pass sets mInitialized, so labels added
 * before then are drawn together at that point. The spacing setters and setLimitRows only store
 * values, which take effect on the next rebuild.
 */
package com.yy.mobile.ui.widget.labelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.framework.R;
import com.yy.mobile.util.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends RelativeLayout {
    /**
     * Backing list in display order; an index here is the position passed to the listeners, and
     * each label's view id is its index plus one.
     */
    private List<Label> mLabels = new ArrayList<Label>();

    private LayoutInflater mInflater;

    private ViewTreeObserver mViewTreeObserber;

    private OnLabelClickListener mClickListener;
    private OnLabelDeleteListener mDeleteListener;

    /**
     * Available row width in pixels used for wrapping; it starts as screen width minus the
     * reserved attribute (default 20dp) and is replaced by the real width on each size change.
     */
    private int mWidth;

    /** 行间距 **/
    int lineMargin;

    /** Label间距 **/
    int labelMargin;

    /** Label内部左右距离 **/
    int textPaddingLeft;
    int textPaddingRight;

    /** Label内部上下距离 **/
    int textPaddingTop;
    int texPaddingBottom;

    /**
     * Zero or a negative value means no limit, since drawTags only stops when this is above zero.
     */
    private int mLimitRows = 0;//限制的行数

    public LabelView(Context context) {
        super(context, null);
        initialize(context, null, 0);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mClickListener = listener;
    }

    public void setOnLabelDeleteListener(OnLabelDeleteListener listener) {
        mDeleteListener = listener;
    }

    /** 是否已经初始化 **/
    private boolean mInitialized = false;

    /**
     * Reads spacing from the LabelView styleable attributes, defaulting line margin, label margin
     * and vertical padding to 5dp; left and right padding come from fixed dimension resources, not
     * from attributes.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        mViewTreeObserber = getViewTreeObserver();
        // Fires on every global layout, but the flag lets only the first one draw; by then layout
        // has run and onSizeChanged has already set mWidth to the real width.
        mViewTreeObserber.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (!mInitialized) {
                    mInitialized = true;
                    drawTags();
                }
            }
        });

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyle, defStyle);

        lineMargin = (int) typedArray.getDimension(R.styleable.LabelView_labelLineMargin, LabelUtils.dipToPx(getContext(), 5));
        labelMargin = (int) typedArray.getDimension(R.styleable.LabelView_labelMargin, LabelUtils.dipToPx(getContext(), 5));

        textPaddingLeft = (int) getContext().getResources().getDimension(R.dimen.hot_words_label_offset);
        textPaddingRight = (int) getContext().getResources().getDimension(R.dimen.hot_words_text_padding);
        textPaddingTop = (int) typedArray.getDimension(R.styleable.LabelView_labelTextPaddingTop, LabelUtils.dipToPx(getContext(), 5));
        texPaddingBottom = (int) typedArray.getDimension(R.styleable.LabelView_labelTextPaddingBottom, LabelUtils.dipToPx(getContext(), 5));

        int screenWidth = ResolutionUtils.getScreenWidth(context);
        mWidth = screenWidth - (int) typedArray.getDimension(R.styleable.LabelView_labelInitWidthReserved, LabelUtils.dipToPx(context, 20));
        typedArray.recycle();

        // Returns at once here because mInitialized is still false; the first real draw comes from
        // the listener above.
        drawTags();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only records the width; the current children are not rebuilt, so a new width shows on
        // the next add, addAll or remove.
        mWidth = w;
    }

    /**
     * 按可用宽度依次排列所有Label，放不下时换行，超过限制行数则停止
     */
    @SuppressLint("InflateParams")
    private void drawTags() {
        // Before the first layout nothing is drawn, and labels wait in mLabels until then.
        if (!mInitialized) {
            return;
        }
        // Rebuilding from scratch restarts view ids at 1, and every click closure captures the
        // label's current position.
        removeAllViews();

        // rowWidth holds the horizontal padding plus the widths and margins of the labels already
        // in the current row.
        int rows = 1;
        float rowWidth = getPaddingLeft() + getPaddingRight();
        int maxLabelId = 1;// 当前行相对父标签的偏移量（每行适应相邻label文字大小的问题）
        int offsetId = 1;// 当前行的偏移量
        int currentId = 1;// 当前label的Id
        Label currentLabel = null;
        Label prevLabel = null;

        for (int i = 1; i <= mLabels.size(); i++) {
            final int position = i - 1;
            final Label label = mLabels.get(position);
            currentLabel = label;
            View labelEntityView = mInflater.inflate(R.layout.item_label_view, null);
            // Ids run 1..n and always equal currentId, so RIGHT_OF i - 1 refers to the previous
            // label's view.
            labelEntityView.setId(i);
            TextView textView = (TextView) labelEntityView.findViewById(R.id.tv_label_item_contain);
            textView.setText(label.text);
            textView.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, texPaddingBottom);
            textView.setTextColor(label.tagTextColor);

            // Set before the measurement below so that measureText uses the label's own size; a
            // size of 0 or less keeps the layout's default.
            if (label.tagTextSize > 0) {
                textView.setTextSize(label.tagTextSize);
            }

            labelEntityView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onLabelClick(label, position);
                    }
                }
            });

            // 计算文字的宽度
            float labelTextWidth = 0.0f;
            if (label.text != null && !label.text.isEmpty()) {
                labelTextWidth = textView.getPaint().measureText(label.text);
            }
            // 设置相关删除元素
            float needWidth = labelTextWidth + textPaddingLeft + textPaddingRight;
            TextView deleteTv = (TextView) labelEntityView.findViewById(R.id.tv_label_item_delete);
            if (label.isDeletable) {
                deleteTv.setVisibility(View.VISIBLE);
                deleteTv.setText(label.deleteIcon);
                deleteTv.setPadding(0, textPaddingTop, textPaddingRight, texPaddingBottom);
                deleteTv.setTextColor(label.deleteIndicatorColor);
                deleteTv.setTextSize(label.deleteIndicatorSize);
                deleteTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // remove rebuilds every view, so the position passed to the listener is
                        // the index the label had before it was removed.
                        remove(position);
                        if (mDeleteListener != null) {
                            mDeleteListener.onLabelDeleted(label, position);
                        }
                    }
                });
                // The delete icon adds its own measured width plus both text paddings to the
                // label's needed width.
                float deleteIconWidth = deleteTv.getPaint().measureText(label.deleteIcon) + textPaddingLeft + textPaddingRight;
                needWidth += deleteIconWidth;
            } else {
                deleteTv.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // 设置行间距
            layoutParams.bottomMargin = lineMargin;

            // The wrap test adds labelMargin even for a row's first label. Example: mWidth 1000,
            // labelMargin 10, widths 400, 400, 300: 0+400+10 fits; 400+400+10=810 fits, and
            // rowWidth becomes 810 with the margin; 810+300+10=1120 exceeds 1000, so the third
            // label starts row 2.
            if (mWidth < rowWidth + needWidth + labelMargin) {

                rows++;
                // mLimitRows starts at 0, which sets no limit. Once a limit is set, labels after
                // the stopping point get no view at all.
                if (mLimitRows > 0 && rows > mLimitRows) {
                    //超过限制的行数，则不在显示
                    return;
                }
                // The new row goes below maxLabelId, and this label then becomes both the row's
                // start and the reference for the following row.
                layoutParams.addRule(RelativeLayout.BELOW, maxLabelId);
                offsetId = currentId;
                maxLabelId = offsetId;
                // Reset to the padding plus this label's width, since this label is the first in
                // the new row.
                rowWidth = getPaddingLeft() + getPaddingRight();
                rowWidth += needWidth;
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, offsetId);
                // Only later labels in a row get RIGHT_OF and the left margin; the row's first
                // label keeps the parent's left edge.
                if (i != offsetId) {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, i - 1);
                    layoutParams.leftMargin = labelMargin;
                    rowWidth += labelMargin;
                    // When this label's text size is larger than that of the label before it, the
                    // next row is placed below this label instead, so it clears the bigger text.
                    if (prevLabel != null && prevLabel.tagTextSize < currentLabel.tagTextSize) {
                        maxLabelId = currentId;
                    }
                }
                rowWidth += needWidth;
            }
            prevLabel = currentLabel;
            addView(labelEntityView, layoutParams);
            currentId++;
        }
    }

    /**
     * 添加一个Label
     * 
     * @param label
     */
    public void add(Label label) {
        // Redraws all labels, not just the new one; before the first layout it only queues the
        // label.
        mLabels.add(label);
        drawTags();
    }

    /**
     * 添加多个Label
     * 
     * @param labels
     */
    public void addAll(List<Label> labels) {
        mLabels.addAll(labels);
        drawTags();
    }

    /**
     * Returns the live list itself; changes made through it show only on the next redraw.
     */
    public List<Label> getTags() {
        return mLabels;
    }

    /**
     * 移除 i 位置的 Label
     * 
     * @param i
     */
    public void remove(int i) {
        // An index outside the list throws IndexOutOfBoundsException from ArrayList.remove before
        // any redraw happens.
        mLabels.remove(i);
        drawTags();
    }

    /** 移除所有Label **/
    public void clearAllLabels() {
        // Removes the views directly; calling drawTags on the empty list would give the same
        // result.
        mLabels.clear();
        removeAllViews();
    }

    /**
     * 获取行间距
     * 
     * @return
     */
    public int getLineMargin() {
        return lineMargin;
    }

    /**
     * 设置行间距
     * 
     * @param lineMargin
     */
    public void setLineMargin(float lineMargin) {
        // Takes a dp value and stores it in pixels; existing views keep the old spacing until the
        // next redraw.
        this.lineMargin = LabelUtils.dipToPx(getContext(), lineMargin);
    }

    /**
     * 获取标签左右间距
     * 
     * @return
     */
    public int getLabelMargin() {
        return labelMargin;
    }

    /**
     * 设置标签左右间距
     * 
     * @param labelMargin
     */
    public void setLabelMargin(float labelMargin) {
        this.labelMargin = LabelUtils.dipToPx(getContext(), labelMargin);
    }

    /**
     * 获取Label内部左间距
     * 
     * @return
     */
    public int getTextPaddingLeft() {
        return textPaddingLeft;
    }

    /**
     * 设置Label内部左间距
     * 
     * @param textPaddingLeft
     */
    public void setTextPaddingLeft(float textPaddingLeft) {
        this.textPaddingLeft = LabelUtils.dipToPx(getContext(), textPaddingLeft);
    }

    /**
     * 获取Label内部右间距
     * 
     * @return
     */
    public int getTextPaddingRight() {
        return textPaddingRight;
    }

    /**
     * 设置Label内部右间距
     * 
     * @param textPaddingRight
     */
    public void setTextPaddingRight(float textPaddingRight) {
        this.textPaddingRight = LabelUtils.dipToPx(getContext(), textPaddingRight);
    }

    /**
     * 获取Label内部上间距
     * 
     * @return
     */
    public int getTextPaddingTop() {
        return textPaddingTop;
    }

    /**
     * 设置Label内部上间距
     * 
     * @param textPaddingTop
     */
    public void setTextPaddingTop(float textPaddingTop) {
        this.textPaddingTop = LabelUtils.dipToPx(getContext(), textPaddingTop);
    }

    /**
     * 获取Label内部下间距
     * 
     * @return
     */
    public int getTexPaddingBottom() {
        return texPaddingBottom;
    }

    /**
     * 设置Label内部下间距
     * 
     * @param texPaddingBottom
     */
    public void setTexPaddingBottom(float texPaddingBottom) {
        this.texPaddingBottom = LabelUtils.dipToPx(getContext(), texPaddingBottom);
    }

    public void setLimitRows(int limitRows){
        // Takes effect on the next redraw; labels past the last allowed row get no view but stay
        // in mLabels.
        this.mLimitRows = limitRows;
    }

    public int getLimitRows(){
        return this.mLimitRows;
    }

    public interface OnLabelClickListener {
        void onLabelClick(Label label, int position);
    }

    public interface OnLabelDeleteListener {
        void onLabelDeleted(Label label, int position);
    }
}
