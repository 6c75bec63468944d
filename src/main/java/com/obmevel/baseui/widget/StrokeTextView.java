/*
 * Text view that draws outlined text using a second, unattached TextView built from the same
 * attributes, whose paint strokes the glyphs in a dark, semi-transparent colour. Layout params,
 * measurement and layout are mirrored onto that view, and its text is synced from this one during
 * measure. onDraw paints the outline first so that the normal filled text lands on top of it.
 */
package com.obmevel.baseui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends AppCompatTextView {

    private TextView strokeView = null;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Building the outline view from the same attributes gives it the same size, typeface and
        // layout of text.
        strokeView = new TextView(context, attrs);
        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeView = new TextView(context, attrs, defStyleAttr);
        initStroke();
    }

    public void initStroke() {
        TextPaint tp = strokeView.getPaint();
        tp.setStrokeWidth(4);
        tp.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(Color.parseColor("#cc000000"));
        // Gravity is copied only here, so later gravity changes do not reach the outline.
        strokeView.setGravity(getGravity());
    }

    public void setStrokeWidth(int width){
        // No redraw is requested, so the new width appears on the next draw.
        strokeView.getPaint().setStrokeWidth(width);
    }

    public void setStrokeColor(int color){
        strokeView.setTextColor(color);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = strokeView.getText();
        // The text is synced only during measure, so a change that causes no new measure does not
        // reach the outline.
        if(text == null || !text.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Using the same measure specs makes the outline wrap its lines exactly as this view does.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This gives the outline view the same size; draw() does not offset by left and top, so it
        // paints at this view's origin.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first so the filled text covers its inner half, leaving a visible
        // border.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }
}
