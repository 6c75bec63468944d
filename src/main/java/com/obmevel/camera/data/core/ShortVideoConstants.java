/*
 * Shared integer codes and string keys for short-video screens: AB test kinds, source codes,
 * extras keys, player app ids and danmu button state keys.
 */
package com.obmevel.camera.data.core;

public interface ShortVideoConstants {

    /**
     * 不对应AB测试
     */
    int AB_TEST_DEFAULT = 0;

    /**
     * 对应话题首推视频AB测试
     */
    int AB_TEST_TOPIC = 1;

    /**
     * 对应广场首推视频AB测试
     */
    int AB_TEST_SQUARE = 2;

    /**
     * FROM_DEFAULT is 0, and the sources below use 1 to 4, so 0 means no specific source.
     */
    int FROM_DEFAULT = 0;

    String EXTRA_EXTEND_INFO = "com.yy.mobile.shortvideo_extend_info";

    /**
     * UGC视频使用
     */
    String PLAYER_UGC_APPID = "1112670508";
    /**
     * K歌视频使用
     */
    String PLAYER_SHENQU_APPID = "10001";
    String EXTRA_KEY_FROM = "com.yy.mobile.shortvideo_key_from";

    String EXTRA_KEY_GUESS_ERROR = "tinyvideo_key_guess_error";
    String EXTRA_KEY_PLAY_LIST = "com.yy.mobile.shortvideo_play_list";

    String EXTRA_VIDEO_INFO = "com.yy.mobile.shortvideo.new_player_info";
    String EXTRA_KEY_ALBUM_TAG_ID = "com.yy.mobile.shortvideo_album_tag_id";

    /**
     * Resource-type code 2; compare with the codes DateFormatUtils.getResourceType returns in
     * VideoController.
     */
    int RES_TYPE_SHENQU = 2;
    //短视频本地编辑状态
    String EXTRA_KEY_LOCAL_VIDEO_STATE = "short_video_local_video_state";
    String EXTRA_KEY_LOCAL_VIDEO_VIDEOID = "short_video_local_video_videoid";

    /**
     * 短片来源,分别是:K歌谱榜,话题首页-最新，话题首页-最热,K歌专辑
     */
    int FROM_SHENQU_BANG = 1;

    int FROM_TOPIC_LATEST = 2;

    int FROM_TOPIC_HOTEST = 3;

    int FROM_SHENQU_ALBUM = 4;

    String SHORT_VIDEO_DANMU_BUTTON_STATE_DUANPAI = "short_video_danmu_button_state_duanpai";
    String SHORT_VIDEO_DANMU_BUTTON_STATE_SHENQU = "short_video_danmu_button_state_shenqu";
}
