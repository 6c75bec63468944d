/*
 * Groups plain data holders for HTTP requests. The request parameter classes share a method, tag,
 * retry count and priority, and they add a body, headers and gzip flag for strings, or entries and
 * paths for forms. The URL holders for post, get and download share one url field. The result
 * classes extend HttpResultBase. Beyond fields, the only behavior is the priority's integer value
 * and DetailedResult's text form.
 */
package com.melvirex.duowan.mobile.httpservice;

import java.util.List;

public class YyHttpRequestWrapper {

    /**
     * Ranks how urgent a request is. getIntValue gives 1 for Low, 2 for Default and 3 for High, so
     * a larger number means a higher priority.
     */
    public static enum YyHttpRequestPriority {
        Low(1),
        Default(2),
        High(3);
        private int mValue;

        YyHttpRequestPriority(int value) {
            mValue = value;
        }

        public int getIntValue() {
            return mValue;
        }
    }

    /* 基础请求参数 */
    public static class RequestParams {
        public String method;

        public Object tag;
        public int retryCount;                               // 重试次数
        public YyHttpRequestPriority priority;                // 请求优先级
    }

    /* 简单请求参数 */
    public static class SimpleRequestParams extends RequestParams {

    }

    /*
     * String Type Request Params
     */
    public static class StringRequestParams extends RequestParams {
        public String body;                 ///< 请求体
        public List<String> headers;          ///< 请求头
        public boolean gzip;                ///< 是否使用Gzip编码
    }

    /**
     * Describes one form field by its name and value and a kind taken from Type. The offset,
     * length and blockSize are plain integers.
     */
    public static class FormEntry {
        public static enum Type {
            String,
            File,
            ZipData,
            ZipFile,
            FileBlock,
            FileData
        }

        public Type type;

        public String name;
        public String value;
        public int offset;
        public int length;
        public int blockSize;
    }

    public static class FormRequestParams extends RequestParams {
        public List<FormEntry> entries;
        public List<String> paths;

    }

    /*
     * 请求基础参数
     */
    public static class UrlParams {
        /* Request Url */
        public String url;                      ///< 请求地址
    }

    /*
     * POST 请求参数
     */
    public static class UrlPostParams extends UrlParams {

    }

    /*
     * GET 请求参数
     */
    public static class UrlGetParams extends UrlParams {

    }

    /*
     * Download 请求参数
     */
    public static class UrlDownloadParams extends UrlParams {

    }

    /* 有详细描述的请求结果 */
    public static class DetailedResult extends HttpResultBase {
        public String message;                  ///< 描述

        @Override
        public String toString() {
            // Joins the result code and the message with a colon. For example, a code of 404 and a
            // message of "Not Found" give "404:Not Found".
            return String.format("%s:%s", resultCode, message);
        }
    }

    /* String Type Result */
    public static class StringResult extends HttpResultBase {
        public String content;
    }

    /* Raw Type Result */
    public static class RawResult extends HttpResultBase {
        public String content;
    }
}
