package com.yy.mobile.statistic;

import com.yy.mobile.util.log.MLog;

/**
 * One statistics record. Only its @Expose fields are reported; isReporting and reportContext
 * track which upload a queued copy belongs to.
 */
public abstract class StatisticDataModelBase implements Cloneable {

    /** Set while a copy is part of an upload that has not answered yet. */
    public transient boolean isReporting;

    /** The upload (its report context) the copy was taken into. */
    public transient Object reportContext;

    /** The key the records of this kind are reported under. */
    protected abstract String getActionName();

    /** Queues a copy of this record in the default container, so this object can be reused. */
    protected void sendToContainer() {
        try {
            // Object.clone is shallow: fields that refer to objects are shared, so changing such
            // an object after sending also changes the queued copy.
            StatisticDataModelBase copy = (StatisticDataModelBase) clone();
            // A reused object may still carry an earlier report's state; clearing it lets the next
            // upload take the copy.
            copy.isReporting = false;
            copy.reportContext = null;
            StatisticDataContainer.instance().addData(copy);
        } catch (CloneNotSupportedException e) {
            // The record is then lost, with only a log line.
            MLog.error("StatisticDataModelBase", e);
        }
    }

    /** Clears the reporting state. */
    protected void reset() {
        isReporting = false;
        reportContext = null;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
