/*
 * Event posted when cached entities change: it carries the entity class, the affected objects, and
 * whether they were put or removed.
 */
package com.obmevel.basesdk.data;

import java.util.Collection;

/**
 * description:数据缓存状态变更的事件
 */
public class DataChangedEvent {

    public Class dataClass;
    public Collection data;
    public State state;

    public DataChangedEvent(Class dataClass, Collection data, State state) {
        this.dataClass = dataClass;
        this.data = data;
        this.state = state;
    }

    public enum State {
        PUT, REMOVE
    }
}
