/*
 * ViewPager that classifies each touch gesture as horizontal or vertical from its first scroll
 * step and reports horizontal movement to a SlideListener. onTouchEvent feeds every event to a
 * GestureDetectorCompat before its own switch, so onScroll can set slipDirection and scrollLocked
 * for that same MOVE event. ACTION_DOWN and ACTION_UP reset that state and send
 * onSlideScrolled(true, 0). A gesture judged vertical keeps its remaining MOVE events away from
 * ViewPager. A listener must be set before touches arrive, since every callback uses it without a
 * check.
 */
package com.obmevel.baseui.viewpager;

import android.content.Context;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.yy.mobile.util.log.MLog;

public class OneDirectionViewPager extends ViewPager {

    public interface SlideListener {
        public void onSlideStateChanged(boolean isLeft);

        public void onSlideScrolled(boolean isLeft, float distanceX);
    }
    /**
     * The gesture code passes isLeft as false for horizontal movement and as true on down and up.
     */
    SlideListener slideListener;
    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }
    /**
     * 0 until the first scroll step of a gesture, then 1 if that step moved more along x than y,
     * otherwise 2; reset on down and up.
     */
    private int slipDirection = 0;
    private float lastDownX = 0;
    private float lastDownY = 0;
    private int touchSlop;
    /**
     * Set when a gesture starts vertically; while true, MOVE events are not passed to ViewPager.
     */
    private boolean scrollLocked = false;


    private boolean swipeEnabled = true;

    // 手势滑动
    private GestureDetectorCompat gestureDetector;


    public OneDirectionViewPager(Context context) {
        this(context, null);
    }

    public OneDirectionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture(context);
    }


    public void setSwipeEnabled(boolean swipeEnable){
        this.swipeEnabled = swipeEnable;
    }

    private void initGesture(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Pixel distance that a single scroll step along x must exceed before onSlideStateChanged
        // fires.
        touchSlop = configuration.getScaledPagingTouchSlop();
        // 方向检测
        gestureDetector = new GestureDetectorCompat(context, new
                GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        MLog.info("OneDirectionViewPager","tmtm  mSlipDirectioin="+slipDirection
                                +"e1 action =" +e1.getAction()+" x="+e1.getX()+" y="+e1.getY()
                                +" e2 action="+e2.getAction()+" x="+e2.getX()+" y="+e2.getY()
                                +" distanceX="+distanceX+" distanceY="+distanceY);
                        // Only the first scroll step decides direction: distanceX 12 and distanceY
                        // 3 give 1 and report 12, while distanceX 2 and distanceY 9 give 2 and
                        // lock scrolling.
                        if (slipDirection == 0) {
                            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                                slipDirection = 1;
                                slideListener.onSlideScrolled(false,distanceX);
                            } else{
                                scrollLocked = true;
                                slipDirection=2;
                            }
                        }
                        // Checked per step, not cumulatively: if touchSlop were 16, one step of 20
                        // pixels fires the callback, but a run of 10-pixel steps never does.
                        if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > touchSlop && slipDirection!=2) {
                            slideListener.onSlideStateChanged(false);
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                });

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, intercept returns false so child views get the events, and
        // onTouchEvent returns false so nothing is consumed.
        if (!swipeEnabled) {
            return swipeEnabled;
        }

        try{
            return super.onInterceptTouchEvent(ev);
        }catch (Exception e){
            // An exception from ViewPager's intercept logic is logged, and the event is treated as
            // not intercepted.
            MLog.error(this,"onInterceptTouchEvent error",e);
        }
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return swipeEnabled;
        }

        // Fed first, so onScroll has already updated scrollLocked when the MOVE case below reads
        // it.
        gestureDetector.onTouchEvent(ev);
        MLog.info("OneDirectionViewPager","tmtm  mSlipDirectioin ev action ="+ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MLog.info("OneDirectionViewPager","tmtm  mSlipDirectioin ACTION_DOWN");
                slipDirection = 0;
                lastDownX = ev.getX();
                lastDownY = ev.getY();
                MLog.info("OneDirectionViewPager","tmtm  mSlipDirectioin ACTION_DOWN"
                        +" mlastDownX="+lastDownX+" mlastDownY="+lastDownY);

                slideListener.onSlideScrolled(true,0);
                scrollLocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollLocked) {
                    // Returning false keeps ViewPager from seeing the move, so a gesture that
                    // started vertically never pages.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                slipDirection = 0;
                slideListener.onSlideScrolled(true,0);
                scrollLocked = false;
                break;
        }

        // These events are consumed here and never reach ViewPager, so it never sees a second
        // finger go down or up.
        if (ev.getAction() == 5 // ACTION_POINTER_DOWN
                || ev.getAction() == 6) { // ACTION_POINTER_UP
            // 笔尖不处理多点按下
            return true;
        } else {
            return super.onTouchEvent(ev);
        }

    }


}
