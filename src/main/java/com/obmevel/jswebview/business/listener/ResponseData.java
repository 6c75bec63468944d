/*
 * Plain holder for an HTTP response's status code, headers, not-modified flag and raw body bytes;
 * all fields are public and mutable.
 */
package com.obmevel.jswebview.business.listener;

import java.util.Map;

public class ResponseData {
    public int statusCode;
    public Map<String, String> headers;
    public boolean notModified;
    public byte[] data;

    /**
     * Empty nested marker interface with no members.
     */
    public interface ResponseDataTag {

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ResponseData{");
        sb.append("statusCode=").append(statusCode);
        sb.append(", headers=").append(headers);
        sb.append(", notModified=").append(notModified);
        // Prints only the body's length, or null when data is unset, never the bytes themselves.
        sb.append(", dataSize=").append(data == null ? "null" : data.length);
        sb.append('}');
        return sb.toString();
    }
}
