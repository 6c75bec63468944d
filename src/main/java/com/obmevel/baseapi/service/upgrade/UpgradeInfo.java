/*
 * Plain holder for a target version, start and end times that default to 0, and a force-update
 * flag.
 */
package com.obmevel.baseapi.service.upgrade;

/**
 * 升级信息
 */

public class UpgradeInfo {

    /** 目标版本号 */
    public String version;

    /** 启动时间 */
    public long startTime = 0l;

    /** 结束时间 */
    public long endTime = 0l;

    public boolean forceUpdate;
}
