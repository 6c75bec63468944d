/*
 * Sends capture-flow statistics events through the HiidoStatisticApi core from CoreFactory. Every
 * method pairs the value from LoginUtils.getSdkLongValue() with an event code and a sub-code.
 * Methods that take details, or read the camera model, also send a string map through
 * reportEventWithMap, while the rest call reportEvent with no map. Methods sharing the first code
 * differ only in the second. reportCapture alone reads the camera model and turns its settings
 * into strings.
 */
package com.obmevel.camera.main.camera.capture.stats;

import com.zalsaza.api.config.AspectRatioType;
import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraPresenter;

import java.util.HashMap;
import java.util.Map;

public class CaptureReporter {    // 统计供上传数据
    /**
     * Reads each setting from the model at call time, turns it into a string and sends all of them
     * in one event, with fileUrl as key15.
     */
    public static void reportCapture(CameraModel model, CameraPresenter presenter, String fileUrl) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key1", model.getFilterId());
        map.put("key2", model.filterParams.outputPath);
        map.put("key4", String.valueOf(model.getExposure()));
        // Boolean flags here are coded inverted: true gives "0" and false gives "1"; the same
        // holds for key12 and key13.
        map.put("key6", model.isFlagV() ? "0" : "1");
        // NORMAL mode is coded "0" and every other mode "1".
        map.put("key7", model.getCaptureMode() == CameraModel.CaptureMode.NORMAL ? "0" : "1");
        // 16:9 maps to "2", 1:1 to "1", and any other ratio, null included, to "0".
        if (model.getAspectRatio() == AspectRatioType.ASPECT_RATIO_16_9)
            map.put("key8", "2");
        else if (model.getAspectRatio() == AspectRatioType.ASPECT_RATIO_1_1)
            map.put("key8", "1");
        else
            map.put("key8", "0");
        map.put("key10", String.valueOf(model.getDelayCaptureMode()));
        // equals is called on getFlashMode(), so it must return non-null; "off" gives "1" and any
        // other mode "0".
        map.put("key11", model.getFlashMode().equals("off") ? "1" : "0");
        map.put("key12", model.isHdEnabled() ? "0" : "1");
        map.put("key13", model.isMirrorEnabled() ? "0" : "1");
        map.put("key15", fileUrl);
        map.put("key16", String.valueOf(model.getZoom()));
        // Java's % keeps the dividend's sign: gyro mode 0 gives "2", 1 gives "1", 2 gives "0", 4
        // gives "1", and -1 gives "3".
        map.put("key17", String.valueOf(2 - model.getGyroMode() % 3));
        // Shares the first code with the start, stop, save, cancel, page and filter reports that
        // follow; only the second code tells them apart.
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(),
                "10001", "0001", map);
    }

    /**
     * Sends no map, only the login value and the code pair, as every reportEvent caller below
     * does.
     */
    public static void reportCaptureStart() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10001", "0002");
    }

    public static void reportCaptureStop() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10001", "0003");
    }

    public static void reportCaptureSave() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10001", "0004");
    }

    public static void reportCaptureCancel() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10001", "0005");
    }

    /**
     * The entry string is sent unchanged as key1; HashMap accepts null, so a null entry still
     * reaches reportEventWithMap.
     */
    public static void reportPageOpen(String entry) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key1", entry);
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(),
                "10001", "0006", map);
    }

    public static void reportPageClose() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10001", "0007");
    }

    /**
     * Filter apply and reset carry no detail, while reportFilterChoose sends the chosen filter.
     */
    public static void reportFilterApply() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10001", "0008");
    }

    public static void reportFilterReset() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10001", "0009");
    }

    /**
     * The filter name goes out as key1, the same key the page and ratio reports use for their one
     * detail.
     */
    public static void reportFilterChoose(String filter) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key1", filter);
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(),
                "10001", "0011", map);
    }

    /**
     * Start of a second event code, used for camera switch, flash and ratio actions.
     */
    public static void reportSwitchCamera() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10002", "0001");
    }

    public static void reportFlashToggle() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10002", "0002");
    }

    /**
     * The ratio string is sent as given, unlike reportCapture, which codes the ratio as 0 to 2.
     */
    public static void reportRatioChange(String ratio) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key1", ratio);
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(),
                "10002", "0003", map);
    }

    /**
     * Timer start and end use a third event code, with sub-codes 0001 and 0002.
     */
    public static void reportTimerStart() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10003", "0001");
    }

    public static void reportTimerEnd() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10003", "0002");
    }

    /**
     * This event code groups open, close and adjust actions for beauty and LUT, plus sticker open
     * and close, each with its own sub-code.
     */
    public static void reportBeautyOpen() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10004", "0001");
    }

    public static void reportBeautyClose() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10004", "0002");
    }

    public static void reportBeautyAdjust() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10004", "0003");
    }

    public static void reportLutOpen() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10004", "0004");
    }

    public static void reportLutClose() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10004", "0005");
    }

    public static void reportLutAdjust() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10004", "0006");
    }

    public static void reportStickerOpen() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10004", "0007");
    }

    public static void reportStickerClose() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10004", "0008");
    }

    /**
     * Music actions and the recording pause, resume, delete, undo, finish and error reports share
     * this event code.
     */
    public static void reportMusicOpen() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0001");
    }

    public static void reportMusicClose() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0002");
    }

    public static void reportMusicSelect() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0003");
    }

    public static void reportMusicCut() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0004");
    }

    public static void reportMusicPlay() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0005");
    }

    public static void reportRecordPause() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0007");
    }

    public static void reportRecordResume() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0008");
    }

    public static void reportRecordDelete() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0009");
    }

    public static void reportRecordUndo() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0010");
    }

    public static void reportRecordFinish() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10005", "0011");
    }

    /**
     * The error text is sent as key1; this is the only report in its group with a detail map.
     */
    public static void reportRecordError(String message) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key1", message);
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(),
                "10005", "0012", map);
    }

    /**
     * Parameter order is app then result, but the map stores result under key1 and app under key2.
     */
    public static void reportShareResult(String app, String result) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key1", result);
        map.put("key2", app);
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithMap(LoginUtils.getSdkLongValue(),
                "10006", "0001", map);
    }

    /**
     * Publish open, close, submit, cancel, retry and done share this event code, with sub-codes
     * 0003 to 0008.
     */
    public static void reportPublishOpen() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10010", "0003");
    }

    public static void reportPublishClose() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10010", "0004");
    }

    public static void reportPublishSubmit() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10010", "0005");
    }

    public static void reportPublishCancel() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10010", "0006");
    }

    public static void reportPublishRetry() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10010", "0007");
    }

    public static void reportPublishDone() {
        CoreFactory.getCore(HiidoStatisticApi.class).reportEvent(LoginUtils.getSdkLongValue(),
                "10010", "0008");
    }

    // Reports nothing.
    public static void reportNoOp() {
    }

}
