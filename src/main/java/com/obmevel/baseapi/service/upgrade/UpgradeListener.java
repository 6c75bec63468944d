/*
 * Callbacks that deliver an UpgradeInfo, an UpgradeStatus snapshot and an idle-checking state flag
 * to whoever listens for upgrade progress.
 */
package com.obmevel.baseapi.service.upgrade;

/**
 * 升级版本过程状态监听器
 */

public interface UpgradeListener {

    /**
     * 升级信息
     *
     * @param upgradeInfo 升级信息
     */
    void onUpgradeInfo(UpgradeInfo upgradeInfo);

    void onUpgradeStatus(UpgradeStatus status);

    /**
     * 升级状态改变
     */
    void onStateChanged(boolean idleChecking);

}
