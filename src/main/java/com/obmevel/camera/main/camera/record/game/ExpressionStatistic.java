/*
 * Gathers, in static state shared across callers, which expression ids were seen per group type
 * and which types were registered, then sends one statistics event per type. addTypeId and
 * addExpressionId fill the sets, and reportAll walks the registered types and reports each one's
 * ids joined by underscores. reset clears everything, including the per-group show flags read
 * through isShowing.
 */
package com.obmevel.camera.main.camera.record.game;

import android.util.SparseArray;

import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 表情数据的统计帮助工具类
 */
public class ExpressionStatistic {
    /**
     * Maps a group type to the set of expression ids recorded for it; the set drops duplicate ids.
     */
    private static SparseArray<Set<Integer>> expressionIdsByType = new SparseArray<>();
    /**
     * Only types added here are reported, even if ids were recorded for other types.
     */
    private static Set<Integer> typeIds = new HashSet<>();

    /**
     * 记录表情分组的显示开关状态
     */
    private static SparseArray<Boolean> showFlags = new SparseArray<>();

    //设置分组表情是否是显示状态
    public static void setShowFlag(int type, boolean isShow){
        showFlags.put(type, isShow);
    }

    /**
     * A type with no stored flag counts as showing.
     */
    public static boolean isShowing(int type){
        Boolean flag = showFlags.get(type);
        return flag == null || flag;
    }

    /**
     * Clears all three static collections so the next reporting round starts empty.
     */
    public static void reset() {
        if (!FP.empty(showFlags)) {
            showFlags.clear();
        }
        if (!FP.empty(expressionIdsByType)) {
            expressionIdsByType.clear();
        }
        if (!FP.empty(typeIds)) {
            typeIds.clear();
        }
        MLog.info(TAG, "reset");
    }

    public static void addTypeId(int type) {
        MLog.info(TAG, "updateTypeIds type:" + type);
        typeIds.add(type);
    }

    public static void addExpressionId(int type, int id) {
        Set<Integer> ids = expressionIdsByType.get(type);
        // Creates the set on first use for a type, or when its stored set is empty.
        if (FP.empty(ids)) {
            ids = new HashSet<>();
            expressionIdsByType.put(type, ids);
        }
        ids.add(id);
    }

    public static void reportAll() {
        if (FP.empty(expressionIdsByType)) {
            return;
        }

        // A registered type with no recorded ids is skipped inside reportType with a log line.
        for (Integer typeId : typeIds) {
            if (typeId != null) {
                reportType(typeId);
            }
        }
    }

    private static void reportType(int typeId) {
        if (FP.empty(expressionIdsByType)) {
            MLog.info(TAG, "getShowStatisicId expressionIds is null!");
            return;
        }
        Set<Integer> idSet = expressionIdsByType.get(typeId);
        if (FP.empty(idSet)) {
            MLog.info(TAG, "getShowStatisicId idSet is null!");
            return;
        }
        StringBuilder sb = new StringBuilder("");
        int i = 1;
        // Joins the ids in set iteration order; for ids 3 and 7 the result is "3_7".
        for (Integer id : idSet) {
            if (id != null) {
                sb.append(String.valueOf(id));
                if(i < idSet.size()){
                    sb.append("_");
                }
            }
            i ++;
        }
        String ids = sb.toString();
        MLog.info(TAG, "typeId:" + typeId + " ids:" + ids);
        reportStatistic(String.valueOf(typeId), ids);
    }

    private static final String TAG = "ExpressionStatisticHelp";

    /**
     * Puts the fixed first key and the type and joined ids into the event map, then sends it
     * through HiidoStatisticApi with the login value from LoginUtils.
     */
    public static void reportStatistic(String type_id, String stickers_id) {
        Map<String, String> param = new HashMap<>();
        param.put("key1", "3");
        param.put("key2", type_id);
        param.put("key3", stickers_id);
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(), "20321", "0001", param);
    }
}
