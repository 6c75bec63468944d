/*
 * Config handler whose single MediaRecorderSettings callback keeps, from each config update, the
 * raw mediaRecorderSettings JSON, a Gson-parsed bit-rate object and three string toggles. getData
 * returns that same settings instance each time, and toString reports its stored JSON.
 */
package com.obmevel.config.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obmevel.config.BaseConfig;
import com.obmevel.config.Config;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaRecorderConfig extends BaseConfig {
    MediaRecorderSettings settings = new MediaRecorderSettings();

    @Override
    public Config.ConfigCallback getData() {
        return createRequest();
    }

    @Override
    public String toString() {
        return "MediaRecorderSettingsConfig->" + settings.json;
    }

    public MediaRecorderSettings createRequest() {
        return settings;
    }

    public static class MediaRecorderSettings implements Config.ConfigCallback {
        public String json;
        public BitRateConfig bitRate;
        public String atFunctionToggle = "0";
        public String atCommentFunctionToggle = "0";
        public String localVideoClips = "0";
        /** Quality per video source; no config key fills it here, so it stays null. */
        public VideoQualitySettings videoQualitySettings;

        @Override
        public void onDataReceived(Map<String, String> configs, Map<String, String> extend) {
            // A missing key, or text that parses as neither a JSON object nor an array, is stored
            // as "{}", so json is never null after a callback.
            json = configs.get("mediaRecorderSettings");
            if (!isValidJson(json)) {
                json = "{}";
            }
            // bitRate is replaced only after Gson parses successfully; a missing, empty or
            // malformed value keeps the previous object, which is null until first set.
            String bitRateConfig = configs.get("bit_rate");
            if (!TextUtils.isEmpty(bitRateConfig)) {
                try {
                    Gson gson = new Gson();
                    BitRateConfig bitRate0 =
                            gson.fromJson(bitRateConfig, BitRateConfig.class);
                    bitRate = bitRate0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each toggle changes only for a non-empty value and otherwise keeps its previous
            // value, "0" by default.
            if (!TextUtils.isEmpty(configs.get("at_function_toggle"))) {
                atFunctionToggle = configs.get("at_function_toggle");
            }
            if (!TextUtils.isEmpty(configs.get("at_comment_function_toggle"))) {
                atCommentFunctionToggle = configs.get("at_comment_function_toggle");
            }
            if (!TextUtils.isEmpty(configs.get("localvideo_clips"))) {
                localVideoClips = configs.get("localvideo_clips");
            }
        }

        /**
         * Tries an object first, then an array; the parsed results are discarded and only success
         * matters, so "[1,2]" is valid while "abc" is not.
         */
        public boolean isValidJson(String json) {
            try {
                JSONObject obj = new JSONObject(json);
            } catch (Exception ex) {
                try {
                    JSONArray array = new JSONArray(json);
                } catch (Exception ex2) {
                    return false;
                }
            }
            return true;
        }
    }

    public static class VideoQualitySettings {
        public String uploadVideo;
        public String fromLocalImportUploadVideo;
        public String localVideo;
        public String fromLocalImportLocalVideo;
        public String netVideo;
    }

    /**
     * Gson fills these by matching JSON member names to the field names; members absent from the
     * JSON stay 0.
     */
    public static class BitRateConfig{
        public int defaultBitRate;
        public int maxBitRate;
        public int minBitRate;
        public int highBitRate;
        public int lowBitRate;
    }
}
