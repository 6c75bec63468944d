/*
 * Minimal BaseConfig whose data holder keeps its defaults. Its callback ignores incoming maps, so
 * the fields stay at 0 or null unless set elsewhere. getData always returns the one ConfigData
 * made in the constructor, which meets BaseConfig's non-null rule.
 */
package com.obmevel.config;

import java.util.Map;

public class DefaultConfig extends BaseConfig {

    private ConfigData data;

    public DefaultConfig() {
        data = new ConfigData();
    }

    /**
     * An inner class, so each instance belongs to the DefaultConfig that created it.
     */
    public class ConfigData implements ConfigCallback {
        // 短视频
        public int tinyVideoSwitch = 0;
        public int tinyVideoWhiteList = 0;
        public String mediaRecorderSettings;
        // 视频猜测地址
        public String videoGuessUrl;
        public int videoGuessRankEntry = 0;

        public ConfigData() {
        }

        @Override
        public void onDataReceived(Map<String, String> datas, Map<String, String> extend) {

        }

        @Override
        public String toString() {
            return "Data{" + "mTinyVideoSwitch = " + tinyVideoSwitch + " mTinyVideoWhiteList = " + tinyVideoWhiteList + " mMediaRecorderSettings = " + mediaRecorderSettings + " mVideoGuessUrl = "+ videoGuessUrl + " mVideoGuessRankEntry = " + videoGuessRankEntry + "}";
        }


    }


    @Override
    public ConfigCallback getData() {

        return getConfigData();
    }

    public ConfigData getConfigData() {
        return data;
    }


}
