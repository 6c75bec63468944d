/*
 * Central list of preference key strings; most equal their constant names and some are lower-case.
 * EnvUriSetting.getUriSetting reads PREF_URI_SETTING as an int ordinal. The preference store sees
 * only the string values, so changing a string orphans data already saved under the old text,
 * while renaming a constant alone keeps it.
 */
package com.obmevel.baseapi.uriprovider;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public interface PrefKeys {

    /**
     * Key text equals the constant name, as for most keys here.
     */
    String LOCAL_VIDEO_CLIPS = "LOCAL_VIDEO_CLIPS";
    String START_CONFIG = "START_CONFIG";
    /**
     * 是否是第一次打开应用
     */
    String APP_LAUNCH_NOT_FIRST_TIME = "APP_LAUNCH_NOT_FIRST_TIME";

    /**
     * Kept separate from the comment toggle below, so the two are stored and read independently.
     */
    String AT_FUNCTION_TOGGLE = "AT_FUNCTION_TOGGLE";
    String AT_COMMENT_FUNCTION_TOGGLE = "AT_COMMENT_FUNCTION_TOGGLE";

    /**
     * 调试使用的Pref的Key，可搜索对应的调试项判断生效位置
     * <p/>
     * PREF_SVC_SETTING : 使用的环境
     * PREF_URI_SETTING : 使用的接口域名环境
     * PREF_WEB_SETTING : 使用的Web环境
     */
    String PREF_URI_SETTING = "PREF_URI_SETTING";

    /**
     * Only the string is fixed here; the stored value's type depends on the caller's get and put
     * calls.
     */
    String PREF_HARDWARE_DECODE_NO_FRAME_COUNT = "PREF_HARDWARE_DECODE_NO_FRAME_COUNT";

    /**
     * 闪退测试
     */
    String PREF_HARDWARE_DECODE_CRASH_TEST = "PREF_HARDWARE_DECODE_CRASH_TEST";
    String PREF_TEST_WRONG_VIDEO_VIEW = "PREF_TEST_WRONG_VIDEO_VIEW";
    String PREF_TEST_VERIFY_ERROR = "PREF_TEST_VERIFY_ERROR";
    String PREF_ENABLE_RECORD_RTMP_STREAM = "PREF_ENABLE_RECORD_RTMP_STREAM";

    String PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL = "PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL";

    /**
     * 高画质
     */
    String PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE = "PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE";

    /**
     * 转盘
     */
    String PREF_TURNTABLE_SETTING = "PREF_TURNTABLE_SETTING";

    /**
     * 服务器
     */
    String PREF_SVC_SETTING = "PREF_SVC_SETTING";
    /**
     * Has its own key, distinct from PREF_SVC_SETTING above.
     */
    String PREF_SVC_BROADCAST_SETTING = "PREF_SVC_BROADCAST_SETTING";

    /**
     * 视频编码
     */
    String PREF_VIDEO_ENCODER_TYPE = "PREF_VIDEO_ENCODER_TYPE";
    /**
     * These encoder keys share the PREF_ prefix with matching upper-case text.
     */
    String PREF_FORBID_SERVER_ENCODER_TYPE = "PREF_FORBID_SERVER_ENCODER_TYPE";
    String PREF_FORCE_HARDWARE_ENCODE = "PREF_FORCE_HARDWARE_ENCODE";
    String PREF_COLORIMETRIC_CARD_ENCODER_TYPE = "PREF_COLORIMETRIC_CARD_ENCODER_TYPE";

    /**
     * 视频解码
     */
    String PREF_MEDIA_DECODER_SETTING = "PREF_MEDIA_DECODER_SETTING";
    /**
     * 组合功能调试数据项
     */
    String PREF_COMBO_SETTING = "PREF_COMBO_SETTING";

    /**
     * Upper-case key text matching its name.
     */
    String PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON = "PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON";
    /**
     * H5界面调试项
     */
    String PREF_WEB_SETTING = "PREF_WEB_SETTING";

    String PREF_MOBILE_LIVE_PRODUCT_CHANNEL = "PREF_MOBILE_LIVE_PRODUCT_CHANNEL";

    /**
     * Uses the PRE_ prefix instead of PREF_, but the key text still equals the constant name.
     */
    String PRE_MOBILE_LIVE_REVOLUTION_WIDTH = "PRE_MOBILE_LIVE_REVOLUTION_WIDTH";

    String PRE_MOBILE_LIVE_REVOLUTION_HEIGHT = "PRE_MOBILE_LIVE_REVOLUTION_HEIGHT";

    String PRE_MOBILE_LIVE_BIT_RATE_MIN = "PRE_MOBILE_LIVE_BIT_RATE_MIN";

    /**
     * Kept separate from the minimum key above, so the two bounds are stored independently.
     */
    String PRE_MOBILE_LIVE_BIT_RATE_MAX = "PRE_MOBILE_LIVE_BIT_RATE_MAX";

    String PRE_MOBILE_LIVE_FRAME_RATE = "PRE_MOBILE_LIVE_FRAME_RATE";

    String PRE_MOBILE_LIVE_VIDEO_ENCODE_PRESET = "PRE_MOBILE_LIVE_VIDEO_ENCODE_PRESET";

    /**
     * Key text matches the name exactly, including the PRE_ prefix.
     */
    String PRE_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE = "PRE_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE";

    /**
     * 上传视频dns 选择
     */
    String PRE_UPLOAD_VIDEO_DNS = "pre_upload_video_dns";

    /**
     * 视频时长上限
     */
    String PRE_CAMERA_RECORD_UPLOAD_MAX_TIME = "pre_camera_record_upload_max_time";
    /**
     * Lower-case key text like the upload max-time key above; lookups must match this exact
     * casing.
     */
    String PRE_CAMERA_RECORD_CAPTURE_MAX_TIME = "pre_camera_record_capture_max_time";

    /**
     * 上传视频重试
     */
    String PRE_UPLOAD_VIDEO_RETRY = "pre_upload_video_retry";

    /**
     * Lower-case key text, in the same style as the other upload-video retry keys.
     */
    String PRE_UPLOAD_VIDEO_RETRY_COUNTS = "pre_upload_video_retry_counts";

    /**
     * The constant name spells RETYR while the key text spells retry; stored data is addressed
     * only by the text.
     */
    String PRE_UPLOAD_VIDEO_RETYR_INTERVAL = "pre_upload_video_retry_interval";

    /**
     * 启动页缓存
     */
    String SPLASH_CACHE_PATH = "SPLASH_CACHE_PATH";
    /**
     * Stored alongside SPLASH_CACHE_PATH under its own upper-case key.
     */
    String SPLASH_CACHE_USER_TIME = "SPLASH_CACHE_USER_TIME";

    /**
     * 视频质量
     */
    String VIDEO_QUALITY_SETTING_LOCAL_VIDEO = "VIDEO_QUALITY_SETTING_LOCAL_VIDEO";
    /**
     * One key per video source, so each source keeps its own quality value.
     */
    String VIDEO_QUALITY_SETTING_UPLOAD_VIDEO = "VIDEO_QUALITY_SETTING_UPLOAD_VIDEO";
    String VIDEO_QUALITY_SETTING_FROM_LOCAL_IMPORT_UPLOAD_VIDEO = "VIDEO_QUALITY_SETTING_FROM_LOCAL_IMPORT_UPLOAD_VIDEO";
    String VIDEO_QUALITY_SETTING_FROM_LOCAL_IMPORT_LOCAL_VIDEO = "VIDEO_QUALITY_SETTING_FROM_LOCAL_IMPORT_LOCAL_VIDEO";
    String VIDEO_QUALITY_SETTING_NET_VIDEO = "VIDEO_QUALITY_SETTING_NET_VIDEO";

    /**
     * 是否跳到ChannelView页面
     */
    String PRE_SETTING_JUMP_TO_CHANNELVIEW = "PRE_SETTING_JUMP_TO_CHANNELVIEW";

    /**
     * Stored separately from the channel-view jump key above.
     */
    String PRE_SETTING_JUMP_TO_FPS = "PRE_SETTING_JUMP_TO_FPS";

    /**
     * 摄像机采集帧率
     */
    String PRE_CAMERA_CAPTURE_FRAME_RATE = "pre_camera_capture_frame_rate";

    /**
     * 摄像机编码帧率
     */
    String PRE_CAMERA_RECORD_FRAME_RATE = "pre_camera_record_frame_rate";
    /**
     * 摄像机分辨率
     */
    String PRE_CAMERA_RECORD_CUSTOM_RESOLUTION = "pre_camera_record_resolution";
    /**
     * Upper-case key text, unlike the lower-case camera keys around it.
     */
    String PRE_CAMERA_RECORD_CUSTOM_LATITUDE = "PRE_CAMERA_RECORD_CUSTOM_LATITUDE";
    String PRE_CAMERA_RECORD_CUSTOM_LONGITUDE = "PRE_CAMERA_RECORD_CUSTOM_LONGITUDE";
    /**
     * The key text omits CUSTOM from the constant name, so searching by the name will not find
     * stored entries.
     */
    String PRE_CAMERA_RECORD_CUSTOM_RESOLUTION_WIDTH = "pre_camera_record_resolution_width";
    String PRE_CAMERA_RECORD_CUSTOM_RESOLUTION_HEIGHT = "pre_camera_record_resolution_height";
    /**
     * 摄像机码率
     */
    String PRE_CAMERA_RECORD_BIT_RATE = "pre_camera_record_bit_rate";
    /**
     * The two CRF keys are distinct strings, so each holds its own value.
     */
    String PRE_CAMERA_RECORD_CRF = "pre_camera_record_crf";
    String PRE_CAMERA_RECORD_CRF_CB = "pre_camera_record_crf_cb";

    /**
     * No PREF_ or PRE_ prefix; the key text equals the name.
     */
    String MEDIA_RECORDER_SETTING = "MEDIA_RECORDER_SETTING";

    /**
     * Upper-case key text identical to the constant name.
     */
    String PREF_METAINFO_SHOW_SETTINGS = "PREF_METAINFO_SHOW_SETTINGS";


}
