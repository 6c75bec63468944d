/*
 * Resolves one upload host to an IP on whatever thread runs it and records both in the shared
 * UploadBS2Info. configure or setHostInfo must be called before run, because run reads host,
 * requestType and uploadInfo. The requestType picks which host and IP fields in uploadInfo get
 * written. startTime and endTime pass through unchanged to the callback. If the lookup throws or
 * returns no address, the host name itself stands in for the IP.
 */
package com.obmevel.camera.upload.log;

import com.yy.mobile.http.OkHttpDns;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

public class SmartDnsTask implements Runnable {

    private long startTime;
    private long endTime;

    private String host;
    private int requestType;
    private UploadBS2Info uploadInfo;
    private UploadHostCallback callback;
    private Map<String, Integer> dnsCache;

    public SmartDnsTask(UploadHostCallback listener) {
        callback = listener;
    }

    public void setDnsCache(Map<String, Integer> dnsCache) {
        this.dnsCache = dnsCache;
    }

    public void configure(String host, int requestType, long startTime, UploadBS2Info uploadInfo, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        setHostInfo(host, requestType, uploadInfo);
    }

    public void setHostInfo(String host, int requestType, UploadBS2Info uploadInfo) {
        this.host = host;
        this.requestType = requestType;
        this.uploadInfo = uploadInfo;
        // The host is copied only when both the info and the host are non-blank; otherwise
        // uploadInfo.host keeps its old value.
        if (!BlankUtil.isBlank(uploadInfo) && !BlankUtil.isBlank(host)) {
            this.uploadInfo.host = host;
        }
    }

    public void run() {
        String dns_Zone = this.host;
        String methodName = "";

        switch (requestType) {
            case 0:
                methodName = "getBSFileState";
                break;
            case 1:
                methodName = "getUploadid";
                break;
            case 2:
                methodName = "getBS2UploadPartNumber";
                break;
            case 3:
                methodName = "startChunkUpload";
                break;
            default:
        }

        int error_code = 0;
        Integer value = dnsCache.get(methodName);
        if (value != null) {
            error_code = value.intValue();
        }
        try {
            List<InetAddress> addresses = OkHttpDns.getInstance().lookup(host);
            // Takes the first address returned; an empty list leaves dns_Zone as the host name.
            if (addresses.size() > 0) {
                dns_Zone = addresses.get(0).getHostAddress();
            }
        } catch (Exception e) {
            MLog.error("SmartDNSTask", "anwei-SmartDNSTask GetDNSTask error=" + e);
        }

        switch (requestType) {
            case 3:
                uploadInfo.uploadChunkHost = host;
                // For request types 2 and 3, a non-blank zone on uploadInfo takes precedence over
                // the resolved address.
                uploadInfo.uploadChunkIp = BlankUtil.isBlank(uploadInfo.zone) ? dns_Zone : uploadInfo.zone;
                break;
            case 1:
                uploadInfo.getUploadidHost = host;
                uploadInfo.getUploadidIp = dns_Zone;
                break;
            case 2:
                uploadInfo.uploadChunkHost = host;
                uploadInfo.uploadChunkIp = BlankUtil.isBlank(uploadInfo.zone) ? dns_Zone : uploadInfo.zone;
                break;
            case 0:
                uploadInfo.getStateHost = host;
                uploadInfo.getStateIp = dns_Zone;
            default:
        }
        // The callback runs on the same thread as run, after uploadInfo has been updated. A
        // requestType outside 0 to 3 leaves uploadInfo unchanged but still triggers the callback.
        callback.onResult(uploadInfo, requestType, startTime, endTime);
    }

    public interface UploadHostCallback {

        void onResult(
                UploadBS2Info uploadInfo,
                int requestType,
                long startTime,
                long endTime
        );
    }
}
