package com.obmevel.baseapi.stats;

import com.obmevel.baseapi.core.CoreMarker;

import java.util.Map;

/**
 * A class to report event.
 */

public interface StatisticsReporter extends CoreMarker {

    /**
     * @param eventType ： 事件类型
     * @param timestamp ： 统计时间发生时间戳
     * @param countNum  ： 出现次数
     * @param durationmillis  ： 事件持续时间
     *
     * @param eventId   ： 事件ID
     *
     * @param eventLable   标签
     *
     * @param eventName  事件的具体内容
     *
     * @param eventData  事件参数
     */
    void reportEvent(int eventType, long timestamp, int countNum,long durationmillis, String eventId,
                     String eventLable, String eventName,  Map<String,String> eventData);
}
