/*
 * Runnable that serializes the browse list to JSON and writes it to the statistics file; a null
 * list writes nothing.
 */
package com.obmevel.camera.data.statistic;

import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

class SaveBrowseInfoTask implements Runnable {
    HotVideoTopicStatistics statistics;
    @Override
    public void run() {
        if (statistics.browseInfoList != null){
            String jsonStr = JsonParser.toJson(statistics.browseInfoList);
            MLog.info("HotVideoTopicStatistics", "saveBrowseHotVideoTopicInfoList toJson = " + jsonStr);
            statistics.saveToFile(jsonStr);
        }
    }
}
