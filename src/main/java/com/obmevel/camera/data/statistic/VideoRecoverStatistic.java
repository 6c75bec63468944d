/*
 * Self-contained periodic reporter that repeats BaseStatisticReporter's loop without extending it.
 * When pendingIds is empty, report() stops the timer. Otherwise it stamps type 2, sample size,
 * uid, device id, UA and location into one reused UserVideoRecoverInfo. It then posts the model
 * wrapped in StringBodyStatistic and re-arms the timer. The constructor starts the loop with a
 * delay of 0.
 */
package com.obmevel.camera.data.statistic;

import com.google.gson.Gson;
import com.obmevel.baseapi.location.LocationCache;
import com.obmevel.baseapi.location.LocationCacheProvider;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.camera.data.statistic.model.UserVideoRecoverInfo;
import com.obmevel.camera.data.statistic.sampling.SamplingDefaults;
import com.obmevel.camera.uri.UriConfig;
import com.obmevel.camera.utils.DeviceInfoUtils;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class VideoRecoverStatistic{
    /**
     * The same model object is reused for every report, so fields set in an earlier report persist
     * unless they are overwritten.
     */
    private UserVideoRecoverInfo info = new UserVideoRecoverInfo();
    private List<Integer> pendingIds = new ArrayList<>();
    private Gson gson = new Gson();
    private long delay = 0;
    private String boxUa;
    /**
     * Written only by startTimer and by report's empty branch; volatile keeps those writes visible
     * across threads.
     */
    private volatile boolean running = false;
    private Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    private VideoRecoverStatistic() {
        startTimer();
    }

    private void startTimer(){
        running = true;
        // Removing before scheduling keeps the task from being queued twice when startTimer is
        // called again.
        ScheduledTask.getInstance().removeCallbacks(reportTask);
        ScheduledTask.getInstance().scheduledDelayed(reportTask, delay);
    }

    private void report(){
        // An empty pendingIds ends the loop: nothing is sent, and the task stays cancelled until
        // startTimer runs again.
        if (pendingIds.isEmpty()){
            running = false;
            ScheduledTask.getInstance().removeCallbacks(reportTask);
            return;
        }
        info.iType = 2;
        info.appType = SamplingDefaults.getDefaultSampleSize();
        info.tId.uid = LoginUtils.getSdkLongValue();
        info.tId.sGuid = CoreManagerBase.getCore(HiidoStatisticApi.class).getHdid();

        // The UA is built once per instance as adr_<version name>_<device model> and then cached.
        if (boxUa == null){
            boxUa = "adr_" + VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot() + "_" + DeviceInfoUtils.getDeviceModel();
        }
        info.tId.sBoxUA = boxUa;

        LocationCache cache = CoreManagerBase.getCore(LocationCacheProvider.class).getLocationCache();
        // Without a cached location, the coordinates keep their values from the model's defaults
        // or an earlier report.
        if (cache != null){
            info.lInfo.dLng = cache.longitude;
            info.lInfo.dLat = cache.latitude;
        }

        // The model JSON becomes the message string of the body, which is serialized again, so the
        // payload is encoded twice.
        String dataJson = gson.toJson(info);
        DefaultRequestParam requestParam = new DefaultRequestParam();
        StringBodyStatistic body = new StringBodyStatistic(dataJson);
        String requestJson = gson.toJson(body);
        RequestManager.instance().submitStringPostJsonRequest(UriConfig.videoRecommenderUrl, requestJson, requestParam,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response){
                        handleResponse((String)response);
                    }

                    public void handleResponse(String response){
                        MLog.info("VideoRecoverStatistic", "[requestSend]===success");
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error("VideoRecoverStatistic", "[requestSend]-error--" + error);
                    }
                });
        // The timer is re-armed right after submitting, without waiting for the response. With a
        // delay of 0, the next report runs as soon as the scheduler allows.
        startTimer();
    }
}
