package com.obmevel.camera.upload;

/**
 * Generic over request and result so any backend's types can pass through.
 */
public interface UploadCallback<T,R> {

    /**
     * 当上传进度改变时调用
     *
     * @param request   上传的请求
     * @param currentSize 上传数据长度
     * @param totalSize 上传总数据长度
     */
    void onProgress(T request, long currentSize, long totalSize);

    /**
     * 上传成功后调用
     *
     * @param request 上传的请求
     * @param result 上传成功的结果
     */
    void onSuccess(T request, R result);

    /**
     * 上传失败后调用
     * @param request 上传的请求
     * @param errorCode 错误码
     */
    void onError(T request, int errorCode);
}
