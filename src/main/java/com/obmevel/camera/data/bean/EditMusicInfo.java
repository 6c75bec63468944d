/*
 * Serializable music settings for an edit: type, file path, name, singer, id, original and
 * background volume switches and rates, and a start offset in ms. saveMusic copies a type-2 file
 * into a given folder, and restoreMusic copies it into the music cache folder. Each copy keeps
 * only the file name and then points mEditMusicPath at the copy, so calling save and then restore
 * moves the path from the folder back into the cache.
 */
package com.obmevel.camera.data.bean;

import com.google.gson.annotations.SerializedName;
import com.obmevel.utils.TextLengthUtil;
import com.yy.mobile.util.BasicFileUtils;
import com.yy.mobile.util.StringUtils;

import java.io.File;
import java.io.Serializable;

public class EditMusicInfo implements Serializable {
    // 音乐类型
    public int musicType;

    // 音乐地址, 点歌已经复制到本地, 本地音乐复制到cache
    @SerializedName("editMusicPath")
    public String mEditMusicPath;

    @SerializedName("editMusicName")
    public String mEditMusicName;

    @SerializedName("editMusicSinger")
    public String mEditMusicSinger;

    // 只有musicType = 1有效, 点歌ID, 用于直播时发送音乐ID
    @SerializedName(value = "editMusicId")
    public long mEditMusicId;

    // 原音开关
    @SerializedName("orginMusicOn")
    public boolean mOrginMusicOn = true;

    // 原声音量
    @SerializedName("orginMusicRate")
    public float mOrginMusicRate = 1.0f;

    // 是否开启背景音乐音量
    @SerializedName("bkgMusicOn")
    public boolean mBkgMusicOn = false;

    /**
     * Background music starts off at rate 0.0, while original sound starts on at rate 1.0.
     */
    @SerializedName("bkgMusicRate")
    public float mBkgMusicRate = 0.0f;

    // 控制音乐播放起始位置:单位:ms
    public int mMusicStartTime = 0;

    public EditMusicInfo(int musicType) {
        this.musicType = musicType;
    }

    /**
     * <p>
     * 如果是本地音乐,将音乐保存到项目的music目录中,
     * 由于musicPath保存的地址没没有前缀,restoreMusic时,将musicPath读出，保存到cache/music下
     * </p>
     */
    public void saveMusic(String outputPath) {
        // An empty target folder makes the call do nothing.
        if (StringUtils.isEmpty(outputPath)) {
            return;
        }
        // Only type 2 is copied; other types keep their path unchanged, as does an empty or
        // missing source file.
        if (musicType == 2) {
            if (!StringUtils.isEmpty(mEditMusicPath) && BasicFileUtils.isFileExisted(mEditMusicPath)) {
                // 复制音乐到项目下, 只去文件名称
                File musicFile = new File(mEditMusicPath);

                BasicFileUtils.createDir(outputPath, false);

                // For example, /sdcard/a/song.mp3 with outputPath /proj/music gives
                // /proj/music/song.mp3.
                String musicSavePath = outputPath + File.separator + musicFile.getName();

                BasicFileUtils.copyFile(mEditMusicPath, musicSavePath);
                mEditMusicPath = musicSavePath;
            }
        }
    }

    /**
     * <p>
     * 复制音乐到音乐目录
     * </p>
     */
    public void restoreMusic() {
        if (musicType == 2) {
            if (!StringUtils.isEmpty(mEditMusicPath) && BasicFileUtils.isFileExisted(mEditMusicPath)) {
                // 复制音乐到项目下, 只去文件名称
                File musicFile = new File(mEditMusicPath);

                // The target is the music cache folder from TextLengthUtil, keeping only the file
                // name.
                String musicSavePath = TextLengthUtil.getMusicCacheDir() + File.separator + musicFile.getName();

                BasicFileUtils.copyFile(mEditMusicPath, musicSavePath);
                mEditMusicPath = musicSavePath;
            }
        }
    }

    @Override
    public String toString() {
        return "EditMusicInfo{"
                + "musicType=" + musicType
                + ", mEditMusicPath='" + mEditMusicPath + '\''
                + ", mEditMusicName='" + mEditMusicName + '\''
                + ", mEditMusicSinger='" + mEditMusicSinger + '\''
                + ", mEditMusicId=" + mEditMusicId
                + ", orginMusicOn=" + mOrginMusicOn
                + ", orginMusicRate=" + mOrginMusicRate
                + ", mMusicStartTime=" + mMusicStartTime
                + '}';
    }
}
