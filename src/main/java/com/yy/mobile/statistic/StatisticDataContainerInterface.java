package com.yy.mobile.statistic;

/**
 * Collects statistics records and uploads them: getAsJson takes the records not yet being reported
 * into one upload (marked with reportContext), submitRequest sends it to the URL, and onReportSuc /
 * onReportFail drop those records or free them for the next upload.
 */
public interface StatisticDataContainerInterface {
    /**
     * The same reportContext is later passed to onReportSuc or onReportFail, so the records taken
     * here can be found again.
     */
    String getAsJson(Object reportContext, AbstractReportProperty metaData);

    void submitRequest(Object reportContext, String data, String method);

    void addData(StatisticDataModelBase model);

    void onReportSuc(Object reportContext);

    void onReportFail(Object reportContext);

    void clear();
}
