package com.obmevel.baseapi.service.upgrade;

/**
 * 升级状态
 */

public class UpgradeStatus {

    /** 是否有最新版本 */
    public boolean hasNewVersion;

    /** 是否强制升级 */
    public boolean forceUpdate;

    /** 是否下载中 */
    public boolean downloading;

    /** 附加状态消息 */
    public String message;

}
