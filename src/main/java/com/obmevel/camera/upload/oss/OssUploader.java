/*
 * Implements FileUploader on the Alibaba OSS Android SDK, using temporary STS credentials from
 * OssUploadParams. The constructor builds one OSSClient, and both upload methods reuse it. Each
 * method checks the object name and the file, builds a single-put or multipart request with a
 * content type guessed from the extension, and starts it asynchronously. ProgressAdapter and
 * CompletionAdapter turn SDK callbacks into UploadCallback calls, and failures are reduced to an
 * integer error code.
 */
package com.obmevel.camera.upload.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.obmevel.camera.upload.FileUploader;
import com.obmevel.camera.upload.UploadCallback;
import com.obmevel.camera.upload.data.OssUploadParams;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.IOException;

public class OssUploader implements FileUploader {
    private static final String TAG = OssUploadParams.class.getSimpleName();
    private OSSClient client;

    private OssUploadParams params;
    private final Context context;

    /**
     * These settings apply to every request the client makes: 15-second connect and socket
     * timeouts, at most five concurrent requests, and two retries after an error.
     */
    public static ClientConfiguration createConfiguration(){
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15 * 1000);
        configuration.setSocketTimeout(15 * 1000);
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(2);
        return configuration;
    }

    /**
     * The client is built right away, so the endpoint and credentials in params must be set before
     * construction; later changes to those fields do not reach the client.
     */
    public OssUploader(Context applicationContext, OssUploadParams ossUploadParams) {
        this.context = applicationContext;
        this.params = ossUploadParams;
        client = createClient(context,params);
    }

    private OSSClient createClient(Context applicationContext, OssUploadParams ossUploadParams) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossUploadParams.accessKeyId
        ,ossUploadParams.accessKeySecret,ossUploadParams.securityToken);
        return new OSSClient(applicationContext,ossUploadParams.endpoint,credentialProvider,createConfiguration());
    }

    @Override
    public void uploadFile(Context context,String bucket, String objectName, String uploadFilePath, UploadCallback<Object,Object> uploadCallback) {

        // Empty name or absent file reports an error through the callback and returns.
        if (objectName.isEmpty() ) {
            MLog.warn(TAG," uploadData ObjectNull");
            // Reported synchronously, before any request exists, so the request argument is null.
            uploadCallback.onError(null, -1);
            return;
        }

        File file = new File(uploadFilePath);
        if(file.exists()){
            // 文件存在
        } else {
            MLog.warn(TAG," uploadData FileNotExist");
            uploadCallback.onError(null, -1);
            return;
        }

        // The whole file is sent in a single PutObject request.
        PutObjectRequest request = new PutObjectRequest(bucket,objectName, uploadFilePath);

        // 进度回调
        request.setProgressCallback(new ProgressAdapter<>(uploadCallback));

        // 添加属性
        ObjectMetadata metadata = new ObjectMetadata();

        // 设置文件类型
        String mimeType = getMimeType(uploadFilePath);
        // Only the mp4 and jpg extensions get a content type; for any other file no type is set
        // here.
        if (mimeType != null) {
            metadata.setContentType(mimeType);
        }
        // The Base64 MD5 of the file goes out as Content-MD5 so the server can check the body; if
        // reading the file fails, the upload still proceeds without it.
        try {
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(uploadFilePath));
        } catch (IOException e) {
            e.printStackTrace();
        }

        request.setMetadata(metadata);

        // 异步任务
        client.asyncPutObject(request, new CompletionAdapter<>(uploadCallback));
    }

    /**
     * Uploads the file in parts. Unlike uploadFile, it sets no MD5; integrity is checked with
     * CRC64 instead.
     */
    @Override
    public void uploadMultipartFile(Context context,String bucket,String objectName,String uploadFilePath,UploadCallback<Object,Object> uploadCallback) {

        if(objectName.isEmpty()){
            MLog.warn(TAG," multipartUploadData ObjectNull");
            uploadCallback.onError(null, -1);
            return;
        }

        File file = new File(uploadFilePath);
        if(file.exists()){
            // 文件存在
        } else {
            MLog.warn(TAG," multipartUploadData FileNotExist");
            uploadCallback.onError(null, -1);
            return;
        }


        //创建分片上传请求

        MultipartUploadRequest request = new MultipartUploadRequest(bucket,objectName,uploadFilePath);

        //开启CRC64验证
        request.setCRC64(OSSRequest.CRC64Config.YES);

        // 添加属性
        ObjectMetadata metadata = new ObjectMetadata();
        // 设置内容类型
        String mimeType = getMimeType(uploadFilePath);
        if (mimeType != null) {
            metadata.setContentType(mimeType);
        }
        request.setMetadata(metadata);

        // 进度回调
        request.setProgressCallback(new ProgressAdapter<MultipartUploadRequest>(uploadCallback));

        // 异步任务
        client.asyncMultipartUpload(request, new CompletionAdapter<>(uploadCallback));
    }


    /**
     * 获取mimetype
     */
    private String getMimeType(String filename) {
        // Matching is case-sensitive, so "clip.MP4" yields no type, while "/a/b.jpg" gives
        // "image/jpeg".
        String ext = getFileExtension(filename);
        if (ext == null) {
            return null;
        }

        String type = null;
        if ("mp4".equals(ext)) {
            type = "video/mp4";
        } else if ("jpg".equals(ext)) {
            type = "image/jpeg";
        }

        return type;
    }
    /**
     * 获取文件扩展名，不带"."
     *
     * @param filename 文件名
     */
    private String getFileExtension(String filename) {
        if (filename == null) {
            return null;
        }

        // Takes the last dot anywhere in the path, so "/dir.v2/file" yields "v2/file", and a
        // trailing dot yields an empty string.
        int lastIndexOfDot = filename.lastIndexOf(".");
        if (lastIndexOfDot >= 0) {
            return filename.substring(lastIndexOfDot + 1);
        }
        return null;
    }

    /**
     * Forwards SDK progress unchanged, passing the SDK request object on as the request argument.
     */
    private static class ProgressAdapter<T> implements OSSProgressCallback<T> {

        UploadCallback<Object,Object> callback;

          ProgressAdapter(UploadCallback<Object,Object> callback) {
            this.callback = callback;
        }

        @Override
        public void onProgress(T request, long currentSize, long totalSize) {
             callback.onProgress(request, currentSize, totalSize);
        }
    }

    /**
     * Passes the SDK request and result objects straight through to onSuccess.
     */
    private static class CompletionAdapter<T1 extends OSSRequest, T2 extends OSSResult> implements OSSCompletedCallback<T1,T2> {

        UploadCallback<Object,Object> callback;
        CompletionAdapter(UploadCallback<Object,Object> callback){
            this.callback = callback;
        }

        @Override
        public void onSuccess(T1 request, T2 result) {
            callback.onSuccess(request,result);
        }

        @Override
        public void onFailure(T1 request, ClientException clientException, ServiceException serviceException) {
                // The code stays 0 if neither exception is present, becomes -1 for a client-side
                // failure and -2 for a service failure; when both are present, -2 wins because the
                // service check runs last.
                int errorCode = 0;
                // 请求异常
                MLog.error(TAG,"  upload file failed!! --- e =" + clientException + "  or e =" + serviceException);
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    errorCode = -1;
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                    errorCode = -2;
                }
            callback.onError(request,errorCode);

        }
    }
}
