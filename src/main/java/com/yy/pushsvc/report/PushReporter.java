/*
 * Funnels push-service telemetry to two sinks: a metrics worker held in a ReportMertics object and
 * a Hiido StatisAPI instance. One eagerly built instance is shared by all callers. init must run
 * before reporting; it sets up the metrics side first and then the Hiido side, each only once. The
 * metrics side only gets a worker when a non-zero scode is found, either preset on the public
 * field or read from the app manifest. The report methods are synchronized and skip a sink that
 * has not been created yet, except reportRun.
 */
package com.yy.pushsvc.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisOption;
import com.yy.hiidostatis.defs.StatisAPI;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

public class PushReporter {
	private static final String TAG = "PushReporter";
	
	private static final PushReporter instance = new PushReporter();
	
    private ReportMertics reportmetrics;
    private ApplicationInfo appInfo = null;
	/**
	 * Metrics service code. A value of 0 means unset: initMetricsWorker then reads it from the
	 * manifest, and while it stays 0 every metrics report is a no-op.
	 */
	public int scode = 0;
	
	private StatisAPI statisAPI;
	
	private PushReporter() {
		
	}
	
	public static PushReporter getInstance() {
		return instance;
	}
	
	public synchronized void init(Context context) {
		
		initMetricsWorker(context);
		
		initHiidoSdk(context);

	}
	
	private void initHiidoSdk(Context ctx) {
		
		// The null check makes repeated init calls create and initialise the StatisAPI only once.
		if (null == statisAPI) {
			PushLog.inst().log(TAG + ".initHiidoSdk, begin to initHiidoSdk.");
			StatisOption option = new StatisOption();
			option.setAppkey(AppPushInfo.HIIDO_APP_KEY);
			option.setAppId("");
			option.setFrom(Integer.toString(AppPackageUtil.getAppKey(ctx)));
			option.setVer(AppPushInfo.getYYPushVersion(ctx));
			
			statisAPI = HiidoSDK.instance().createNewStatisApi();
			statisAPI.init(ctx, option);
			
			statisAPI.reportDo(0);
		}
    	
	}
	
	public void reportRun() {
		
		// There is no null check here, so init must have run first or this throws a
		// NullPointerException.
		statisAPI.reportRun(0);
		
	}
	
	private void initMetricsWorker(Context ctx) {
		if (scode == 0) {
			setMetricsScodeFromManifest(ctx);
		}
		
		// The ReportMertics object is created once regardless of scode, but its worker is only set
		// up for a non-zero scode. With scode 0, later metrics reports stop at the scode checks
		// inside ReportMertics.
		if (null == reportmetrics) {
			reportmetrics = new ReportMertics();
			if (0 != scode) {
				reportmetrics.initMetricsWorker(ctx, AppPushInfo.HIIDO_APP_KEY, AppPushInfo.getYYPushVersion(ctx));
			}
		}
	}
	
	private void setMetricsScodeFromManifest(Context ctx) {
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			// If the manifest has no meta-data bundle, metaData is null. The catch below then logs
			// the exception and scode stays 0.
			if (appInfo.metaData.containsKey("metricsScode")) {
				scode = appInfo.metaData.getInt("metricsScode");
				PushLog.inst().log(TAG + ".setMetricsScodeFromManifest, will upload thirdparty tokenstate, get metricsScode from AndroidManifest, metricsScode = " + scode);
			} else {
				PushLog.inst().log(TAG + ".setMetricsScodeFromManifest, will upload thirdparty tokenstate, get metricsScode from AndroidManifest, metricsScode = " + scode);
			}
		} catch (Exception e) {
			PushLog.inst().log(TAG + ".AppPackageUtil, getmetricsScode error: " + StringUtil.exception2String(e));
		}
	}
	
	public synchronized void newReportReturnCodeToMetrics(String api, String retCode) {
    	
		PushLog.inst().log(TAG + ".newReportReturnCodeToMetrics: upload to metrics, code = " + retCode);
    	if (reportmetrics != null) {
    		// Every return code is sent with a fixed times value of 10 and the scode resolved at
    		// init.
    		reportmetrics.reportReturnCode(scode, api, 10, retCode);
    	}
	}
	
	public synchronized void newReportSucEvtToHiido(long sequence, String aid, String other) {
		PushLog.inst().log(TAG + ".newReportSucEvtToHiido: upload success to hiido, aid = " + aid);
		
		if (null != statisAPI) {
			// Success events always carry result code "200". Before init, statisAPI is null and
			// nothing is sent.
			statisAPI.reportSuccess(sequence, aid, "200", 0, other);
		}
		
		
	}
	
	public synchronized void newReportFailEvtToHiido(long sequence, String aid, String resultCode, String desc, String other) {
		PushLog.inst().log(TAG + ".newReportFailEvtToHiido: upload fail to hiido, aid = " + aid);
		
		if (null != statisAPI) {
			// The same resultCode is passed for both code arguments of reportFailure.
			statisAPI.reportFailure(sequence, aid, resultCode, resultCode, desc, other);
		}
		
	}
	
	public synchronized void reportNotificationEventToHiido(long sequence, String eid, String label, Property property) {
		
		PushLog.inst().log(TAG + ".reportNotificationEventToHiido, label:" + label + ", eid:" + eid);
		if (null != statisAPI) {
			
			statisAPI.reportTimesEvent(sequence, eid, label, property);
			
		}
	}
}
