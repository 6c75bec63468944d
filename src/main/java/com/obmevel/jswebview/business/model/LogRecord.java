/*
 * Mutable log entry holding a timestamp, tag and message; the constructor overwrites the field
 * defaults of -1 and empty strings.
 */
package com.obmevel.jswebview.business.model;

public class LogRecord {

    public long timestamp = -1l;
    public String tag = "";
    public String message = "";

    public LogRecord(long timestamp, String tag, String message) {
        this.timestamp = timestamp;
        this.tag = tag;
        this.message = message;
    }

}
