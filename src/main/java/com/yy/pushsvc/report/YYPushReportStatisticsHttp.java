/*
 * Uploads push-message statistics to a report server by HTTP POST, one batch at a time.
 * doReportStatisticsByHttp accepts a batch only while the shared state is REPORT_INITIATE, then
 * builds the JSON body and starts reportTask at once. reportTask tries doSubmit up to twice and
 * returns the state to REPORT_INITIATE. After a success it takes the statistics TokenStore still
 * holds as unreported and passes them back into doReportStatisticsByHttp.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.melvirex.duowan.mobile.httpservice.HttpClientFactory;
import com.melvirex.duowan.mobile.httpservice.HttpTask;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YYPushReportStatisticsHttp {
	private static final String TAG = "YYPushReportStatisticsHttp";

	/**
	 * Request body reused across batches, with its keys overwritten by each report call.
	 */
	private volatile JSONObject m_jsonData;
	private volatile String responseContent;
	private static JSONObject m_responseContent;

	/**
	 * Gate for new batches: any value other than REPORT_INITIATE makes doReportStatisticsByHttp
	 * drop the call. reportTask resets it to REPORT_INITIATE at the end of every run.
	 */
	private static volatile reportState m_reportState = reportState.REPORT_INITIATE;

	/**
	 * Empty until the first report call chooses the test or production URL, then kept for later
	 * calls.
	 */
	private static String m_url = "";

	private static YYPushReportStatisticsHttp instance = new YYPushReportStatisticsHttp();

	/**
	 * Context from the latest report call, passed to TokenStore's database methods by doSubmit and
	 * reportTask.
	 */
	private Context mContext;

	public static String releaseReporStatisticstUrl = "https://report-gateway.example/push/ReportStatistics";

	public static String testReportStatisticsUrl = "https://%s:4080/push/ReportStatistics";

	private enum reportState {
		REPORT_INITIATE, REPORT_PROCESSING, REPORT_SUCCESS, REPORT_FAILED, REPORT_TIMEOUT,
	}

	public static YYPushReportStatisticsHttp getInstance() {
		return instance;
	}

	private YYPushReportStatisticsHttp() {

		m_jsonData = new JSONObject();
		        
    }


	/**
	 * Returns true when the response has "pushMsgStat", or has resCode 200. Returns false with no
	 * request when there is no token ID. Also returns false on status 400 or above, an empty body,
	 * a missing or non-200 resCode, or any exception, including a body that is not JSON.
	 */
	private boolean doSubmit() {

		HttpClientFactory.YyHttpClient root_client = null;
        
        try {

			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams,
					HttpTask.CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, HttpTask.READ_TIMEOUT);
			root_client = HttpClientFactory.createClient(httpParams);
			root_client.getParams().setParameter(
					CoreProtocolPNames.USER_AGENT, "Android ....");

			PushLog.inst().log(
					TAG + ".doSubmit start to upload");

            HttpPost add_post = new HttpPost(m_url);                
            
            add_post.setHeader("User-Agent", "Apache-HttpClient/android");
            add_post.setHeader("Accept", "*/*"); 
            add_post.setHeader("Cache-Control", "no-cache");
            add_post.setHeader("Keep-alive", "115");
            add_post.addHeader("content-type",
                    "application/x-www-form-urlencoded");
                               
            if(TokenStore.getInstance().getTokenID() != null 
            		&& !TokenStore.getInstance().getTokenID().equals("")){
                // Fills in a token that arrived after the report call built the body.
                if(m_jsonData.optString("tokenID").equals("")){
                	m_jsonData.put("tokenID", TokenStore.getInstance().getTokenID());
                }
                StringEntity se = new StringEntity(m_jsonData.toString(),HTTP.UTF_8);
                add_post.setEntity(se);
            }else{
            	return false;
            }
                        
            HttpResponse response = root_client.executeRequest(add_post);
            
			// check response status code
			int statusCode = response.getStatusLine().getStatusCode();
			
			if (statusCode >= 400) {
				PushLog.inst().log(
						TAG + ".soSubmit statusCode :" + statusCode);
				return false;
			}
			
			// get response json result
			InputStream inputStream = response.getEntity().getContent();

			// read json result
			responseContent = HttpTask.readStreamToString(inputStream);
			PushLog.inst().log(
					TAG + ".doSubmit responContent:" + responseContent);

			// close inputStream
			inputStream.close();

			
			if(responseContent == null || responseContent.isEmpty()) {
			    return false;
			}
			
			m_responseContent = new JSONObject(responseContent);
			
            // Entries carrying both msgID and stat are removed from TokenStore, and other entries
            // are skipped. A "pushMsgStat" answer succeeds without any resCode check. Example:
            // [{"msgID":7,"stat":2}] removes the record for message 7, stat 2.
            if(m_responseContent.has("pushMsgStat")){
        		JSONArray jsonArray = new JSONArray(m_responseContent.getString("pushMsgStat"));
        		for(int i=0; i<jsonArray.length(); i++){
        			
        			JSONObject object1 = (JSONObject) (jsonArray.get(i));
        			
        			if(object1.has("msgID") && object1.has("stat")){
        				// remove the reported statistics
        				TokenStore.getInstance().removeReportedStatistics(mContext,object1.getLong("msgID"),object1.getInt("stat"));
        			 }  
        		}//for
        	}else{
        		if(m_responseContent.has("resCode")){
	     			   int resCode = m_responseContent.getInt("resCode");
					
	     			   if(resCode == 200){
	     				   PushLog.inst().log(TAG + ".doSubmit upload succeed");
	     			   } else{
	     				   PushLog.inst().log(TAG + ".doSubmit upload fail resCode:"+resCode);
	     				   return false;
	     			   }

	     		   }else{
	     			   return false;
	     		   }
        	 }//if(m_responseContent
            
        } catch (Exception e) {
            PushLog.inst().log(TAG + ".doSubmit exception:" + e);
            return false;
        } finally {
            // The per-call client is shut down on every exit path, including the early returns.
            if (root_client != null) {
            	root_client.getConnectionManager().shutdown();
            }
            
        }
        
        return true;

    }
	

    /**
     * synchronized together with the state check, so two callers cannot both start a batch. If a
     * put throws, the state stays REPORT_INITIATE and nothing is scheduled.
     */
    public synchronized void doReportStatisticsByHttp(Context context,JSONArray jsonArray) {

		PushLog.inst().log(TAG + ".doReportStatisticsByHttp jsonarray：" + jsonArray);

         if (m_reportState != reportState.REPORT_INITIATE) {
             PushLog.inst().log(TAG + ".doReportStatisticsByHttp has not finish upload, reportstate:" + m_reportState);
             return;
         }

         if(m_url.equals("")){
        	 String host = AppPushInfo.getPushTestEnvIp();

        	 boolean flag = true;
        	 if (host == null || !(StringUtil.isIp(host) || StringUtil.isDomain(host)))
        		 flag = false;

        	 String url;
        	 url = releaseReporStatisticstUrl;
        	 if (flag) {
        		 url = String.format(testReportStatisticsUrl, host);
        		 PushLog.inst().log(TAG + ".doReportStatisticsByHttp, connect to Test Environment:" + host);
        	 }
        	 else
        		 PushLog.inst().log(TAG + ".doReportStatisticsByHttp, connect to Production Environment");
        	 m_url = url;
         }

         mContext = context;
         
		try {
			
			m_jsonData.put("appID", AppPushInfo.getYYKey(context));
			m_jsonData.put("tokenID", TokenStore.getInstance().getTokenID());
			m_jsonData.put("ticket", AppPushInfo.getYYAuthTicket(context));
			m_jsonData.put("term", 1);
			m_jsonData.put("pushMsgStat", jsonArray);
			
			m_reportState = reportState.REPORT_PROCESSING;
			Timer timer = new Timer();
        	// Delay 0 runs the task right away on a new Timer thread, so this method returns
        	// before the upload.
        	timer.schedule(new reportTask(), 0);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	
	class reportTask extends TimerTask {
		
		private int TRY_COUNT = 3;
		
		@Override
		public void run() {
			m_reportState = reportState.REPORT_PROCESSING;
			// Pre-decrementing from 3 allows at most two attempts. Each failure sleeps 10 s, the
			// last one included, and an interrupted sleep is only logged.
			while(--TRY_COUNT > 0) {
			    if(doSubmit()) {
			        m_reportState = reportState.REPORT_SUCCESS;
			        break;
			    } else {
			        m_reportState = reportState.REPORT_FAILED;
	                try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        PushLog.inst().log(
                                TAG + ".reportTask run exception:" + e);
                    }
			    }
			}
			TRY_COUNT = 3;
			if (m_reportState == reportState.REPORT_SUCCESS) {
				m_reportState = reportState.REPORT_INITIATE;
				PushLog.inst().log(TAG + ".reportTask run report success");
				// The state is reset before this call so the next batch is accepted. The chain
				// goes on while TokenStore returns a non-null array.
				JSONArray jsonArray = TokenStore.getInstance().getUnReportedStasticsFromDb(mContext);
				if(jsonArray != null){
					YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(mContext, jsonArray);
				}
			} else if (m_reportState == reportState.REPORT_FAILED) {
				m_reportState = reportState.REPORT_INITIATE;
				PushLog.inst().log(TAG + ".reportTask run report failed");
			} else {
				m_reportState = reportState.REPORT_INITIATE;
				PushLog.inst().log(TAG + ".reportTask run report timeout");
			}
			
		}
	}
}
