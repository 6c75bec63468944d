/*
 * Builds the video performance report with the same JSON envelope as StatisticNewDataContainer,
 * differing only in the ns value. Submission, adding data and the success and failure handling are
 * inherited unchanged.
 */
package com.yy.mobile.statistic;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidFactory;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class StatisticVideoDataContainer extends StatisticNewDataContainer {

    private static final String TAG = "StatisticVideoDataContainer";

    @Override
    public String getAsJson(Object context, AbstractReportProperty reportProperty) {
        if (context == null || FP.empty(dataList)) {
            return null;
        }
        try {
            Gson gson = mGsonBuilder.create();
            JsonObject ret = new JsonObject();
            List<StatisticDataModelBase> submitList = new ArrayList<>();
            // Uses the parent's selection rule: records already in flight are skipped, and the
            // ones taken are stamped with this context so the inherited callbacks can match them.
            for (StatisticDataModelBase data : dataList) {
                if (!data.isReporting) {
                    data.reportContext = context;
                    data.isReporting = true;
                    submitList.add(data);
                }
            }
            if (submitList.size() > 0) {
                ret.addProperty("playload", gson.toJson(submitList));
            }

            // No record was picked up, so null is returned and the caller has nothing to send.
            if (gson.toJson(ret).equals("{}")) {
                return null;
            }
            // This namespace value is the only field that differs from the parent's envelope.
            ret.addProperty("ns", "videoperf.mob");
            ret.addProperty("platform", "android");
            ret.addProperty("yyplatform", VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).toString());
            ret.addProperty("sid", GuidFactory.getInstance().getGuid());
            ret.addProperty("sysversion", "Android" + Build.VERSION.RELEASE);
            ret.addProperty("time", Long.valueOf(System.currentTimeMillis()));
            ret.addProperty("device", Build.MANUFACTURER + "_" + Build.MODEL);
            return gson.toJson(ret);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        return null;
    }

}
