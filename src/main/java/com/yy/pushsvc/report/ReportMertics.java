/*
 * Wraps a Hiido MetricsWorker that sends return-code and count metrics over HTTP, with send state
 * kept in a hiido_metrics folder under the app cache directory. initMetricsWorker must succeed
 * before any report with a non-zero scode, because those calls use the worker directly.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.hiidostatis.api.MetricsWorker;
import com.yy.hiidostatis.defs.controller.HttpSendController;
import com.yy.hiidostatis.inner.AbstractConfig;
import com.yy.hiidostatis.inner.util.http.MetricsHttpEncryptUtil;
import com.yy.hiidostatis.pref.HdStatisConfig;
import com.yy.pushsvc.util.PushLog;

import java.io.File;

public class ReportMertics {
	
	/**
	 * Created on the first successful createMetricsWorker call and reused by any later worker this
	 * object builds.
	 */
	private HttpSendController metricsSend;
	private int defaultMetricsExpire = 1800;
	private volatile MetricsWorker worker = null;
	
	private MetricsWorker createMetricsWorker(Context cxt, String yyappkey, String yyversion) {
		
		try {
			PushLog.inst().log("ReportMertics.createMetricsWorker");
	        
	        // The metrics host and URL come from the per-appkey config.
	        AbstractConfig config = HdStatisConfig.getConfig(yyappkey);
	        
	        String cachePath = cxt.getCacheDir().getAbsolutePath()+"/hiido_metrics";
	        File uost = new File(cachePath); uost.mkdirs();
            if(metricsSend == null){
            	MetricsHttpEncryptUtil hu = new MetricsHttpEncryptUtil(config.getMetricsHost(), config.getUrlAddress());
            	metricsSend = new HttpSendController(hu, uost, 20, 2);
            }
            return new MetricsWorker(cxt,
            		            0,
            		            metricsSend,
                                defaultMetricsExpire,
                                yyappkey,
                                yyversion,
                                "3.4.41",
                                2);
		} catch (Throwable e) {
			// Any failure yields null, so worker stays unset and a later initMetricsWorker call
			// tries again.
			return null;
		}
		
	}
	
	public synchronized void initMetricsWorker(Context cxt, String yyappkey, String yyversion) {
		
		// Checked under the lock, so concurrent init calls build at most one worker.
		if (worker == null) {
			worker = createMetricsWorker(cxt, yyappkey, yyversion);
		}
	}
	
	public synchronized void reportReturnCode(int scode, String api, long times,
			String retCode) {
		PushLog.inst().log(
				"ReportsMetrics::reportReturnCode, scode = " + scode + ", uri = "
						+ api + ", code = " + retCode);
		// A zero scode makes the call a no-op. A non-zero scode needs a worker, which PushReporter
		// only asks for when its own scode is non-zero.
		if (scode != 0) {
			worker.reportReturnCode(scode, api, times, retCode);
		}
	}

	public void reportCount(int scode, String uri, String name, long count) {
		if (scode != 0) {
			worker.reportCount(scode, uri, name, count);
		}
	}

	public void reportCount(int scode, String uri, String name, long count,
			int code) {
		if (scode != 0) {
			worker.reportCount(scode, uri, name, count, code);
		}
	}

}
