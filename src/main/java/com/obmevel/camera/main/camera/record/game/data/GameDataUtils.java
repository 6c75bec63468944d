/*
 * Lays out and inspects the on-disk store for downloaded games, under a gamedata folder on
 * external storage. Each game has a folder named by its id and a sibling zip path. A check.json
 * inside the folder holds the expected file count: saveCheckCount writes it, readCheckCount reads
 * it back, and countGameFiles counts what is on disk so the two can be compared. scanGameFiles
 * walks a game folder to fill an ExpressionExtInfo with config, music and voice-effect paths. Path
 * getters create missing directories as a side effect.
 */
package com.obmevel.camera.main.camera.record.game.data;

import android.os.Environment;

import com.zalsaza.common.YCFileUtils;
import com.obmevel.camera.main.expression.ExpressionExtInfo;
import com.obmevel.camera.main.expression.ExpressionInfo;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDataUtils {

    static String gameDataDir = "yoyi/.gamedata";
    /**
     * Stays empty until the first getRootDir call, then holds the absolute root path.
     */
    private static String cachedRootDir = "";

    public static String getRootDir() {

        // The first call builds the path from the external storage directory plus gameDataDir.
        // Every call still checks the directory and creates it if missing, so one removed at
        // runtime is rebuilt on the next access.
        if (FP.empty(cachedRootDir)) {
            cachedRootDir = Environment.getExternalStorageDirectory() + "/" + gameDataDir;
        }

        File file = new File(cachedRootDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        /*
         * cachedRootDir = [root]／yoyi／.gamedata
         */
        cachedRootDir = file.getAbsolutePath();
        return cachedRootDir;
    }

    public static String getGameListPath() {
        // For example, this gives <root>/gamelist.json.
        return getRootDir() + File.separator + "gamelist.json";
    }

    public static String getZipPath(String id) {
        // For example, id "12" gives <root>/12.zip. The call to getGameDir also creates the
        // <root>/12 folder as a side effect.
        return getGameDir(id) + ".zip";
    }

    /**
     * 检测文件的完整性,获取记录的文件数，与当前解压到本地的文件数比较
     */
    public static String getCheckFilePath(String id) {
        return getGameDir(id) + File.separator + "check.json";
    }

    /**
     * Creates the folder if it is missing, even for callers that only need the path. hasGameFile
     * tests existence without creating anything.
     */
    public static String getGameDir(String id) {
        String path = getRootDir() + File.separator + id;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }


    public static boolean hasGameFile(String id) {
        String path = getRootDir() + File.separator + id;
        // Uses the same path as getGameDir but never creates it.
        return FileUtil.isFileExist(path);
    }

    public static ExpressionInfo toExpressionInfo(GameItem gameItem) {

        GameBean mGame = gameItem.getGameBean();
        ExpressionInfo data = new ExpressionInfo();

        data.mImgId = String.valueOf(mGame.id);
        data.mTitle = mGame.name;
        data.mThumbnailUrl = mGame.thumb;
        data.mUrl = mGame.url;
        data.md5 = mGame.md5;

        data.mTip = mGame.tip;
        data.operationType = mGame.operationType;
        data.mType = String.valueOf(gameItem.type);
        data.mResourceType = mGame.resourceType;
        data.mTopicName = mGame.topicName;
        // Triggers the lazy parse of expandJson; an empty string yields a default ItemExpandJson.
        data.expandJsonObj = mGame.getExpandJsonObj();
        return data;
    }

    public static void scanGameFiles(ExpressionInfo data, String path, ExpressionExtInfo extInfo) {


        // info is set even when the path does not exist; in that case no file paths are filled.
        extInfo.info = data;

        File file = new File(path);
        if (YCFileUtils.exists(file)) {
            // Only the top level of the folder is scanned. Files come in listFiles order, which
            // matters because the loop can stop early.
            for (File f : file.listFiles()) {
                if (YCFileUtils.exists(f)) {
                    String keyUrl = f.getAbsolutePath().toLowerCase();

                    if (keyUrl.endsWith(".conf")) {
                        // A .conf file sets filePath to its folder. The scan stops here when
                        // operationType is empty or "3". Otherwise it continues, and a later
                        // .ofgame file can replace filePath.
                        extInfo.filePath = f.getParent();
                        if (StringUtils.isEmpty(data.operationType)) {
                            break;
                        }
                        if (data.operationType.equals("3")) {
                            break;
                        }

                    }

                    if (keyUrl.endsWith(".ofgame")) {
                        // An .ofgame file ends the scan with its own path stored, so music and
                        // voice files that come after it are not recorded.
                        extInfo.filePath = f.getAbsolutePath();
                        break;
                    }

                    // Matching uses the lowercased absolute path, so "BgMusic.MP3" also matches.
                    if (keyUrl.endsWith("bgmusic.mp3")) {
                        extInfo.voicePath = f.getAbsolutePath();
                    }

                    if (keyUrl.endsWith("effectconfig.txt")) {
                        extInfo.changeVoicePath = f.getAbsolutePath();
                    }

                    if (keyUrl.endsWith("example.mp3")) {
                        extInfo.changeVoiceExPath = f.getAbsolutePath();
                    }
                }
            }
        }
    }


    /**
     * Writes {"count":N} to check.json, replacing any earlier file. Exceptions are only printed,
     * so the caller gets no signal that the write failed.
     */
    public static void saveCheckCount(String id, int count) {
        String path = GameDataUtils.getCheckFilePath(id);
        File file = new File(path);
        DataOutputStream out = null;

        try {
            out = new DataOutputStream(new FileOutputStream(file));

            JSONObject jsonObj = new JSONObject();

            jsonObj.put("count", count);

            String jsonStr = jsonObj.toString();

            MLog.info("GameDataUtils", "upzipFile jsonStr:" + jsonStr);
            // writeBytes keeps only the low byte of each char, which covers this JSON because it
            // holds only ASCII braces, quotes and digits.
            out.writeBytes(jsonStr);

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns -1 when the file is missing or unreadable, or has no integer "count", so -1 means no
     * recorded count. For example, a file holding {"count":7} gives 7.
     */
    public static int readCheckCount(String id) {
        String path = GameDataUtils.getCheckFilePath(id);
        File file = new File(path);

        String jsonStr = "";
        int count = -1;

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String tempString = null;


            // Lines are joined without separators before the JSON is parsed.
            while ((tempString = reader.readLine()) != null) {

                jsonStr += tempString;

            }
            reader.close();
            MLog.info("GameDataUtils", "getCheckFileCount jsonStr:" + jsonStr);

            JSONObject object = new JSONObject(jsonStr);
            count = object.getInt("count");
            MLog.info("GameDataUtils", "getCheckFileCount count:" + count);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return count;
        } catch (IOException e) {
            e.printStackTrace();
            return count;
        } catch (JSONException e) {
            e.printStackTrace();
            return count;
        }

        return count;
    }

    /**
     * Counts regular files recursively; directories themselves are not counted. A path that is not
     * a directory counts as 1. For example, a folder holding a.conf and sub/b.png gives 2.
     */
    public static int countGameFiles(String path) {

        File file = new File(path);

        int count = 0;

        if (file.isDirectory()) {

            File[] files = file.listFiles();

            for (int i = 0; i < files.length; i++) {

                if (files[i].isDirectory()) {

                    count += countGameFiles(files[i].getAbsolutePath());

                }
                else {
                    count += 1;
                }
            }
        }
        else {
            count = 1;
        }
        return count;
    }



}
