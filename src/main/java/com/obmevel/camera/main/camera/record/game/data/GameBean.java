/*
 * Holds one game entry as parsed from JSON, with its raw expandJson string decoded lazily into an
 * ItemExpandJson. isDeviceSupport reads that decoded object to decide whether the current device
 * may use the entry.
 */
package com.obmevel.camera.main.camera.record.game.data;

import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.utils.RecordUtils;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.FP;

@DontProguardClass
public class GameBean {
    public int id;
    public String operationType;
    public String name;
    public String md5;
    public String thumb;
    public String tip;
    public String url;
    public String resourceType;
    public String topicName;
    public String recommendPic;
    public String expandJson;

    private ItemExpandJson expandJsonObj;

    public ItemExpandJson getExpandJsonObj() {
        // When expandJson is empty, a fresh default ItemExpandJson is returned on each call and
        // nothing is cached. Otherwise the first parse is cached and reused, so later changes to
        // expandJson are not picked up.
        if (FP.empty(expandJson)) {
            return new ItemExpandJson();
        }
        if (expandJsonObj != null) {
            return expandJsonObj;
        }
        expandJsonObj = JsonUtils.fromJson(this.expandJson, ItemExpandJson.class);
        return this.expandJsonObj;
    }

    /**
     * 设备是否支持
     */
    public static boolean isDeviceSupport(ItemExpandJson jsonObj) {

        // A null object counts as supported. Only an entry with dependOnDevice equal to
        // DEPEND_ON_DEVICE_YES (1) is rejected, and only when RecordUtils.checkLessThan30() is
        // true. For example, dependOnDevice 0 always gives true.
        if (jsonObj == null) {
            return true;
        }

        if (ItemExpandJson.DEPEND_ON_DEVICE_YES == jsonObj.dependOnDevice
                &&  RecordUtils.checkLessThan30()) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public String toString() {
        return "GameBean{" +
                "id=" + id +
                ", operationType='" + operationType + '\'' +
                ", name='" + name + '\'' +
                ", md5='" + md5 + '\'' +
                ", thumb='" + thumb + '\'' +
                ", tip='" + tip + '\'' +
                ", url='" + url + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", topicName='" + topicName + '\'' +
                ", recommendPic='" + recommendPic + '\'' +
                ", expandJson='" + expandJson + '\'' +
                '}';
    }
}
