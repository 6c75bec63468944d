/*
 * Sends the device's Xiaomi, Huawei and FCM push tokens to a push server by HTTP POST.
 * addThirdpartyToken stores tokens by numeric type. doReportThiradpartyTokenTask picks the URL,
 * fills a shared JSON body with app and device fields, and starts a timer task 15 seconds later.
 * Each run of that task calls doSubmit up to twice, schedules another run while fewer than three
 * runs have happened, and sends the outcome to PushReporter. Types the server confirms go into a
 * set that doSubmit skips, and that set carries over between runs and calls.
 */
package com.yy.pushsvc.report;

import android.content.Context;
import android.os.Build;

import com.melvirex.duowan.mobile.httpservice.HttpClientFactory;
import com.melvirex.duowan.mobile.httpservice.HttpTask;
import com.yy.hiidostatis.inner.util.hdid.DeviceProxy;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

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

public class YYPushDeviceInfoHttp
{
	
    private static final String TAG = "YYPushDeviceInfoHttp";
    
    /**
     * Outcome of the latest task run. It is set to REPORT_TIMEOUT at the start of a run and
     * changed by each doSubmit attempt, and it decides which Hiido and metrics event the run
     * sends.
     */
    private static int m_reportState;
    
    /**
     * Request body reused by every attempt. doReportThiradpartyTokenTask overwrites its device
     * fields, and doSubmit adds "thirdToken" and may fill "tokenID".
     */
    private JSONObject m_jsondata = null;

    /**
     * Latest token for each push type, keyed by the code from m_keymap, so a newer token for a
     * type replaces the older one.
     */
    private ConcurrentHashMap<Integer, String> m_thridpartTokenMap;

    /**
     * Types the server listed back in a response's "thirdToken" array; once one is here, doSubmit
     * does not send that type again.
     */
    private CopyOnWriteArraySet<Integer> m_reportedTokenType;
    
    private static JSONObject m_responseContent;
    private static volatile String responseContent; //json result
    
    private static YYPushDeviceInfoHttp instance = new YYPushDeviceInfoHttp();
    
    private static final int REPORT_SUCCESS = 0;
    private static final int REPORT_FAILED  = 1;
    private static final int REPORT_TIMEOUT = 2;
    
    private static final String releaseDeviceinfoUrl ="https://report-gateway.example/push/ReportThirdToken";
    private static final String testDeviceinfoUrl = "https://%s:4080/push/ReportThirdToken";
    
    private static String m_url;

    /**
     * Cause of the latest failure, read by the task when it reports a failed or other outcome.
     * Each run starts it as "uploadInitState".
     */
    private static volatile String uploadFailReason;
    
    public static YYPushDeviceInfoHttp getInstance(){
    	return instance;
    }
    
    /**
     * Type names accepted by addThirdpartyToken, mapped to the "type" codes sent: Xiaomi 1, HUAWEI
     * 2, FCM 128.
     */
    private ConcurrentHashMap<String,Integer> m_keymap ;
    
    /**
     * Counts task runs over this instance's life and is never reset here. Self-rescheduling
     * therefore stops at the third run, and later calls get a single run each.
     */
    private volatile int check_times = 0;
    
    
    private YYPushDeviceInfoHttp(){
    	
    	m_thridpartTokenMap = new ConcurrentHashMap<Integer, String>();
    	m_reportedTokenType = new CopyOnWriteArraySet<>();
        m_keymap = new ConcurrentHashMap<String, Integer>();
        m_keymap.put("Xiaomi", 0x1);
        m_keymap.put("HUAWEI", 0x2);
        m_keymap.put("FCM", 0x80);
        m_jsondata = new JSONObject();
        
    }
    

    /**
     * The map is read only when the task runs, so tokens added before that 15000 ms delay ends are
     * still sent.
     */
    public void doReportThiradpartyTokenTask(Context context) {
    	
    	// compose json data for http submitting
		try {
			boolean flag;
			
			String host = AppPushInfo.getPushTestEnvIp();

			// The test URL (the host formatted into the port-4080 template) is used only when
			// AppPushInfo gives a host that StringUtil accepts as an IP or a domain. A null or
			// other host selects production.
			if(host == null || !(StringUtil.isIp(host) || StringUtil.isDomain(host))){
				flag = false;
			}else{
				flag = true;
			}
			
			String qurl = releaseDeviceinfoUrl;
			if (flag) {
			    qurl = String.format(testDeviceinfoUrl, host);
			    PushLog.inst().log(TAG + ".doReportThiradpartyTokenTask connect to Test Environment:" + host);
			} else {
			    PushLog.inst().log(TAG + ".doReportThiradpartyTokenTask " + "connect to Production Environment");
			}
	        setRequestUrl(qurl);
	        
			// A JSONException from any put skips the fields after it, but the upload is still
			// scheduled.
			m_jsondata.put("appID",AppPushInfo.getYYKey(context));
			// A null token ID leaves "tokenID" absent, because org.json removes a key put with
			// null. optString then returns "" in doSubmit, which fills the ID in.
			m_jsondata.put("tokenID", TokenStore.getInstance().getTokenID());
			m_jsondata.put("ticket", AppPushInfo.getYYAuthTicket(context));
			m_jsondata.put("sdkVer", AppPushInfo.getYYPushVersionNo(context));
			m_jsondata.put("appVer", AppPushInfo.getAppVersion());
			m_jsondata.put("sysVer", android.os.Build.VERSION.RELEASE);
			m_jsondata.put("brand", android.os.Build.BRAND);
			m_jsondata.put("model", android.os.Build.MODEL);
			m_jsondata.put("deviceID", DeviceProxy.getHdid(context));
			m_jsondata.put("macAddr", AppPushInfo.getMac(context));
			m_jsondata.put("hdid", DeviceProxy.getHdid(context));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// check if thirdparty token isn't null ; won't upload if the thirdparty token has already been uploaded
		
		Timer timer = new Timer();
		timer.schedule(new ReporPushDeviceInfoTask(), 15000);
    }


	private void setRequestUrl(String qurl) {
		m_url = qurl;
	}
    
    /**
     * Builds and posts one request. Returns true on a 2xx-4xx response with a non-empty body, or
     * when every token type has already been reported. On a false return, uploadFailReason holds the
     * cause.
     */
    private boolean doSubmit() {
    	
    	boolean bRet = false;
    	
        HttpClientFactory.YyHttpClient root_client = null;
        
        // A new client with HttpTask's timeouts is built on every call and shut down in the
        // finally block, so no connection outlives one attempt.
        HttpParams httpParams = new BasicHttpParams(); 
        HttpConnectionParams.setConnectionTimeout(httpParams, HttpTask.CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, HttpTask.READ_TIMEOUT);
        root_client = HttpClientFactory.createClient(httpParams);
        
        root_client.getParams().setParameter(
                CoreProtocolPNames.USER_AGENT, "Android....");
        
        try {
        	
        	JSONArray jsonArray = new JSONArray();
            Iterator<Entry<Integer, String>> it = m_thridpartTokenMap.entrySet().iterator();
            boolean hasReported = false;
            // Example: map {1:a, 2:b} with type 1 already reported sends only
            // [{"token":b,"type":2}]. If both types were reported, the array stays empty and the
            // method returns true with no request. An empty map fails.
            while(it.hasNext()){
            	Map.Entry<Integer, String> entry = it.next();
            	// Reported types are skipped, so only unreported types in the map are sent in
            	// that attempt.
            	if(!m_reportedTokenType.contains(entry.getKey())){
            		JSONObject json = new JSONObject();
            		json.put("token", entry.getValue());
                	json.put("type", entry.getKey()); // type=1:xiaomi; type=2:huawei; type=128:fcm
                	jsonArray.put(json);
            	}else {
            		PushLog.inst().log(TAG + ".doSubmit thirdparty token has already uploaded, do not upload");
            		hasReported = true;
            	}
            }
            if(jsonArray.length() != 0){
            	m_jsondata.put("thirdToken", jsonArray);
            }else if(hasReported){
            	return true;
            }else{
        	    uploadFailReason = "has no thirdParty token";
            	PushLog.inst().log(TAG + ".doSubmit has no thirdparty token, do not upload");
                return false;
            }
            
            // A TokenStore token ID is required; without one, no request is made and the cause is
            // "yyToken is null".
            if(TokenStore.getInstance().getTokenID() != null && !TokenStore.getInstance().getTokenID().equals(""))
            {
            	if(m_jsondata.optString("tokenID").equals("")){
            		m_jsondata.put("tokenID", TokenStore.getInstance().getTokenID());
            	}
            	
            	PushLog.inst().log(TAG + ".doSubmit yytoken is not null");
            	
    			PushLog.inst().log(TAG + ".doSubmit start to upload deviceinfo by http");
    			HttpPost add_post = new HttpPost(m_url); 
				add_post.setHeader("User-Agent", "Apache-HttpClient/android");
				add_post.setHeader("Accept", "*/*"); 
				add_post.setHeader("Cache-Control", "no-cache");
				add_post.setHeader("keep-alive", "115");
				add_post.setHeader("content-type","application/x-www-form-urlencoded");

				StringEntity se = new StringEntity(m_jsondata.toString(),HTTP.UTF_8);
				add_post.setEntity(se);
				
				HttpResponse response = root_client.executeRequest(add_post);
				
				// The status is stored as the cause before the check. Codes above 400 end the
				// attempt with it, and an empty body later replaces it.
				int code = response.getStatusLine().getStatusCode();
				uploadFailReason = "httpStatusCode:" + String.valueOf(code);
				if (code > 400) {
				    PushLog.inst().log(TAG + ".doSubmit post from data error:" + code);
                    return false;
				}
				
            	InputStream inputStream = response.getEntity().getContent();
            
            	// read json result
            	responseContent = HttpTask.readStreamToString(inputStream);
            	
            	// Each "type" in the response's "thirdToken" array marks that type as reported.
            	// Parse errors are only printed, so a non-empty body that is not JSON still counts
            	// as success. Example: {"thirdToken":[{"type":128}]} stops the FCM token from
            	// being sent again.
            	try {
            		m_responseContent = new JSONObject(responseContent);
					if(m_responseContent != null && m_responseContent.has("thirdToken")){
						JSONArray jsonArray1 = new JSONArray(m_responseContent.getString("thirdToken"));
						for(int i=0; i<jsonArray1.length(); i++){
							JSONObject object = (JSONObject) jsonArray1.get(i);
							if(object.has("type")){
								m_reportedTokenType.add(object.getInt("type"));
							}
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
            	
            	PushLog.inst().log(TAG + ".doSubmit result content:" + responseContent);
            	
                // close inputStream
            	inputStream.close();
            	
            	if(responseContent == null || responseContent.isEmpty())
            	{
            	    uploadFailReason = "responseContent is null or empty";
            		return false;
            	}
            	
            	bRet = true;
            	
            }else{
                uploadFailReason = "yyToken is null";
            	PushLog.inst().log(TAG + ".doSubmit yytoken is null");
            	bRet = false;
            }
            
        } catch (Exception e) {
        	
        	uploadFailReason = e.toString();
        	
            PushLog.inst().log(TAG + ".doSubmit exception:" + e);
        } finally {
            if (root_client != null) {
            	root_client.getConnectionManager().shutdown();
            }
            
        }
                 
        return bRet;
    }
    
    /**
     * Timer task that schedules its next run, tries doSubmit, then reports the result through
     * PushReporter.
     */
    public class ReporPushDeviceInfoTask extends TimerTask {
		@Override
		public void run() {
			
			uploadFailReason = "uploadInitState";
			
			// check_times becomes 1 and then 2 on the first two runs, and each of those schedules
			// another run 15 s later. At 3 the chain stops.
			check_times++;
			
			if(check_times<3){
				new Timer().schedule(new ReporPushDeviceInfoTask(),  15000);
			}
			
			// upload device info event
			PushReporter.getInstance().newReportReturnCodeToMetrics("PushDeviceinfoByHttpState", "pushDeviceinfoReqByHttpCnt");
			
			// report
			m_reportState = REPORT_TIMEOUT;
			// Pre-decrement runs the loop body at counter 2 and 1, giving at most two attempts. A
			// failure sleeps 4 s, even after the last attempt, while a success breaks before
			// sleeping. An interrupt stores its message as the cause and ends the loop.
			final int RETRY_CNT = 3;
			
			int counter = RETRY_CNT;
			
			while (--counter > 0) {
			    if (doSubmit()) {
	                m_reportState = REPORT_SUCCESS;
	                break;
	            } else {
	                m_reportState = REPORT_FAILED;
	            }
			    try {
					Thread.sleep(4 * 1000);
				} catch (InterruptedException e) {
				    uploadFailReason = e.getMessage();
					PushLog.inst().log(TAG + ".run sleep exception " + e.getMessage());
					break;
				}
			}
			
			// A failure is sent to Hiido with code "401" and the stored cause; any other state is
			// sent with code "0" and the timeout counter.
			if(m_reportState == REPORT_SUCCESS){
				PushReporter.getInstance().newReportSucEvtToHiido(0, "PushDeviceinfoResEventId", TokenStore.getInstance().getTokenID());
				PushReporter.getInstance().newReportReturnCodeToMetrics("PushDeviceinfoByHttpState", "pushDeviceinfogResByHttpSucCnt");
			} else if(m_reportState == REPORT_FAILED){
				PushReporter.getInstance().newReportFailEvtToHiido(0, "PushDeviceinfoResEventId", "401", uploadFailReason, TokenStore.getInstance().getTokenID());
				PushReporter.getInstance().newReportReturnCodeToMetrics("PushDeviceinfoByHttpState", "pushDeviceinfoResByHttpFailCnt");
			}else{
				PushReporter.getInstance().newReportFailEvtToHiido(0, "PushDeviceinfoResEventId", "0", uploadFailReason, TokenStore.getInstance().getTokenID());
			    PushReporter.getInstance().newReportReturnCodeToMetrics("PushDeviceinfoByHttpState", "pushDeviceinfoResByHttpTimeoutCnt");
			}
			
		}
	}

	/**
	 * type must be a key of m_keymap; any other name makes get return null, and unboxing it to int
	 * throws NullPointerException. A new token for a type already in m_reportedTokenType is
	 * stored, but doSubmit will not send it.
	 */
	public void addThirdpartyToken(String type, String token) {

		int content = m_keymap.get(type);
		
		String oldContent = m_thridpartTokenMap.get(content);
		
		if(oldContent != null && oldContent != token){
			m_thridpartTokenMap.remove(content);
		}
		
		m_thridpartTokenMap.put(content, token);
		
	}
	
	
}
