/*
 * A FrameLayout overlay where the user adds, drags, highlights and deletes guide lines over a
 * preview area. The lines are GuideLineView children of lineContainer. setBounds places that
 * container over the given bounds, with paddingY extra above and below, and positions the three
 * buttons. areaTouchListener handles all touches: on ACTION_DOWN it either starts a drag from the
 * vertical or horizontal button or picks the nearest line; it then forwards every event to
 * selectedLine, which moves itself. Lines can be created by dragging out of a button (addLine) or
 * tapping it (addButtonLine). beginEdit and endEdit call the ActionListener without a null check,
 * so a listener must be set before any edit starts.
 */
package com.obmevel.camera.main.camera.capture.component.guideline;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class GuideLineArea extends FrameLayout {

    /**
     * Holds every GuideLineView and receives all touches; its padding of paddingX/paddingY
     * surrounds the area that matches bounds.
     */
    private FrameLayout lineContainer;
    private GuideLineDeleteBtnView deleteButton;
    private GuideLineVerticalBtnView verticalButton;
    private GuideLineHorizonBtnView horizontalButton;

    /**
     * Every line currently in lineContainer, in the order added; after a deletion the last entry
     * becomes the highlighted line.
     */
    private ArrayList<GuideLineView> lines = new ArrayList<>();
    /**
     * The line that receives forwarded touch events during the current gesture; ACTION_UP releases
     * it.
     */
    private GuideLineView selectedLine;
    /**
     * The highlighted (yellow) line, which the delete button and a drop on the delete button
     * remove; clearSelection recolours it but keeps the reference.
     */
    private GuideLineView activeLine;
    private boolean editEnabled;
    private Vibrator vibrator;
    /**
     * Set on ACTION_DOWN over the horizontal or vertical button; setting one clears the other, and
     * both are cleared once a line is added or the gesture ends.
     */
    private boolean horizontalDragging;
    private boolean verticalDragging;
    /**
     * These defaults are replaced in init with density-based values (paddingX becomes 0).
     */
    private int paddingX = 25;
    private int edgeMarginX = 25;
    private int paddingY = 25;
    /**
     * A line is selected only if the touch is strictly closer than this; it becomes 30dp in init.
     */
    private double snapRadius = 50;

    /**
     * Touch-down position in lineContainer coordinates, used for the 10px drag threshold.
     */
    private int downX;
    private int downY;

    /**
     * Preview area in this view's coordinates; it stays empty until setBounds, so the first button
     * layouts use a bottom of 0.
     */
    private Rect bounds = new Rect();

    /**
     * Lines created by tapping a button, re-spaced evenly on each tap; beginEdit clears both
     * lists, so even spacing starts over after any drag or delete.
     */
    private ArrayList<GuideLineView> verticalLines = new ArrayList<>();
    private ArrayList<GuideLineView> horizontalLines = new ArrayList<>();

    /**
     * True from addLine until ACTION_UP; it blocks beginEdit, the snap and delete vibrations, and
     * drop-to-delete for a line that is being dragged out.
     */
    private boolean justAdded;
    private int centerX;
    private int centerY;
    /**
     * Edge flags so each vibration fires once on entering a zone and can fire again only after
     * leaving it.
     */
    private boolean angleVibrated;
    private boolean deleteVibrated;
    /**
     * Signed distance written for each line during ACTION_DOWN's search and read by
     * isNearCenterLine.
     */
    private double lineDistance;

    public interface ActionListener {
        void onEditBegin();

        void onEditEnd();

        void onClearAll();
    }

    private ActionListener actionListener;

    /**
     * Re-applies the container's current size to every line; setBounds posts it with a delay, and
     * removeRefresh cancels it.
     */
    private Runnable refreshRunnable = () -> GuideLineArea.this.refreshLines();

    public GuideLineArea(Context context) {
        super(context);
        init();
    }

    public GuideLineArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void removeRefresh() {
        lineContainer.removeCallbacks(refreshRunnable);
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Switches editing on or off; while it is off, the touch listener returns false, so touches
     * fall through to views below.
     */
    public void setEditEnable(boolean enable) {
        this.editEnabled = enable;
        deleteButton.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        verticalButton.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        horizontalButton.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        clearSelection();
    }

    /**
     * Removes every line view and empties all three lists.
     */
    public void reset() {
        lineContainer.removeAllViews();
        lines.clear();
        verticalLines.clear();
        horizontalLines.clear();
    }


    /**
     * Sizes the container to bounds.height() + 2 * paddingY and moves it up by paddingY, so its
     * padded interior lines up with bounds. Example: top 200, height 1000, paddingY 105 gives
     * height 1210 at y 95.
     */
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
        ViewGroup.LayoutParams lp = lineContainer.getLayoutParams();
        lp.height = bounds.height() + 2 * paddingY;
        lineContainer.setLayoutParams(lp);
        lineContainer.setY(bounds.top - paddingY);
        // The new layout params take effect only after a layout pass, so the refresh is deferred
        // by 500ms to read the updated size.
        lineContainer.postDelayed(refreshRunnable, 500);

        //删除button
        layoutDeleteButton();
        //垂直button
        layoutVerticalButton();
        //水平button
        layoutHorizontalButton();
    }

    /**
     * Returns null rather than an empty list when there are no lines; otherwise returns one
     * getValues string per line, in the order added.
     */
    public List<String> getLinesMatrix() {
        if (lines.isEmpty()) {
            return null;
        }
        ArrayList<String> result = new ArrayList<>();
        for (GuideLineView line : lines) {
            result.add(line.getValues());
        }
        return result;
    }

    /**
     * The inverse of getLinesMatrix. It clears all lines first, so null or empty input leaves the
     * area empty, and it rebuilds each line against the container's current size.
     */
    public void setLinesMatrix(List<String> matrixList) {
        reset();
        if (matrixList == null || matrixList.isEmpty()) {
            return;
        }
        RectF lineRect = getLineViewRect();

        for (String matrix : matrixList) {
            GuideLineView glv = new GuideLineView(getContext());
            glv.setLineValues(lineRect, matrix);
            // Each line view is 3dp wide and as tall as the container.
            int lineWidth = (int) ResolutionUtils.convertDpToPixel(3f, getContext()); // 参考线的宽度
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lineWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            lineContainer.addView(glv, params);
            lines.add(glv);
        }
    }

    /**
     * Replaces the field defaults: edgeMarginX 16dp, paddingY 35dp, snapRadius 30dp. The buttons
     * are added after the container, so they draw above the lines.
     */
    private void init() {
        paddingX = 0;
        edgeMarginX = (int) ResolutionUtils.convertDpToPixel(25f - 9f, getContext());
        paddingY = (int) ResolutionUtils.convertDpToPixel(25f + 10f, getContext());
        snapRadius = ResolutionUtils.convertDpToPixel(30f, getContext());
        //内容区域
        initContainer();

        //删除button
        initDeleteButton();

        //垂直button
        initVerticalButton();

        //水平button
        initHorizontalButton();

        vibrator = (Vibrator) BasicConfig.getInstance().getAppContext().getSystemService(Context.VIBRATOR_SERVICE);

        //动画变化
        LayoutTransition changeTransition = new LayoutTransition();
        // Animates the child changes of this layout, such as the buttons becoming visible or
        // hidden.
        setLayoutTransition(changeTransition);
    }

    private void initContainer() {
        lineContainer = new FrameLayout(getContext());
        lineContainer.setPadding(paddingX, paddingY, paddingX, paddingY);
        // With clipping off, children can draw outside their own bounds and into the padding.
        lineContainer.setClipChildren(false);
        lineContainer.setClipToPadding(false);
        addView(lineContainer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lineContainer.setOnTouchListener(areaTouchListener);
    }

    private void initDeleteButton() {
        deleteButton = new GuideLineDeleteBtnView(getContext());
        //按钮位置
        layoutDeleteButton();
        //初始不可见
        deleteButton.setVisibility(INVISIBLE);
        //添加到GuideLineArea
        addView(deleteButton);
        // Deletes the highlighted line. beginEdit(false, ...) scales up the delete button but
        // leaves the adjust buttons shown; the 250ms delay lets that animation play before endEdit
        // and the removal, after which the newest remaining line is highlighted.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件逻辑
                if (activeLine != null) {
                    //点击删除动画
                    beginEdit(false, 1.25f);
                    vibrator.vibrate(20);
                    deleteButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            endEdit();
                            CaptureReporter.reportPageClose();
                            lineContainer.removeView(activeLine);
                            lines.remove(activeLine);
                            if (lines.size() > 0) {
                                activeLine = lines.get(lines.size() - 1);
                                activeLine.setPaintColor(Color.parseColor("#fff800"));
                            } else {
                                activeLine = null;
                            }
                        }
                    }, 250);
                }
            }
        });
        // On a long press with at least one line present, this begins an edit and hands clearing
        // to the listener's onClearAll; returning true consumes the press.
        deleteButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 长按事件逻辑
                if (lines.size() > 0) {
                    beginEdit(false, 1.25f);
                    actionListener.onClearAll();
                }
                return true;
            }
        });
    }

    /**
     * A 60dp square, 15dp from the right edge, whose bottom sits 5dp above bounds.bottom, so
     * topMargin = bounds.bottom - 60dp - 5dp.
     */
    private void layoutDeleteButton() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.RIGHT;
        lp.width = (int) ResolutionUtils.convertDpToPixel(60, GuideLineArea.this.getContext());
        lp.height = lp.width;
        lp.rightMargin = (int) ResolutionUtils.convertDpToPixel(15f, GuideLineArea.this.getContext());
        lp.topMargin = bounds.bottom - lp.height - (int) ResolutionUtils.convertDpToPixel(5, this.getContext());
        deleteButton.setLayoutParams(lp);
    }

    private void initVerticalButton() {
        verticalButton = new GuideLineVerticalBtnView(getContext());
        //按钮位置
        layoutVerticalButton();
        //初始不可见
        verticalButton.setVisibility(INVISIBLE);
        //添加到GuideLineArea
        addView(verticalButton);
    }

    /**
     * A 40dp square, 25dp from the right. getHeight() is 0 until the button has been measured, so
     * the first layout puts it at bounds.bottom - 27dp; later calls lift it by a further two
     * button heights.
     */
    private void layoutVerticalButton() {
        LayoutParams lp = new LayoutParams((int) ResolutionUtils.convertDpToPixel(40, this.getContext()),
                (int) ResolutionUtils.convertDpToPixel(40, this.getContext()));
        lp.gravity = Gravity.RIGHT;
        lp.rightMargin = (int) ResolutionUtils.convertDpToPixel(25, this.getContext());
        lp.topMargin = bounds.bottom - 2 * verticalButton.getHeight() - (int) ResolutionUtils.convertDpToPixel(27, this.getContext());
        verticalButton.setLayoutParams(lp);
    }

    private void initHorizontalButton() {
        horizontalButton = new GuideLineHorizonBtnView(getContext());
        //按钮位置
        layoutHorizontalButton();
        //初始不可见
        horizontalButton.setVisibility(INVISIBLE);
        //添加到GuideLineArea
        addView(horizontalButton);
    }

    /**
     * Placed to the left of the vertical button: 37dp plus that button's width from the right
     * edge, and 15dp plus its own height above bounds.bottom (both sizes are 0 before
     * measurement).
     */
    private void layoutHorizontalButton() {
        LayoutParams lp = new LayoutParams((int) ResolutionUtils.convertDpToPixel(40, this.getContext()),
                (int) ResolutionUtils.convertDpToPixel(40, this.getContext()));
        lp.gravity = Gravity.RIGHT;
        lp.rightMargin = (int) ResolutionUtils.convertDpToPixel(37, this.getContext()) + verticalButton.getWidth();
        lp.topMargin =
                bounds.bottom - (int) ResolutionUtils.convertDpToPixel(15, this.getContext()) - horizontalButton.getHeight();
        horizontalButton.setLayoutParams(lp);
    }

    /**
     * Container size minus padding, with its origin at 0,0. Example: 1080x1210 with paddingX 0 and
     * paddingY 105 gives 1080x1000, the height of bounds.
     */
    private RectF getLineViewRect() {
        RectF lineRect = new RectF();
        lineRect.set(0, 0, lineContainer.getWidth() - paddingX * 2, lineContainer.getHeight() - paddingY * 2);
        return lineRect;
    }

    private void refreshLines() {
        RectF lineRect = getLineViewRect();
        for (GuideLineView line : lines) {
            line.setBounds(lineRect);
        }
    }

    /**
     * Returns true for every event it handles, so the whole gesture stays with the container while
     * editing is enabled.
     */
    private View.OnTouchListener areaTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!editEnabled) {
                return false;
            }

            MLog.debug("GuideLineArea", "areaTouchListener onTouch : motionEvent = " + event);

            GuideLineView nearestLine = null;
            double shortest = snapRadius;
            switch (event.getAction()) {
                // Only the buttons' own flags are set here; if both buttons are hit, the vertical
                // one wins because it is checked last.
                case MotionEvent.ACTION_DOWN:
                    downY = (int) event.getY();
                    downX = (int) event.getX();


                    //水平 垂直按钮拖动
                    if (isTouchingView(event, horizontalButton)) {
                        horizontalDragging = true;
                        verticalDragging = false;
                    }
                    if (isTouchingView(event, verticalButton)) {
                        verticalDragging = true;
                        horizontalDragging = false;
                    }
                    //查找最近的参考线
                    if (!horizontalDragging && !verticalDragging) {
                        for (GuideLineView line : lines) {
                            // Shifts the touch into the line coordinate space (inside the padding)
                            // before measuring the distance.
                            lineDistance = line.distanceToLine(event.getX() - paddingX, event.getY() - paddingY);
                            if (Math.abs(lineDistance) < shortest) {
                                shortest = Math.abs(lineDistance);
                                nearestLine = line;
                            }
                        }
                    }

                    //找到点击的参考线
                    if (nearestLine != null) {
                        clearSelection();
                        selectedLine = nearestLine;
                        activeLine = nearestLine;
                    }
                    //高亮选中的参考线
                    if (selectedLine != null && actionListener != null) {
                        selectedLine.setPaintColor(Color.parseColor("#fff800"));
                    }
                    break;
                // Moving more than 10px from a button along its axis creates a line at the finger.
                // Both flags are cleared even when the cap blocks the add, so the cap is checked
                // only once per drag.
                case MotionEvent.ACTION_MOVE:
                    //从按钮拖出新参考线
                    if (verticalDragging && Math.abs(downX - event.getX()) > 10) {
                        if (canAddLine()) {
                            addLine(event);
                        }
                        verticalDragging = false;
                        horizontalDragging = false;
                    } else if (horizontalDragging && Math.abs(event.getY() - downY) > 10) {
                        if (canAddLine()) {
                            addLine(event);
                        }
                        horizontalDragging = false;
                        verticalDragging = false;
                    }
                    //拖动距离并且点击参考线距离
                    if ((Math.abs(event.getY() - downY) > 10 || Math.abs(downX - event.getX()) > 10)
                            && selectedLine != null && verticalButton.getVisibility() == View.VISIBLE && !justAdded) {
                        beginEdit(true, 1.5f);
                    }

                    //靠近中线震动处理
                    if (selectedLine != null && isNearCenterLine(event, (float) selectedLine.getLineAngle()) && !justAdded) {
                        if (!angleVibrated) {
                            angleVibrated = true;
                            vibrator.vibrate(40);
                        }
                    } else {
                        angleVibrated = false;
                    }

                    // Vibrates once and highlights the delete icon while a held line hovers within
                    // 15px of it.
                    if (selectedLine != null && isNearView(event, deleteButton) && !justAdded) {
                        if (!deleteVibrated) {
                            deleteVibrated = true;
                            vibrator.vibrate(40);
                        }
                        deleteButton.setIconSelected(true);
                    } else {
                        deleteVibrated = false;
                        deleteButton.setIconSelected(false);
                    }

                    break;
                // Flags still set here mean the finger never moved 10px from a button, so the
                // gesture counts as a tap, which adds an evenly spaced line.
                case MotionEvent.ACTION_UP:
                    if (horizontalDragging || verticalDragging) {
                        if (canAddLine()) {
                            addButtonLine();
                        }
                        horizontalDragging = false;
                        verticalDragging = false;
                    } else {
                        if (selectedLine != null && actionListener != null) {
                            selectedLine = null;
                            if (!justAdded) {
                                endEdit();
                            }
                        }
                    }
                    //超出边界或拖到删除按钮时删除参考线
                    if (activeLine != null) {
                        if (activeLine.isOutOfBounds()) {
                            CaptureReporter.reportPageClose();
                            lineContainer.removeView(activeLine);
                            lines.remove(activeLine);
                            activeLine = null;
                        } else if (isNearView(event, deleteButton) && !justAdded) {
                            CaptureReporter.reportPageClose();
                            lineContainer.removeView(activeLine);
                            lines.remove(activeLine);
                            if (lines.size() > 0) {
                                activeLine = lines.get(lines.size() - 1);
                                activeLine.setPaintColor(Color.parseColor("#fff800"));
                            } else {
                                activeLine = null;
                            }
                        }
                    }
                    justAdded = false;
                    break;
            }
            // Every event, including the one that created a line, is forwarded so the held line
            // can follow the finger.
            if (selectedLine != null) {
                selectedLine.onTouchEvent(event);
            }
            return true;
        }
    };

    /**
     * Creates a line at the finger during a drag out of a button. The add is refused if the
     * gesture began on a line that is near-vertical (75–105°) and the finger is within edgeMarginX
     * of a side, or near-horizontal (<15° or >165°) and the finger is within paddingY of the top
     * or bottom.
     */
    private void addLine(MotionEvent event) {
        boolean canAdd = true;
        if (selectedLine != null) {
            //参考线的角度
            double angle = selectedLine.getLineAngle();
            //选中的竖线靠近左右边缘时不添加
            canAdd = !(((event.getX() < edgeMarginX || event.getX() > lineContainer.getWidth() - edgeMarginX) && (angle > 75 && angle < 105)))
                    //选中的横线靠近上下边缘时不添加
                    && !((event.getY() < paddingY || event.getY() > lineContainer.getHeight() - paddingY)
                    && (angle < 15 || angle > 165));
        }

        if (canAdd) {
            selectedLine = null;
            GuideLineView newLine = new GuideLineView(getContext());
            RectF lineRect = getLineViewRect();
            // Horizontal lines take their offset from rawY minus bounds.top; vertical lines take
            // it from the container x. Mode 1 and the down point let the line move immediately.
            if (horizontalDragging) {
                newLine.setLineLayout(lineRect, 1, (int) event.getRawY() - bounds.top);
            } else {
                newLine.setLineLayout(lineRect, 0, (int) event.getX());
            }
            int lineWidth = (int) ResolutionUtils.convertDpToPixel(3f, getContext()); // 参考线的宽度
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lineWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            boolean checkSide = horizontalDragging;
            // The reported position is "0" for a horizontal line and "1" for a vertical one.
            String pos = checkSide ? "0" : "1";
            com.obmevel.camera.main.camera.capture.stats.CaptureReporter.reportPageOpen(pos);
            lineContainer.addView(newLine, params);
            lines.add(newLine);

            clearSelection();
            selectedLine = newLine;
            activeLine = newLine;

            //开始移动设置，便于后续移动
            selectedLine.setMode(1);
            selectedLine.setDownX((int) event.getX());
            selectedLine.setDownY((int) event.getY());
        }
        horizontalDragging = false;
        verticalDragging = false;
        if (selectedLine != null && actionListener != null) {
            actionListener.onEditBegin();

            selectedLine.setPaintColor(Color.parseColor("#fff800"));
        }

        // Set even when the add was refused, until ACTION_UP.
        justAdded = true;

    }

    /**
     * Handles a button tap. If that orientation's list already has 10 lines it returns without
     * adding a view; otherwise it appends the new line and re-spaces the whole list evenly.
     */
    private void addButtonLine() {
        selectedLine = null;
        GuideLineView newLine = new GuideLineView(getContext());
        RectF lineRect = getLineViewRect();
        if (horizontalDragging) {
            if (canAddToList(horizontalLines)) {
                clearSelection();
                activeLine = newLine;
                activeLine.setPaintColor(Color.parseColor("#fff800"));
                horizontalLines.add(newLine);
            } else {
                return;
            }
            //添加中间线(重置其他线)
            for (int i = 0; i < horizontalLines.size(); i++) {
                // Integer division, e.g. height 1000 with two lines gives 1000 / 3 = 333, so the
                // lines sit at 333 and 666.
                int pos = bounds.height() / (horizontalLines.size() + 1) * (i + 1);
                horizontalLines.get(i).setLineLayout(lineRect, 1, pos);
            }
        } else {
            if (canAddToList(verticalLines)) {
                clearSelection();
                activeLine = newLine;
                activeLine.setPaintColor(Color.parseColor("#fff800"));
                verticalLines.add(newLine);
            } else {
                return;
            }
            //竖线重新均匀分布
            for (int i = 0; i < verticalLines.size(); i++) {
                int pos = bounds.width() / (verticalLines.size() + 1) * (i + 1);
                verticalLines.get(i).setLineLayout(lineRect, 0, pos);
            }
        }

        int lineWidth = (int) ResolutionUtils.convertDpToPixel(3f, getContext()); // 参考线的宽度
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lineWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        boolean checkSide = horizontalDragging;
        String pos = checkSide ? "0" : "1";
        com.obmevel.camera.main.camera.capture.stats.CaptureReporter.reportPageOpen(pos);
        lineContainer.addView(newLine, params);
        lines.add(newLine);
        // 添加新线后
        selectedLine = newLine;
        horizontalDragging = false;
        verticalDragging = false;
    }

    /**
     * Notifies the listener, forgets the tap-added lists, and animates the delete button up by
     * scale; edit=true also hides the adjust buttons.
     */
    public void beginEdit(boolean edit, float scale) {
        actionListener.onEditBegin();
        horizontalLines.clear();
        verticalLines.clear();

        //拖拽线时隐藏水平、垂直调节按钮
        if (edit) {
            verticalButton.setVisibility(View.INVISIBLE);
            horizontalButton.setVisibility(View.INVISIBLE);
        }
        //开始删除动画
        deleteButton.animateScale(true);
        deleteButton.setScale(true, scale);
    }

    /**
     * Notifies the listener, shows the adjust buttons again and returns the delete button to scale
     * 1.
     */
    public void endEdit() {
        actionListener.onEditEnd();
        //恢复水平、垂直调节按钮，删除按钮
        verticalButton.setVisibility(View.VISIBLE);
        horizontalButton.setVisibility(View.VISIBLE);
        deleteButton.animateScale(false);
        deleteButton.setScale(false, 1f);
    }

    /**
     * Converts the view's top into container coordinates for the y test; the x test compares raw
     * screen x with the view's x in this layout.
     */
    private boolean isTouchingView(MotionEvent event, View view) {

        float top = view.getY() - lineContainer.getY();

        return event.getY() > top && event.getY() < top + view.getHeight() && event.getRawX() > view.getX() && event.getRawX() < view.getX() + view.getWidth();

    }

    /**
     * Same test as isTouchingView, widened by 15px on every side.
     */
    private boolean isNearView(MotionEvent event, View view) {

        float top = view.getY() - lineContainer.getY();

        return event.getY() > top - 15 && event.getY() < top + view.getHeight() + 15 && event.getRawX() > view.getX() - 15 && event.getRawX() < view.getX() + view.getWidth() + 15;

    }

    /**
     * 是否靠近中心点
     */
    private boolean isNearCenterLine(MotionEvent event, float angle) {
        // Only exact 90° or 0° angles are checked, with a 3px tolerance; any other angle returns
        // false.
        if (angle / 90.0f == 1.0f) {
            centerX = lineContainer.getRight() / 2;
            return Math.abs(event.getX() - lineDistance - centerX) <= 3;
        } else if (angle / 90.0f == 0.0f) {
            centerY = (lineContainer.getBottom() + lineContainer.getTop()) / 2;
            return Math.abs(event.getY() - lineDistance - centerY) <= 3;

        } else {
            return false;
        }

    }

    private void clearSelection() {
        if (activeLine != null) {
            activeLine.setPaintColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Unlike reset, this also calls endEdit, which restores the buttons and notifies the listener.
     */
    public void removeAllLines() {
        lineContainer.removeAllViews();
        lines.clear();
        endEdit();
    }

    /**
     * At most 20 lines in total; reaching the limit shows a toast and refuses the add.
     */
    private boolean canAddLine() {
        if (lines.size() >= 20) {
            ToastHelper.showResourceFor(R.string.guide_lines_reach_max, 0);
            return false;
        }
        return true;
    }

    /**
     * At most 10 tap-added lines per orientation, with a toast when the limit is reached.
     */
    private boolean canAddToList(ArrayList<GuideLineView> list) {
        if (list.size() >= 10) {
            ToastHelper.showResourceFor(R.string.guide_lines_reach_max_once, 0);
            return false;
        }
        return true;
    }
}
