/*
 * Collects request parameters in three maps: single values, where a later put replaces an earlier
 * one; lists of values, which add appends to; and files. getParamString turns the first two into a
 * query string, encoding each key and value with the current charset. The same key may sit in both
 * value maps, and both are written out. Methods touching the value maps are synchronized on the
 * instance, while file parameters rely on a concurrent map. The object also carries the cache
 * controller a request should use.
 */
package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Request parameters kept in insertion order, encoded in UTF-8. */
public class DefaultRequestParam implements RequestParam {
    protected final Map<String, String> urlParams = new LinkedHashMap<>();
    protected final Map<String, List<String>> urlParamsWithArray = new LinkedHashMap<>();
    /**
     * ConcurrentHashMap rejects null keys and values, which the null check in put keeps out.
     */
    protected final Map<String, FileWrapper> fileParams = new ConcurrentHashMap<>();
    protected String charset = "UTF-8";
    private CacheController cacheController;

    public DefaultRequestParam() {
    }

    /**
     * Copies through put, so entries with a null key or value are skipped.
     */
    public DefaultRequestParam(Map<String, String> source) {
        if (source != null) {
            for (Map.Entry<String, String> e : source.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
    }

    @Override
    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    @Override
    public void put(String key, FileWrapper file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    @Override
    public synchronized void add(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsWithArray.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsWithArray.put(key, values);
        }
        values.add(value);
    }

    public synchronized void remove(String key) {
        urlParams.remove(key);
        urlParamsWithArray.remove(key);
        fileParams.remove(key);
    }

    @Override
    public synchronized Map<String, String> getUrlParams() {
        // Returns the map itself, so changes made through it change this object's parameters.
        return urlParams;
    }

    @Override
    public synchronized Map<String, List<String>> getUrlParamsWithArray() {
        return urlParamsWithArray;
    }

    @Override
    public Map<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    @Override
    public synchronized String getParamString() {
        // Single values come first in insertion order, then each listed value in turn. For
        // example, put("a","1"), add("b","x"), add("b","y z") gives "a=1&b=x&b=y+z".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            append(sb, e.getKey(), e.getValue());
        }
        for (Map.Entry<String, List<String>> e : urlParamsWithArray.entrySet()) {
            for (String v : e.getValue()) {
                append(sb, e.getKey(), v);
            }
        }
        return sb.toString();
    }

    private void append(StringBuilder sb, String key, String value) {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(encode(key)).append('=').append(encode(value));
    }

    private String encode(String s) {
        try {
            return URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw text when the charset name is not supported.
            return s;
        }
    }

    @Override
    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public CacheController getCacheController() {
        return cacheController;
    }

    @Override
    public void setCacheController(CacheController controller) {
        this.cacheController = controller;
    }

    @Override
    public String toString() {
        // Gives the encoded query string; file parameters are not included.
        return getParamString();
    }
}
