package com.obmevel.camera.widget.refreshlayout;

/**
 * Calls finishLoadMore() on the layout when run; layout must be assigned before that.
 */
class RefreshRunnable implements Runnable {

    VHRefreshLayout layout;

    @Override
    public void run() {
        layout.finishLoadMore();
    }
}
