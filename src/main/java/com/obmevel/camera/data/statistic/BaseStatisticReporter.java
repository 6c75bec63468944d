/*
 * Template for periodic statistic reporters. A scheduled task calls sendStatistic, which stops the
 * timer when the subclass reports no data. Otherwise it builds a fresh model, serializes it, posts
 * it and re-arms the timer. Subclasses supply the model, its type, body, delay, request params and
 * the empty check. fillCommonInfo fills the shared identity and location fields before handing off
 * to fillStatisticBody. The running flag and the info and requestJson fields are shared between
 * the scheduled task and the subclass hooks.
 */
package com.obmevel.camera.data.statistic;

import com.google.gson.Gson;
import com.obmevel.baseapi.location.LocationCache;
import com.obmevel.baseapi.location.LocationCacheProvider;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.camera.data.statistic.model.StatisticModel;
import com.obmevel.camera.data.statistic.sampling.SamplingDefaults;
import com.obmevel.camera.uri.UriConfig;
import com.obmevel.camera.utils.DeviceInfoUtils;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.log.MLog;

public abstract class BaseStatisticReporter {
    private static final String TAG = "a";
    /**
     * Built on the first fillCommonInfo call and reused for every later report from this instance.
     */
    private String boxUa;
    protected StatisticModel info;
    protected Gson gson = new Gson();
    protected String requestJson;
    /**
     * Set true by startTimer and false by stopTimer; volatile makes the latest write visible
     * across threads.
     */
    protected volatile boolean running = false;
    private Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            sendStatistic();
        }
    };

    /**
     * Each tick sends at most one batch and then reschedules itself, so reports repeat at
     * getDelay() intervals until a tick finds no data. The post is asynchronous and the timer is
     * re-armed right after submitting, not after the response.
     */
    private void sendStatistic(){
        if(hasNoData()){
            stopTimer();
            return;
        }
        // Order matters: fillCommonInfo creates info and fills its body, and only then can
        // buildRequestJson serialize it into requestJson.
        fillCommonInfo();
        buildRequestJson();
        MLog.info(TAG, "request videoStatistic json=%s", requestJson.toString());
        RequestManager.instance().submitStringPostJsonRequest(UriConfig.videoRecommenderUrl, requestJson, createRequestParam(),
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response){
                        handleResponse((String)response);
                    }

                    public void handleResponse(String response){
                        MLog.info(TAG, "response videoStatistic json=%s", response.toString());
                    }
                },
                new ResponseErrorListener(){
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.info(TAG, "RequestError videoStatistic json=%s", error.toString());
                    }
                });
        startTimer();
    }

    protected abstract boolean hasNoData();

    protected abstract RequestParam createRequestParam();

    protected void startTimer(){
        running = true;
        // Removing before scheduling keeps repeated startTimer calls from queuing the task twice.
        ScheduledTask.getInstance().removeCallbacks(reportTask);
        ScheduledTask.getInstance().scheduledDelayed(reportTask, getDelay());
    }

    protected void stopTimer(){
        running = false;
        ScheduledTask.getInstance().removeCallbacks(reportTask);
    }

    protected void fillCommonInfo(){
        // Must run first because it replaces info with a new model, so every field set below lands
        // on that new object.
        createStatisticInfo();
        info.iType = getStatisticType();
        info.appType = SamplingDefaults.getDefaultSampleSize();
        info.tId.uid = LoginUtils.getSdkLongValue();
        info.tId.sGuid = CoreManagerBase.getCore(HiidoStatisticApi.class).getHdid();

        // The UA has the form adr_<version name>_<device model>; for example, version 7.1.0 on
        // model X gives adr_7.1.0_X.
        if (boxUa == null){
            boxUa = "adr_" + VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot() + "_" + DeviceInfoUtils.getDeviceModel();
        }
        info.tId.sBoxUA = boxUa;

        LocationCache cache = CoreManagerBase.getCore(LocationCacheProvider.class).getLocationCache();
        // Without a cached location, the coordinates keep whatever the new model holds by default.
        if (cache != null){
            info.lInfo.dLng = cache.longitude;
            info.lInfo.dLat = cache.latitude;
        }

        fillStatisticBody();
    }

    protected abstract void createStatisticInfo();

    protected abstract int getStatisticType();

    protected abstract void fillStatisticBody();

    protected abstract long getDelay();

    /**
     * The model JSON is wrapped as the message string of StringBodyStatistic and serialized again,
     * so the body looks like {"message":"<escaped model json>"}.
     */
    protected void buildRequestJson(){
        String dataJson = gson.toJson(info);
        StringBodyStatistic body = new StringBodyStatistic(dataJson);
        requestJson = gson.toJson(body);
    }
}
