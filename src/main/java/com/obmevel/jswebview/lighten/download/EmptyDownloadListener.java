/*
 * Four no-op callbacks. Extend this and override only the needed ones, for example just onFinish
 * to learn when a download ends.
 */
package com.obmevel.jswebview.lighten.download;

/**
 * Description：带有空实现的接口类，可以只关注个别的实现
 */
public class EmptyDownloadListener implements DownloadListener {


    @Override
    public void onStart(String url) {

    }

    @Override
    public void onProgress(String url, int progress) {

    }

    @Override
    public void onError(String url, int errorCode, String errorMsg) {

    }

    @Override
    public void onFinish(String url) {

    }
}
