/*
 * Drives swipe-based switching between camera filters shown in a VideoFilterLayout. The layout
 * reports drag progress through a listener; each drag picks a neighbouring index (wrapping at both
 * ends), hands the two items and a blend offset to the abstract onScrollItems, and shows the
 * current item's name and tip. When the drag is released, a Handler-posted runnable steps the
 * progress toward 1 (accept) or 0 (revert) and reports each step through onScrollProgress, then
 * hides the layout two seconds later. The filter list arrives asynchronously from the FilterModel
 * singleton, and a pending filter id set beforehand is applied once that list is received.
 */
package com.obmevel.camera.main.camera.filter;

import android.os.Handler;

import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoFilterPresenter<FSW> implements FilterPresenter {
    /**
     * Position in filterItems of the filter currently applied; it only changes when a forward
     * animation completes or a pending id is resolved.
     */
    private int currentIndex;
    private int nextIndex;
    private VideoFilterLayout layout;
    private LocalEffectItem currentItem;
    private LocalEffectItem nextItem;
    private List<LocalEffectItem> filterItems;
    /**
     * Blend position in 0..1 shared between the drag callbacks and the animation runnables.
     */
    private float scrollProgress;
    private String filterPath;
    /**
     * Id to restore once the list arrives; values of 0 or below mean nothing is pending.
     */
    private int filterId;
    private boolean reversed;
    /**
     * Remembers the direction of the last drag so the runnables map scrollProgress onto the same
     * offset convention that onScrollItems received.
     */
    private boolean scrollingLeft;
    private Handler handler;
    private boolean animating;
    private io.reactivex.disposables.CompositeDisposable disposables;

    private FilterModel.FilterListListener filterListListener = new FilterModel.FilterListListener() {
        @Override
        public void onReceiveFilterList(List<LocalEffectItem> effectItems) {
            MLog.debug("VideoFilterPresenter", "mFilterItems.size =" + effectItems.size() + " mFilterId=" + filterId);
            synchronized (filterItems) {
                filterItems = effectItems;
                // The id is looked up across all model items, not only the received list, and
                // cleared so it is applied only once.
                if (filterId > 0) {
                    LocalEffectItem item = findEffectById(filterId);
                    if (item != null) {
                        MLog.debug("VideoFilterPresenter", "onReceiveFilterList item =" + item);
                        filterId = 0;
                        // If the item is not in the received list, currentIndex keeps its old
                        // value.
                        for (int i = 0; i < filterItems.size(); i++) {
                            if (filterItems.get(i).info.id == item.info.id) {
                                currentIndex = i;
                                break;
                            }
                        }
                        // Offset 1.0 with no end item applies the restored filter fully, with no
                        // blend.
                        onScrollItems(item, null, 1.0f, false);
                    }
                }
            }
        }
    };
    protected String currentTip;
    protected String currentTitle;

    protected String leftFilterName;
    protected String rightFilterName;

    private VideoFilterLayout.DoubleColorListener doubleColorListener = new VideoFilterLayout.DoubleColorListener() {
        @Override
        public void onSwipeRight(float progress) {
            animating = false;
            // Stops any running settle animation or pending hide so it does not fight the new
            // drag.
            cancelScheduledCallbacks();
            // Targets the previous item, e.g. with 5 items and currentIndex 0 the neighbour is
            // index 4.
            updatenextIndex(true);

            scrollingLeft = true;
            scrollProgress = progress;
            if (filterItems.size() > currentIndex && filterItems.size() > nextIndex) {
                currentItem = filterItems.get(currentIndex);
                nextItem = filterItems.get(nextIndex);
                if (currentItem != null && nextItem != null) {
                    // The neighbour goes on the start side and the current item on the end side,
                    // and progress is passed unchanged.
                    onScrollItems(nextItem, currentItem, progress, reversed);
                    setFilterNames(nextItem.info.name,currentItem.info.name);
                    // Records the applied id so a later list update can restore it.
                    filterId = currentItem.info.id;
                    if (layout != null) {
                        layout.setText(currentItem.info.name, currentItem.info.tip);
                        layout.setPosition(currentIndex);
                        layout.setVisible(true);
                    }
                }
            }
        }

        @Override
        public void onSwipeLeft(float progress) {
            animating = false;
            cancelScheduledCallbacks();
            updatenextIndex(false);

            scrollingLeft = false;
            scrollProgress = progress;
            if (filterItems.size() > currentIndex && filterItems.size() > nextIndex) {
                currentItem = filterItems.get(currentIndex);
                nextItem = filterItems.get(nextIndex);
                if (currentItem != null && nextItem != null) {
                    // Sides are swapped relative to onSwipeRight, so the offset is inverted to
                    // keep the blend moving with the finger.
                    onScrollItems(currentItem, nextItem, 1.0f - progress, reversed);
                    setFilterNames(currentItem.info.name,nextItem.info.name);
                    filterId = currentItem.info.id;
                    if (layout != null) {
                        layout.setText(currentItem.info.name, currentItem.info.tip);
                        layout.setPosition(currentIndex);
                        layout.setVisible(true);
                    }
                }
            }
        }

        @Override
        public void onSwipeCommitted(boolean toRight) {
            // Accepting runs the forward animation and, after 60 ms, the onAnimationEnd hook;
            // rejecting animates back and never calls that hook.
            if (toRight) {
                handler.postDelayed(scrollLeftRunnable, 10);
                handler.postDelayed(() -> animationEnd(), 60);
            } else {
                handler.postDelayed(scrollRightRunnable, 10);
            }
        }

        private void animationEnd() {
            onAnimationEnd();
        }

        @Override
        public void onTapCommitted() {
            animating = true;
            // Commits toward nextIndex as last computed by a drag, since a tap does not recompute
            // it.
            onSwipeCommitted(true);
        }
    };


    public VideoFilterPresenter(VideoFilterLayout layout) {
        currentIndex = 0;
        nextIndex = 0;
        filterItems = new ArrayList<>();
        reversed = false;
        scrollingLeft = false;
        // The no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be built on such a thread, and all runnables run there.
        handler = new Handler();
        animating = false;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Registers with the singleton so list updates reach this instance.
        FilterModel.getInstance().setFilterListener(filterListListener);

        this.layout = layout;
        this.layout.setDoubleColorListener(doubleColorListener);
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public abstract void onScrollItems(LocalEffectItem startItem, LocalEffectItem endItem, float offset, boolean overlay);
    public abstract void onScrollProgress(float progress);

    /**
     * Hook for subclasses, invoked only after an accepted swipe.
     */
    public void onAnimationEnd(){
    }

    /**
     * Searches the model's local items before its server items; the first match by id wins, and
     * null is returned when none matches.
     */
    public LocalEffectItem findEffectById(int id) {
        List<LocalEffectItem> effectItems = new ArrayList<>();
        effectItems.addAll(FilterModel.getInstance().getAllItems());
        effectItems.addAll(FilterModel.getInstance().getServerItems());
        MLog.debug("VideoFilterPresenter", "findEffectFromAll filterItems = " + effectItems);
        for (LocalEffectItem next : effectItems) {
            if (next.getInfo().id == id) {
                return next;
            }
        }
        return null;
    }

    public void setCurrentItem(LocalEffectItem item) {
        currentItem = item;
    }

    public void setFilterNames(String leftName,String rightName){
        leftFilterName = leftName;
        rightFilterName = rightName;
    }

    /**
     * Computes the wrapping neighbour without touching currentIndex. An empty list leaves
     * nextIndex unchanged.
     */
    private void updatenextIndex(boolean toLeft) {
        int sz = filterItems.size();
        if (sz <= 0) {
            return;
        }
        if (toLeft) {
            if (currentIndex == 0) {
                nextIndex = sz - 1;
            } else {
                nextIndex = currentIndex - 1;
            }
        } else {
            if (currentIndex == (sz - 1)) {
                nextIndex = 0;
            } else {
                nextIndex = currentIndex + 1;
            }
        }
    }

    /**
     * Advances 0.05 every 10 ms; starting from 0.5, it takes roughly ten runs, about 100 ms. On
     * reaching 1 it clamps, makes nextIndex current, refreshes the text and schedules the hide.
     */
    private Runnable scrollLeftRunnable = new Runnable() {
        @Override
        public void run() {
            scrollProgress += 0.05f;
            MLog.debug("VideoFilterPresenter", "scrolltoLeft" + scrollProgress);

            if (scrollProgress >= 1.0f) {
                scrollProgress = 1f;
                currentIndex = nextIndex;
                if (filterItems.size() > currentIndex) {
                    currentItem = filterItems.get(currentIndex);
                    layout.setText(currentItem.info.name, currentItem.info.tip);
                    layout.setPosition(currentIndex);
                    handler.postDelayed(autoHideRunnable, 2000);
                }
            } else {
                handler.postDelayed(scrollLeftRunnable, 10);
            }
            // Also runs on the final step, so subclasses always see the end value.
            onScrollProgress(scrollingLeft ? scrollProgress : 1.0f - scrollProgress);
        }
    };

    /**
     * Moves the blend back toward 0 without changing currentIndex, which reverts to the original
     * filter.
     */
    private Runnable scrollRightRunnable = new Runnable() {
        @Override
        public void run() {
            scrollProgress -= 0.05f;
            MLog.debug("VideoFilterPresenter", "scrolltoright" + scrollProgress);

            if (scrollProgress <= 0.0f) {
                scrollProgress = 0.0f;
                // The final step at 0 is not reported through onScrollProgress, unlike the forward
                // animation.
                handler.postDelayed(autoHideRunnable, 2000);
            } else {
                onScrollProgress(scrollingLeft ? scrollProgress : 1.0f - scrollProgress);
                handler.postDelayed(scrollRightRunnable, 10);
            }
        }
    };

    private void cancelScheduledCallbacks() {
        if (handler != null) {
            handler.removeCallbacks(scrollRightRunnable);
            handler.removeCallbacks(scrollLeftRunnable);
            handler.removeCallbacks(autoHideRunnable);
        }
    }

    private Runnable autoHideRunnable = new Runnable() {

        @Override
        public void run() {
            layout.setVisible(false);
        }
    };
    private Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            if (layout != null) {
                layout.setVisible(false);
            }
        }
    };

    /**
     * Cancels callbacks before nulling the handler so no posted runnable runs afterwards. It also
     * detaches both listeners and releases the shared model.
     */
    public void release() {
        cancelScheduledCallbacks();
        handler = null;
        doubleColorListener = null;
        layout.setDoubleColorListener(null);
        layout = null;
        FilterModel.getInstance().release();
        if(disposables != null){
            disposables.dispose();
            disposables = null;
        }
    }

    public LocalEffectItem getCurrentItem(){
        return currentItem;
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    /**
     * Indices at or beyond the list size yield null.
     */
    public LocalEffectItem getItemByIndex(int index){
        if(index <  filterItems.size()){
            return filterItems.get(index);
        }
        return null;
    }
}
