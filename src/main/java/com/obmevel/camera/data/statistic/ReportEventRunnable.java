/*
 * Runnable that passes its params to StatisticManager.reportEvent when run.
 */
package com.obmevel.camera.data.statistic;

final class ReportEventRunnable implements Runnable{
    String[] params;
    @Override
    public void run() {
        StatisticManager.reportEvent(params);
    }
}
