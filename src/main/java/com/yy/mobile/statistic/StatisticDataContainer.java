/*
 * Singleton store of statistic models grouped by action name that batches pending models into a
 * JSON report, posts it, and then removes or releases them. getAsJson tags each model not already
 * reporting with the given reportContext and marks it reporting. submitRequest posts the string,
 * and its callbacks call onReportSuc to delete the tagged models or onReportFail to clear their
 * flag so the next getAsJson picks them up again. reportContext is compared by identity, so the
 * same object must go to getAsJson and submitRequest. addData, getAsJson and both callbacks
 * synchronize on the instance.
 */
package com.yy.mobile.statistic;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 统计数据容器类
 */
public class StatisticDataContainer implements StatisticDataContainerInterface {

	private static final String TAG = "StatisticDataContainer";
	private Map<String, List<StatisticDataModelBase>> dataMap;
	private static StatisticDataContainer mInstance;
	private final GsonBuilder mGsonBuilder = new GsonBuilder();

	public static synchronized StatisticDataContainer instance() {
		if (mInstance == null) {
			mInstance = new StatisticDataContainer();
		}
		return mInstance;
	}

	private StatisticDataContainer() {
		mGsonBuilder.serializeNulls().excludeFieldsWithoutExposeAnnotation();
		dataMap = new ConcurrentHashMap<String, List<StatisticDataModelBase>>();
	}

	@Override
	public synchronized String getAsJson(Object reportContext, AbstractReportProperty metaData) {
		// A null context or an empty store yields null, meaning there is nothing to send.
		if (reportContext == null || FP.empty(dataMap)) {
			return null;
		}
		try {
			Gson gson = mGsonBuilder.create();
			JsonObject contentJo = new JsonObject();
			for (Map.Entry<String, List<StatisticDataModelBase>> entry : dataMap.entrySet()) {
				List<StatisticDataModelBase> list = new ArrayList<StatisticDataModelBase>();
				for (StatisticDataModelBase model : entry.getValue()) {
					// Models already in flight for another report are skipped, so a model is in at
					// most one pending report.
					if (!model.isReporting) {
						model.reportContext = reportContext;
						model.isReporting = true;
						list.add(model);
					}
				}
				if (list.size() > 0) {
					// Each action's list is stored as a JSON string value, not a nested array,
					// e.g. {"play":"[{...}]"}.
					contentJo.addProperty(entry.getKey(), gson.toJson(list));
				}
			}
			String jsonstr = gson.toJson(contentJo);
			// Checked before the device fields are added: when every model is already reporting,
			// no report is built.
			if (jsonstr.equals("{}")) {
				return null;
			}
			contentJo.addProperty("app_ver", VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).toString());
			contentJo.addProperty("platform", "android");
			contentJo.addProperty("os_ver", "Android" + Build.VERSION.RELEASE);
			contentJo.addProperty("hardware", Build.MANUFACTURER + "_" + Build.MODEL);
			contentJo.addProperty("network", NetworkUtils.getNetworkType(BasicConfig.getInstance().getAppContext()));

			if (metaData != null) {
				// Without metaData the report is still returned, just without a uid.
				contentJo.addProperty("uid",metaData.getUid());
			} else {
				MLog.error(TAG, "statistic get json data error! can not get uid!");
			}
            if(!MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG, gson.toJson(contentJo));
            }
			return gson.toJson(contentJo);
		} catch (Exception e) {
			MLog.error(TAG, e);
			return null;
		}
	}

	@Override
	public void submitRequest(final Object reportContext, String data, String method) {
		//请求参数
		final DefaultRequestParam requestParam = new DefaultRequestParam();
		// The whole report travels in this one multipart field; method is handed to
		// submitMultipartPostRequest unchanged.
		requestParam.put("yy_mobile_stat", data);

        if(!MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG, "postData, yy_mobile_stat : " + data);
        }
		RequestManager.instance().submitMultipartPostRequest(method, requestParam, new ResponseListener<String>() {
			@Override
			public void onResponse(String o) {
				if (!MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "postData succeed! " + o);
				}
				// Success deletes the models tagged with this context.
				StatisticDataContainer.this.onReportSuc(reportContext);
			}
		}, new ResponseErrorListener() {

			@Override
			public void onErrorResponse(RequestError error) {
				MLog.error(TAG, "postData failed! " + error.toString());
				// Failure releases the tagged models for the next report.
				StatisticDataContainer.this.onReportFail(reportContext);
			}
		});
	}

	@Override
	public synchronized void addData(StatisticDataModelBase modelBase) {
		if (modelBase == null || modelBase.getActionName() == null) {
			return;
		}
		String actionName = modelBase.getActionName();

		// Uses a plain ArrayList guarded by this container's lock.
		if (!dataMap.containsKey(actionName)) {
			dataMap.put(actionName, new ArrayList<StatisticDataModelBase>());
		}
		if(dataMap.get(actionName) == null) {
			dataMap.put(actionName, new ArrayList<StatisticDataModelBase>());
		}
		dataMap.get(actionName).add(modelBase);
	}

	/**
	 * 提交数据给统计服务器成功，删除该reportContext对应的已统计数据
	 */
	@Override
	public synchronized void onReportSuc(Object reportContext) {
		for (Map.Entry<String, List<StatisticDataModelBase>> entry : dataMap.entrySet()) {
			Iterator<StatisticDataModelBase> iterator = entry.getValue().iterator();
			while (iterator.hasNext()) {
				StatisticDataModelBase model = iterator.next();
				// Identity comparison, so only models tagged by getAsJson with this exact object
				// are removed.
				if(model.reportContext == reportContext) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 提交数据到统计服务器失败，将该reportContext对应数据的isReporting置false
	 */
	@Override
	public synchronized void onReportFail(Object reportContext) {
		for (Map.Entry<String, List<StatisticDataModelBase>> entry : dataMap.entrySet()) {
			for (StatisticDataModelBase model : entry.getValue()) {
				if(model.reportContext == reportContext) {
					model.isReporting = false;
				}
			}
		}
	}

	@Override
	public void clear() {
		// Empties every list at once, including models still waiting for a report result.
		dataMap.clear();
	}
}
