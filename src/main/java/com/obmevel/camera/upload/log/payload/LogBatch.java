/*
 * Holds a log batch as a count, a list of string-keyed entry maps and one shared metadata map, all
 * set once in final fields by the constructor.
 */
package com.obmevel.camera.upload.log.payload;

import java.util.List;
import java.util.Map;

public final class LogBatch {
    private final int count;
    private final List<Map<String, String>> items;
    private final Map<String, String> meta;

    /**
     * The count is stored as given and is never checked against the size of items.
     */
    public LogBatch(int count, List<Map<String, String>> items, Map<String, String> meta) {
        this.count = count;
        this.items = items;
        this.meta = meta;
    }

    public int getCount() {
        return count;
    }

    public List<Map<String, String>> getItems() {
        return items;
    }

    public Map<String, String> getMeta() {
        return meta;
    }
}
