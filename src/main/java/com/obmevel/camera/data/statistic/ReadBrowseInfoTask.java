/*
 * Runnable that loads the saved browse text from the statistics file, parses it as a JSON list of
 * Long and replaces the statistics object's list with the result.
 */
package com.obmevel.camera.data.statistic;

import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

class ReadBrowseInfoTask implements Runnable {
    HotVideoTopicStatistics statistics;
    @Override
    public void run() {
        String data = statistics.readFromFile();
        if (data != null){
            try {
                statistics.browseInfoList = JsonParser.parseJsonList(data, Long.class);
            }catch (Exception e){
                MLog.error("HotVideoTopicStatistics", e);
            }
            MLog.info("HotVideoTopicStatistics", "HotVideoTopicStatistics init  mBrowseInfoHotVideoTopicInfoList = " + statistics.browseInfoList);
        }
    }
}
