/*
 * Turns game messages from Lua into typed calls on a subclass. The event code is checked against
 * 0..1000, which leaves codes from 1001 up to LuaCaptureEventListener. A matching code picks the
 * payload class, evJson is parsed again into that class, and the hook for that code runs.
 */
package com.obmevel.camera.main.camera.record.lua.game;

import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.main.camera.record.lua.LuaEvent;
import com.obmevel.camera.main.camera.record.lua.LuaEventListener;
import com.yy.mobile.util.DontProguardClass;

/**
 * 描述 lua 通信 游戏部分回调
 */
@DontProguardClass
public abstract class LuaGameEventListener implements LuaEventListener {

    @Override
    public void onEvent(String evJson, LuaEvent luaEvent) {

        // Both bounds are inclusive, so 1000 is accepted here and 1001 is not, and no code reaches
        // both this listener and LuaCaptureEventListener. Codes that pass but have no branch
        // below, such as GAME_INIT (0), 7, 8 and RECOVER_GAME (999), are ignored.
        if ((luaEvent.event < LuaGameEvent.LUAGAMEMINEVENT) || (luaEvent.event > LuaGameEvent.LUAGAMEMAXEVENT)) {
            return;
        }

        // For example, code 5 fails the first four tests, is parsed as GameEndEvent, and calls
        // onGameEnd.
        if (luaEvent.event == LuaGameEvent.GAME_START) {
            // 游戏开始
            LuaGameEvent.GameStartEvent gameStartEvent = JsonUtils.fromJson(evJson, LuaGameEvent.GameStartEvent.class);
            onGameStart(gameStartEvent);
        } else if (luaEvent.event == LuaGameEvent.GAME_BACKGROUND_MUSIC) { // 游戏背景音乐
            // Code 3 is parsed as GameMusicEvent, while code 2, tested next, is parsed as
            // GameSceneMusicEvent; the two payloads have different fields and play defaults.
            LuaGameEvent.GameMusicEvent contents = JsonUtils.fromJson(evJson, LuaGameEvent.GameMusicEvent.class);
            onBackgroundMusic(contents);
        } else if (luaEvent.event == LuaGameEvent.GAME_MAGIC_MUSIC) { // 游戏专用配乐
            LuaGameEvent.GameSceneMusicEvent contents = JsonUtils.fromJson(evJson, LuaGameEvent.GameSceneMusicEvent.class);
            onSceneMusic(contents);
        } else if (luaEvent.event == LuaGameEvent.GAME_NOTICE) { // 游戏提示
            LuaGameEvent.GameNoticeEvent contents = JsonUtils.fromJson(evJson, LuaGameEvent.GameNoticeEvent.class);
            // Each hook here gets the payload that this listener parsed from evJson for its own
            // code.
            onGameNotice(contents);
        } else if (luaEvent.event == LuaGameEvent.GAME_END) {  // 游戏结束
            LuaGameEvent.GameEndEvent contents = JsonUtils.fromJson(evJson, LuaGameEvent.GameEndEvent.class);
            onGameEnd(contents);
        } else if (luaEvent.event == LuaGameEvent.GAME_INIT_CALLBACK) { // 游戏初始化回调
            LuaGameEvent.GameInitCallbackEvent contents = JsonUtils.fromJson(evJson, LuaGameEvent.GameInitCallbackEvent.class);
            onGameInitCallback(contents);
        } else if (luaEvent.event == LuaGameEvent.GAME_DATA) { // 游戏数据
            LuaGameEvent.GameDataEvent contents = JsonUtils.fromJson(evJson, LuaGameEvent.GameDataEvent.class);
            onGameData(contents);
        } else if (luaEvent.event == LuaGameEvent.GAME_STATISTIC) { // 游戏统计
            LuaGameEvent.GameStatistic contents = JsonUtils.fromJson(evJson, LuaGameEvent.GameStatistic.class);
            onGameStatistic(contents);
        } else if (luaEvent.event == LuaGameEvent.GAME_VIDEO) { // 游戏全屏播放
            LuaGameEvent.GameVideo contents = JsonUtils.fromJson(evJson, LuaGameEvent.GameVideo.class);
            onGameVideo(contents);
        }
    }

    protected abstract void onGameStart(LuaGameEvent.GameStartEvent contents);

    protected abstract void onBackgroundMusic(LuaGameEvent.GameMusicEvent contents);

    protected abstract void onSceneMusic(LuaGameEvent.GameSceneMusicEvent contents);

    protected abstract void onGameNotice(LuaGameEvent.GameNoticeEvent contents);

    protected abstract void onGameEnd(LuaGameEvent.GameEndEvent contents);

    protected abstract void onGameInitCallback(LuaGameEvent.GameInitCallbackEvent contents);

    protected abstract void onGameData(LuaGameEvent.GameDataEvent contents);

    protected abstract void onGameStatistic(LuaGameEvent.GameStatistic contents);

    protected abstract void onGameVideo(LuaGameEvent.GameVideo contents);
}
