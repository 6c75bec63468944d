package com.yy.mobile.sodynamicload;

import java.util.Map;

/** Receives the dynamic library loader's statistics (an event name and its values). */
public interface IStatsSubmiter {
    /**
     * Each call reports one event; values maps names to their texts.
     */
    void addStats(String event, Map<String, String> values);
}
