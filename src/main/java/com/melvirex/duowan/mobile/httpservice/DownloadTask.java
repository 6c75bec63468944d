/*
 * Downloads one URL to a local file and can resume a partial temp file with an HTTP Range request.
 * bindRequest maps the fields of a StringRequestParams onto the target path, the resume flag and a
 * list of URL prefixes. performTask then tries each prefix joined to the task URL in order, and
 * falls back to the bare URL. Each attempt runs through downloadUrl, which picks a writer by
 * Content-Encoding and leaves its outcome in the shared StringResult that the service reads back.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.melvirex.duowan.mobile.httpservice.ContentWriters.GzipContentWriter;
import com.melvirex.duowan.mobile.httpservice.ContentWriters.PlainContentWriter;
import com.melvirex.duowan.mobile.httpservice.HttpResultBase.Result;
import com.melvirex.duowan.mobile.httpservice.YyHttpRequestWrapper.StringResult;
import com.melvirex.duowan.mobile.utils.CollectionUtils;

public class DownloadTask extends HttpTask {
	/**
	 * The release string is appended with no separator between it and "Android".
	 */
	private static final String USER_AGENT = "Android" + Build.VERSION.RELEASE;
	private GzipContentWriter gzipWriter = new GzipContentWriter();
	private PlainContentWriter plainWriter = new PlainContentWriter();
    private String filePath = null;
    private boolean continueDownload;
    private StringResult result = new YyHttpRequestWrapper.StringResult();
    private List<String> urlList;
    public void setFilePath(String path) {
    	filePath = path;
    }

    @Override
    public void bindRequest(YyHttpRequestWrapper.RequestParams requestParams) {
        super.bindRequest(requestParams);
        YyHttpRequestWrapper.StringRequestParams downloadParams =
                (YyHttpRequestWrapper.StringRequestParams) requestParams;

        // The body field carries the destination path, the gzip flag turns on resuming, and
        // headers holds the URL prefixes.
        setFilePath(downloadParams.body);
        continueDownload = downloadParams.gzip;
        result.content = downloadParams.body;
        urlList = downloadParams.headers;
    }

    @Override
    public HttpResultBase getResult() {
        return result;
    }

    @Override
    public void performTask() {
        if (!CollectionUtils.isEmpty(urlList)) {
            for (String s : urlList) {
                downloadUrl(s + getUrl());
                if (result.result == Result.Success) {
                    break;
                }
            }
        }

        // Also covers an empty or null prefix list, in which case the bare URL is the only
        // attempt.
        if (result.result != Result.Success) {
            downloadUrl(getUrl());
        }

    }


    public void downloadUrl(String url) {
        // Reset first, so a Success left by an earlier attempt is not mistaken for this attempt's
        // outcome.
        result.result = Result.Fail_Unknown;
        Log.d("jsmith", "YyHttpTaskDownload.doDownload, mFilePathString = " + filePath + ", mContinue = " + continueDownload);
        HttpClientFactory.YyHttpClient client = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();

            HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParameters, READ_TIMEOUT);

            // A new client is built for each attempt, and its connection manager is shut down in
            // the finally block.
            client = HttpClientFactory.createClient(httpParameters);

            client.getParams().setParameter("http.useragent", USER_AGENT);

            HttpGet httpRequest = new HttpGet(url);

            HttpProgress progress = new HttpProgress();
            progress.tag = result.tag;
            progress.url = result.url;
            if (continueDownload) {
                String localPathString = DownloadFiles.tempPath(filePath);
                File local = new File(localPathString);
                Log.d("jsmith", "YyHttpTaskDownload.doDownload, tmpFile = " + local.getPath() + ", exist = " + local.exists() + ", length = " + local.length());
                if (local.exists()) progress.downloadedBytes = local
                        .length();
                if (progress.downloadedBytes > 0) {
                    // With 5000 bytes already in the temp file, the header becomes "bytes=5000-".
                    String byteRange = String.format("bytes=%d-",
                            progress.downloadedBytes);
                    Log.d("jsmith", "YyHttpTaskDownload.doDownload, add range header, range = " + byteRange);
                    httpRequest.setHeader("RANGE", byteRange);
                }
            }

            HttpResponse response = client.executeRequest(httpRequest);

            result.statusCode = response.getStatusLine().getStatusCode();
            // Any 2xx code counts as success here, including 206.
            if (!isSuccessCode(result.statusCode)) {
                Log.e("jsmith", "YyHttpTaskDownload.doDownload fail, statusCode = " + result.statusCode);
                result.result = Result.Fail_Server;
            }
            else {
                final HttpEntity entity = response.getEntity();
                final Header encoding = entity.getContentEncoding();

                progress.totalBytes = entity.getContentLength();

                // A full 200 response resets the counter to 0, so the writer truncates the temp
                // file instead of appending to it.
                if (result.statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
                    progress.downloadedBytes = 0;
                }
                else{
                    // For a 206 response the entity length covers only the remaining bytes, so the
                    // saved count is added: 5000 saved plus 15000 sent gives 20000.
                    progress.totalBytes += progress.downloadedBytes;
                    ResultHelper.reportProgress(progress);
                }

                Log.d("jsmith", "YyHttpTaskDownload.doDownload, progress = " + progress);
                // A negative length means the server sent no usable Content-Length, so the attempt
                // fails without writing anything.
                if (entity.getContentLength() < 0){
                    result.result = Result.Fail_InvalidContent;
                } else{
                    // The gzip writer is chosen only when the header value is exactly "gzip".
                    if (encoding != null && encoding.getValue().equals("gzip")){
                        result.result = gzipWriter.write(entity.getContent(), filePath, progress);
                    }
                    else{
                        result.result = plainWriter.write(entity.getContent(), filePath, progress);
                    }
                }
            }
        }
        catch (Exception e) {
            // The exception is kept on the result, so code that reads the result back can see why
            // the attempt failed.
            result.result = Result.Fail_Exception;
            result.exception = e;
            Log.i("YyHttpTaskDownload", "download fail, url = " + result.url, e);
        }
        finally {
            if (client != null) client.getConnectionManager().shutdown();
        }
        Log.i("YyHttpTaskDownload", "doDownload mResult.mUrl = , mResult.mResult =" + result.url + result.result);
    }

}
