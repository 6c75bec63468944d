/*
 * Answers whether a team name exactly equals one of a fixed list of twenty names, and fills that
 * list on the first call.
 */
package com.yy.mobile.richtext;

import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TreasureCBAMedal {
    private static List<String> cbaList = new ArrayList<String>();
    /**
     * Set before init runs, so the list is filled only once.
     */
    private static boolean isFirstInit = false;

    public static boolean isCBATreasure(String teamName) {
        if (!isFirstInit) {
            isFirstInit = true;
            init();
        }
        // A null or empty name returns false without searching the list.
        if (StringUtils.isNullOrEmpty(teamName) || cbaList.size() == 0)
            return false;
        for (String team : cbaList) {
            if (teamName.equals(team)) {
                return true;
            }
        }
        return false;
    }

    private static void init() {
        cbaList.add("猛狮群");
        cbaList.add("海鲨帮");
        cbaList.add("辽骚团");
        cbaList.add("飞虎队");
        cbaList.add("深圳队");
        cbaList.add("虎门营");
        cbaList.add("御林军");
        cbaList.add("天津队");
        cbaList.add("青城派");
        cbaList.add("青岛队");
        cbaList.add("英雄会");
        cbaList.add("吉林队");
        cbaList.add("山西队");
        cbaList.add("福建队");
        cbaList.add("江苏队");
        cbaList.add("浙江队");
        cbaList.add("北控队");
        cbaList.add("同曦队");
        cbaList.add("八一队");
        cbaList.add("广州队");
    }
}
