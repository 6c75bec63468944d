/*
 * Collects statistic records, turns the ones not already in flight into one JSON report tagged
 * with the caller's context object, and posts it. The records are then dropped or released,
 * depending on the outcome. getAsJson marks each record it takes as reporting and stamps it with
 * the context. The callbacks in submitRequest then call onReportSuc or onReportFail with that same
 * context, and those methods match records by reference. A record therefore moves from queued to
 * in flight, and then to removed, or back to queued on failure.
 */
package com.yy.mobile.statistic;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidFactory;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringPostRequest;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class StatisticNewDataContainer extends BaseStatisticDataContainer {
    private static final String TAG = "StatisticNewDataContainer";

    @Override
    public String getAsJson(Object context, AbstractReportProperty reportProperty) {
        // A null context would leave records that later callbacks cannot match, so a null context
        // and an empty list both return null.
        if (context == null || FP.empty(dataList)) {
            return null;
        }
        try {
            Gson gson = mGsonBuilder.create();
            JsonObject ret = new JsonObject();
            List<StatisticDataModelBase> submitList = new ArrayList<>();
            // Only records not yet in flight are taken. For example, with three records of which
            // one is already reporting, the other two are stamped and sent, and a later call
            // before any callback takes none of the three.
            for (StatisticDataModelBase data : dataList) {
                if (!data.isReporting) {
                    data.reportContext = context;
                    data.isReporting = true;
                    submitList.add(data);
                }
            }
            if (submitList.size() > 0) {
                // The list is serialized to a JSON string and stored as a string property, so the
                // payload is JSON text nested inside the envelope.
                ret.addProperty("playload", gson.toJson(submitList));
            }

            // An empty object here means no record was picked up, so no envelope is built and the
            // caller gets null.
            if (gson.toJson(ret).equals("{}")) {
                return null;
            }
            ret.addProperty("ns", "mobperf");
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

    @Override
    public void submitRequest(final Object context, String url, String jsonStr) {
        DefaultRequestParam param = new DefaultRequestParam();
        StringPostRequest req = new StringPostRequest(url, param, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wallen postData succeed! " + response);
                }
                // Both callbacks pass on the context captured by this call, so only the records
                // stamped with that object are settled.
                onReportSuc(context);
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "wallen reportByHttp : onErrorResponse", error.toString());
                }
                onReportFail(context);
            }
        });

        req.setContentType("application/json");
        req.setString(jsonStr);
        req.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 0));
        RequestManager.instance().submitRequest(req);
    }

    @Override
    public void addData(StatisticDataModelBase data) {
        // Null records are dropped, so the loops that read each record's fields never meet null.
        if (data == null) {
            return;
        }
        dataList.add(data);
    }

    @Override
    public void onReportSuc(Object context) {
        for (StatisticDataModelBase data : dataList) {
            // Matching is by identity, so only records that getAsJson stamped with this exact
            // context object are removed.
            if (data.reportContext == context) {
                dataList.remove(data);
            }
        }
    }

    @Override
    public void onReportFail(Object context) {
        for (StatisticDataModelBase data : dataList) {
            if (data.reportContext == context) {
                // Clearing the flag puts the record back among those the next getAsJson call picks
                // up, so a failed record is sent again in a later report.
                data.isReporting = false;
            }
        }
    }

    @Override
    public void clear() {
        dataList.clear();
    }
}
