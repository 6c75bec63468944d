/*
 * Base container whose interface methods all do nothing, with getAsJson returning null. It gives
 * subclasses a model list and a GsonBuilder set to write nulls and only @Expose fields.
 */
package com.yy.mobile.statistic;

import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseStatisticDataContainer implements StatisticDataContainerInterface {

    protected List<StatisticDataModelBase> dataList;
    protected GsonBuilder mGsonBuilder = new GsonBuilder();

    public BaseStatisticDataContainer() {
        mGsonBuilder.serializeNulls().excludeFieldsWithoutExposeAnnotation();
        // The copy-on-write list lets subclasses iterate while other threads add, without locking.
        dataList = new CopyOnWriteArrayList<StatisticDataModelBase>();
    }

    @Override
    public String getAsJson(Object reportContext, AbstractReportProperty metaData) {
        return null;
    }

    @Override
    public void submitRequest(Object reportContext, String data, String method) {

    }

    @Override
    public void addData(StatisticDataModelBase model) {

    }

    @Override
    public void onReportSuc(Object reportContext) {

    }

    @Override
    public void onReportFail(Object reportContext) {

    }

    @Override
    public void clear() {

    }
}
