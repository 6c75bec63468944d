/*
 * Declares the notifications a URL loader client receives: redirects, the response head with SSL
 * and downloaded-file details, the body as a data pipe consumer handle, completion status, cached
 * metadata, transfer size changes and downloaded data sizes. Only onUploadProgress carries a
 * callback, and that callback takes no values.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.system.DataPipe;

public interface UrlLoaderClient extends Interface {

    Manager<UrlLoaderClient, UrlLoaderClient.Proxy> MANAGER = UrlLoaderClient_Internal.MANAGER;

    void onReceiveRedirect(UrlRequestRedirectInfo redirectInfo, UrlResponseHead responseHead);


    void onReceiveResponse(UrlResponseHead responseHead, SslInfo sslInfo, DownloadedTempFile downloadedFile);

    void onStartLoadingResponseBody(DataPipe.ConsumerHandle body);

    void onComplete(UrlLoaderCompletionStatus status);

    interface OnUploadProgressResponse extends Callbacks.Callback0 { }

    void onUploadProgress(long currentPosition, long totalSize, OnUploadProgressResponse callback);


    void onReceiveCachedMetadata(byte[] data);


    void onTransferSizeUpdated(int transferSizeDiff);


    void onDataDownloaded(long dataLen, long encodedDataLen);


    interface Proxy extends UrlLoaderClient, Interface.Proxy {
    }
}
