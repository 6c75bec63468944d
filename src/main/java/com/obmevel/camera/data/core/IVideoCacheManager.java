package com.obmevel.camera.data.core;

import com.yy.mobile.util.valid.BlankUtil;

import java.io.File;
import java.io.Serializable;

/**
 * Contract for a URL-keyed video cache whose total size is bounded by DEFAULT_MAX_FACTOR.
 */
public interface IVideoCacheManager {

    /**
     * 最大存储空间上限, 可用空间的 20%
     */
    float DEFAULT_MAX_FACTOR = 0.2f;

    /**
     * 缓存视频的数据结构
     */
    public static class VideoCacheEntry implements Serializable {

        /**
         * The fields are public and can be changed after construction, which skips the blank
         * check.
         */
        public String mUrl;
        public String mCachePath;
        public String mChecksum;

        /**
         * Fields are assigned before validation, but a blank argument still throws, so no
         * half-built entry escapes.
         */
        public VideoCacheEntry(String url, String cachePath, String checksum) {
            mUrl = url;
            mCachePath = cachePath;
            mChecksum = checksum;
            // Null, empty or blank values for any of the three arguments are rejected.
            if (BlankUtil.isBlank(url) || BlankUtil.isBlank(cachePath) || BlankUtil.isBlank(checksum)) {
                throw new IllegalArgumentException("url or cachePaht or checksum can not be null");
            }
        }

        public String getUrl() {
            return mUrl;
        }

        public String getCachePath() {
            return mCachePath;
        }

        public String getChecksum() {
            return mChecksum;
        }

        /**
         * Removes only the file; the cache entry has to be removed separately through
         * removeCacheEntry.
         */
        public boolean deleteCacheFile() {
            File file = new File(mCachePath);
            return file.delete();
        }

        /**
         * 获取缓存文件的大小
         * @return size
         */
        public long getCacheFileSize() {
            File file = new File(mCachePath);
            // A missing file counts as size 0, which cannot be told apart from an empty file.
            if (!file.exists()) {
                return 0;
            }
            return file.length();
        }

    }

    /**
     * 根据缓存 url 获取缓存条目信息
     * @param url 视频 url
     * @return VideoCacheEntry
     */
    VideoCacheEntry getCacheEntry(String url);

    /**
     * 更新或者添加缓存条目
     * @param cacheEntry 缓存条目
     */
    void putCacheEntry(VideoCacheEntry cacheEntry);

    /**
     * 删除缓存条目
     * @param url 缓存视频的 url
     */
    void removeCacheEntry(String url);

    /**
     * 如果缓存视频没有缓存完成, 则删除
     * @param url 缓存视频的 url
     */
    void removeCacheVideoIfNotCacheFinished(String url);

    /**
     * 获取缓存完成条目是否有效, 如果无效的话, 可认为要重新下载.
     * @param videoCacheEntry 缓存条目
     * @return boolean
     */
    boolean isVideoCacheEntryValid(VideoCacheEntry videoCacheEntry);

    /**
     * 缓存指定的视频.
     * @param url 视频 url
     * @param videoSize 视频长度
     * @param bizInfo 业务信息
     * @param extData 扩展数据
     */
    void cacheVideo(String url, long videoSize, int bizInfo, byte[] extData);

}
