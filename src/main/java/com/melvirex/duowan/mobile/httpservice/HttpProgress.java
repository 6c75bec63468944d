/*
 * Records a download's tag, URL, total bytes and downloaded bytes, and turns the two counts into a
 * whole-number percentage. Both clone and copy return a new object with the same field values, and
 * the tag object itself is shared, not duplicated.
 */
package com.melvirex.duowan.mobile.httpservice;

/**
 * HTTP下载进度
 */
public class HttpProgress implements Cloneable {

    /*
     * 下载请求附带参数
     */
    public Object tag;

    /*
     * 下载请求URL
     */
    public String url;

    /*
     * 下载总字节数
     */
    public long totalBytes;

    /*
     * 已下载字节
     */
    public long downloadedBytes;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public int getProgress() {
        int progress = 0;
        // Gives 0 when the total is zero or negative, which avoids dividing by zero. The float
        // result is truncated, so 999 of 1000 bytes gives 99. A downloaded count above the total
        // gives more than 100.
        if (downloadedBytes >= 0 && totalBytes > 0) {
            progress = (int) (((float) downloadedBytes / (float) totalBytes) * 100f);
        }
        return progress;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HttpProgress: ").append(url);
        builder.append(String.format(", [total = %d, ", totalBytes));
        builder.append(String.format(", downloadBytes = %d, ", downloadedBytes));
        builder.append(String.format(", progress = %d]", getProgress()));
        return builder.toString();
    }

    public HttpProgress copy() {
        HttpProgress progress = new HttpProgress();
        progress.tag = tag;
        progress.url = url;
        progress.totalBytes = totalBytes;
        progress.downloadedBytes = downloadedBytes;
        return progress;
    }

}
