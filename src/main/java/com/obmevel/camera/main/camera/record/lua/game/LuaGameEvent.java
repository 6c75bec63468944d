/*
 * Defines the integer codes for game messages from Lua and the payload classes that a message's
 * JSON is parsed into. LuaGameEventListener accepts codes from LUAGAMEMINEVENT to LUAGAMEMAXEVENT
 * (0 to 1000) and parses the JSON again into the class for that code. GameObject holds a copy of a
 * game-end payload and compares by timestamp. GameDetails pairs such a record with an id, a type
 * and a resource type.
 */
package com.obmevel.camera.main.camera.record.lua.game;

import com.obmevel.camera.main.camera.record.lua.LuaEvent;
import com.yy.mobile.util.DontProguardClass;

import java.util.Map;

/**
 * 描述 lua 游戏相关消息定义
 */
@DontProguardClass
public class LuaGameEvent {

    /**
     * 999 lies inside the game range 0..1000, so it passes LuaGameEventListener's range check, but
     * that listener has no branch for it.
     */
    public static final int RECOVER_GAME = 999;
    /**
     * 小事件定义
     */
    public static final int LUAGAMEMINEVENT = 0;
    /**
     * 游戏初始化
     */
    public static final int GAME_INIT = 0;
    /**
     * 游戏开始
     */
    public static final int GAME_START = 1;
    /**
     * 调用magicEngine播放游戏专用配乐
     */
    public static final int GAME_MAGIC_MUSIC = 2;
    /**
     * 游戏背景音乐
     */
    public static final int GAME_BACKGROUND_MUSIC = 3;
    /**
     * 游戏提示
     */
    public static final int GAME_NOTICE = 4;
    /**
     * 游戏结束
     */
    public static final int GAME_END = 5;
    /**
     * 游戏初始化回调
     */
    public static final int GAME_INIT_CALLBACK = 6;
    /**
     * 游戏数据回调
     */
    public static final int GAME_DATA = 9;
    /**
     * 游戏统计
     */
    public static final int GAME_STATISTIC = 10;
    /**
     * 角标，左上角，点击全屏播放
     */
    public static final int GAME_VIDEO = 11;
    /**
     * 大事件定义
     */
    public static final int LUAGAMEMAXEVENT = 1000;

    /**
     * No constructor sets gameObject, so it starts null until assigned.
     */
    @DontProguardClass
    public static class GameDetails {

        public GameObject gameObject;
        public int mId;
        public String mType;
        public int resourceType;

        public GameDetails() {
            this(0, "", 0);
        }

        /**
         * Copies only mId, mType and resourceType, so the new instance's gameObject is null even
         * when details has one. A null details throws NullPointerException.
         */
        public GameDetails(GameDetails details) {
            this(details.mId, details.mType, details.resourceType);
        }

        public GameDetails(int id, String type, int res) {
            mId = id;
            mType = type;
            resourceType = res;
        }
    }

    @DontProguardClass
    public static final class RecoverGameEvent extends LuaEvent {
        /**
         * (string) 游戏存草稿数据
         */
        public String gameData = "";
    }

    /**
     * Payload for code 0, which LuaGameEventListener accepts but has no branch to parse.
     */
    @DontProguardClass
    public static final class GameInitEvent extends LuaEvent {
        /**
         * 主播uid
         */
        public long uid = 0;
        /**
         * 素材id
         */
        public String materialId = "";
        /**
         * 资源类型(如果资源为1：id对应magic素材；如果资源为0：远程zip资源)
         */
        public int resourceType = 0;
        /**
         * 录制时，相对录制起点耗时
         */
        public long offset = 0;
        /**
         * 视频宽
         */
        public int resolutionX = 0;
        /**
         * 视频高
         */
        public int resolutionY = 0;
    }

    /**
     * Parsed for GAME_START (1) and passed to onGameStart.
     */
    @DontProguardClass
    public static final class GameStartEvent extends LuaEvent {
        public long ts;
    }

    /**
     * Parsed for GAME_BACKGROUND_MUSIC (3), not for GAME_MAGIC_MUSIC.
     */
    @DontProguardClass
    public static final class GameMusicEvent extends LuaEvent {
        /**
         * （0,1）.0为播放,1为停止,
         * 在开始(1)游戏的时候，如果要播放音乐，play 至 为0
         * 在游戏过程发生碰撞或者其他类似的效果是播放的音乐时，即使之前play置为1，也会播放音乐。
         */
        public int play = 0;
        /**
         * 在开始(1)游戏的时候，如果要替换背景音乐，forceReplace置为1
         */
        public int forceReplace = 0;
        /**
         * （0,1,2）
         * 1为点心出发碰撞事件
         * 0为不用example字段，play字段的值就是是否播放
         * 2为handler回调音乐
         */
        public int example = 0;
        /**
         * 音乐可是为 {"id":10, "type":"video"}
         */
        public String music;
        /**
         * 备注参数
         */
        public String desc;
    }

    /**
     * Parsed for GAME_MAGIC_MUSIC (2); unlike GameMusicEvent, play defaults to 1 here.
     */
    @DontProguardClass
    public static final class GameSceneMusicEvent extends LuaEvent {
        /**
         * 1,开始播放;0,停止播放
         */
        public int play = 1;
        /**
         * {"id":10, "type":"video","handler":1}
         */
        public String music;
        /**
         * 描述
         */
        public String desc;
    }

    @DontProguardClass
    public static final class GameNoticeEvent extends LuaEvent {
        /**
         * 1,开始显示;0,停止显示
         */
        public int show;
        /**
         * 提示类型
         * 0.服务器资源动画提示, 图片资源，文字是动画
         * 1.其它
         */
        public int type = 0;
        /**
         * 位置参数0,1之间,左下角为0,0
         */
        public float locationX = 0.5f;
        /**
         * Uses the same 0..1 range and bottom-left origin as locationX, so the defaults 0.5, 0.5
         * place the notice at the centre.
         */
        public float locationY = 0.5f;
        /**
         * 宽度.相对0,1之间。图像类：默认为0表示保持原尺寸
         */
        public float width = 0;
        /**
         * 高度.相对0,1之间。图像类：默认为0表示保持原尺寸
         */
        public float height = 0;
        /**
         * 图片URL
         */
        public String imgUrl;
        /**
         * 文字提示
         */
        public String desc;

    }

    /**
     * Parsed for GAME_END (5). A field added here is not carried into GameObject unless
     * GameObject.clone copies it too.
     */
    @DontProguardClass
    public static final class GameEndEvent extends LuaEvent {
        public long ts = 0;

        /**
         * 游戏结束标志
         */
        public int status = 0;

        /**
         * 游戏耗时多少秒
         */
        public int effectTime = -1;

        /**
         * 主播id
         */
        public long uid = 0;

        /**
         * 素材id
         */
        public String materialId = "";
        /**
         * 资源类型(如果资源为1：id对应magic素材；如果资源为0：远程zip资源)
         */
        public int resourceType = 0;
        public String id = "";
    }

    /**
     * Parsed for GAME_INIT_CALLBACK (6).
     */
    @DontProguardClass
    public static final class GameInitCallbackEvent extends LuaEvent {
        /**
         * 播放声音
         */
        public int voiceVolume = -1;
        /**
         * 游戏专用音量
         */
        public int audioMagicVolume = -1;
        /**
         * 背景音乐
         */
        public int musicVolume = -1;
        /**
         * There is a notEmptyflag value to expresses whether the activity tab of the current recording session is empty or not.
         * 0 表示所在活动tab档为空
         * 1 表示所在活动不为空
         */
        public int selectedTabInEP = 0;
    }

    /**
     * Parsed for GAME_DATA (9).
     */
    @DontProguardClass
    public static final class GameDataEvent extends LuaEvent {
        /**
         * 游戏数据
         */
        public String data = "";
    }

    /**
     * Parsed for GAME_STATISTIC (10).
     */
    @DontProguardClass
    public static final class GameStatistic extends LuaEvent {
        /**
         * 统计事件参数
         */
        public String statisticEvent = "";
        /**
         * 统计label参数
         */
        public String statisticLabel = "";
        /**
         * 统计map参数
         */
        public Map<String, String> params;
    }

    /**
     * Parsed for GAME_VIDEO (11).
     */
    @DontProguardClass
    public static final class GameVideo extends LuaEvent {
        /**
         * 0,停止播放;1,开始播放
         */
        public int play = 0;
        /**
         * 描述
         */
        public String desc = "";
        /**
         * 播放地址
         */
        public String path = "";
    }

    /**
     * A snapshot of a game-end record that is not a LuaEvent, so it carries no event code. Its
     * equals and hashCode make records with the same positive ts act as one key in hash sets and
     * maps.
     */
    @DontProguardClass
    public static final class GameObject {
        public long ts = 0;

        /**
         * 游戏结束标志
         */
        public int status = 0;

        /**
         * 游戏耗时多少秒
         */
        public int effectTime = -1;

        /**
         * 主播id
         */
        public long uid = 0;

        /**
         * 素材id
         */
        public String materialId = "";
        /**
         * 资源类型(如果资源为1：id对应magic素材；如果资源为0：远程zip资源)
         */
        public int resourceType = 0;
        public String id = "";

        /**
         * hashCode follows the same rule, so hash based collections find equal records.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof GameObject) {
                // Two records with ts 5 are equal even if their other fields differ; with ts 0
                // they are equal only to themselves.
                return ts > 0 && ts == ((GameObject) o).ts;
            }
            // Reached only for arguments that are not GameObjects. Object.equals compares
            // identity, which the first test already ruled out, so this returns false.
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            // A positive ts folds its high and low 32 bits together by XOR. For example, ts 5
            // gives 5, and ts 4294967297 (2^32 + 1) gives 4294967296, which casts to 0. A zero or
            // negative ts uses the identity hash, matching equals, which then matches only the
            // same instance.
            return ts > 0 ? (int) (ts ^ (ts >>> 32)) : System.identityHashCode(this);
        }

        /**
         * Copies every GameEndEvent field except the inherited event code. The two Strings are
         * shared references, and a null event throws NullPointerException.
         */
        public static GameObject clone(GameEndEvent event) {
            GameObject object = new GameObject();
            object.ts = event.ts;
            object.status = event.status;
            object.effectTime = event.effectTime;
            object.uid = event.uid;
            object.materialId = event.materialId;
            object.resourceType = event.resourceType;
            object.id = event.id;

            return object;
        }
    }
}
