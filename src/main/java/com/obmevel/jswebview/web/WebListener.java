package com.obmevel.jswebview.web;

/**
 * function :     Web状态的回调
 */
public interface WebListener {

    /**
     * Web完成进度的改变
     * @param progress 进度
     */
    void notifyProgress(int progress);

    /**
     * Events arrive as WebTag, a marker interface, so receivers tell them apart by concrete type.
     */
    void notifyEvent(WebTag event);
}
