/*
 * Static helpers for uploads: one builds the device and app description sent with requests, the
 * other derives a file name without its extension from a recording.
 */
package com.obmevel.camera.main.camera.edit;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;

import com.zalsaza.utils.DeviceUtil;
import com.obmevel.basesdk.util.GuidUtil;
import com.obmevel.camera.opt.RecordPrivate;
import com.obmevel.camera.upload.reqresp.nano.SvUpload;
import com.obmevel.utils.TelephonyUtils;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtil;

public class EditUtils {
  public static SvUpload.MobileInfo getMobileInfo() {
    Context context = BasicConfig.getInstance().getAppContext();
    SvUpload.MobileInfo info = new SvUpload.MobileInfo();
    // Fixed app and OS codes, plus the version name without its snapshot suffix.
    info.app = 9;
    info.appVersion = VersionUtil.getLocalVer(context).getVersionNameWithoutSnapshot();
    info.os = 1;
    info.machine = DeviceUtil.getPhoneModel();
    info.osVersion = Build.VERSION.RELEASE;
    info.imei = TelephonyUtils.getImei(context);
    info.guid = GuidUtil.getGuid();
    info.hdid = HiidoSDK.instance().getHdid(context);
    return info;
  }

  @NonNull
  public static String getVideoBaseName(RecordPrivate recordPrivate) {
    // Cuts at the last dot only when it is not the first character. "clip.v2.mp4" becomes
    // "clip.v2", while ".hidden" and "clip" come back unchanged.
    String videoBaseName = recordPrivate.videoName;
    int idx = videoBaseName.lastIndexOf(".");
    if (idx > 0 && idx < videoBaseName.length()) {
      videoBaseName = recordPrivate.videoName.substring(0, idx);
    }
    return videoBaseName;
  }
}
