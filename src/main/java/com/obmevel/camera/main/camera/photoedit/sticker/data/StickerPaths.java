/*
 * Works out and creates the on-disk layout for sticker resources under a root directory on
 * external storage: the cached list JSON, one directory per md5 with a sibling md5.zip, and a
 * check.json count file inside each directory. Every md5-based path goes through resolveInRoot,
 * which rejects names that resolve outside the root. saveFileCount stores the expected file count
 * and countFiles measures the real one, so callers can compare them to judge whether an extraction
 * is complete. The class also copies an item's effect data into an ExpressionInfo and scans an
 * extracted directory to fill an ExpressionExtInfo's file paths.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.data;

import android.os.Environment;

import com.zalsaza.utils.FileUtils;
import com.obmevel.camera.main.camera.edit.model.EffectItem;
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

/**
 * 本地资源路径定义
 */
public class StickerPaths {

    /**
     * Relative to the external storage directory, and only read when cachedRootDir is still empty.
     */
    static String rootDirName = "yoyi/.sticker";
    /**
     * Empty until the first getRootDir call, then holds the absolute root path for the life of the
     * process.
     */
    private static String cachedRootDir = "";

    /**
     * 获取（或新建）贴纸根目录
     *
     * @return
     */
    public static String getRootDir() {
        if (FP.empty(cachedRootDir)) {
            String default_dir =
                    Environment.getExternalStorageDirectory() + "/" + rootDirName;

            cachedRootDir = default_dir;
        }
        File newFile = new File(cachedRootDir);

        // The check runs on every call, so a root deleted at runtime is created again; the result
        // of mkdirs is not checked.
        if (!newFile.exists()) {
            newFile.mkdirs();
        }
        cachedRootDir = newFile.getAbsolutePath();
        return cachedRootDir;
    }

    /**
     * 表情数据的json文件
     *
     * @return
     */
    public static String getStickerListFile() {

        // The list cache sits directly in the root, beside the per-md5 directories.
        String fileName = "stickerlist.json";
        return getRootDir() + File.separator + fileName;
    }


    /**
     * 获取zip包绝对路径
     *
     * @param md5
     * @return
     */
    public static String getZipPath(String md5) {
        // For md5 abc this gives root/abc.zip, a sibling of root/abc; because it goes through
        // getUnzipDir, asking for the zip path also creates the abc directory.
        return getUnzipDir(md5) + ".zip";
    }

    /**
     * 校验文件路径
     *
     * @param md5
     * @return
     */
    public static String getCheckFilePath(String md5) {
        // check.json lives inside the extracted directory, so countFiles on that directory counts
        // it too.
        String dir = getUnzipDir(md5);
        return dir + File.separator + "check.json";
    }

    /**
     * 获取（或新建）以md5命名的解压目录
     *
     * @return
     */
    public static String getUnzipDir(String md5) {
        // Throws IllegalArgumentException from resolveInRoot for a name that escapes the root, and
        // creates the directory otherwise.
        File newFile = resolveInRoot(md5);
        if (!newFile.exists()) {
            newFile.mkdirs();
        }
        return newFile.getAbsolutePath();
    }

    /**
     * 解压目录是否存在
     *
     * @return
     */
    public static boolean isUnzipDirExists(String md5) {
        // Unlike getUnzipDir, this only checks and never creates the directory.
        return FileUtil.isFileExist(resolveInRoot(md5).getPath());
    }

    /**
     * Canonicalizes both paths so that segments such as ../ are resolved before the containment
     * check.
     */
    private static File resolveInRoot(String md5) {
        String rootDir = getRootDir();
        File file = new File(rootDir + File.separator + md5);
        try {
            String rootPath = new File(rootDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The trailing separator matters: with root .../yoyi/.sticker, the name ../.stickerX
            // resolves to .../yoyi/.stickerX, which shares the prefix but fails this test. A name
            // that resolves to the root itself is rejected too.
            if (!filePath.startsWith(rootPath + File.separator)) {
                throw new IllegalArgumentException("invalid resource name: " + md5);
            }
        } catch (IOException e) {
            // A failure to canonicalize is reported as the same IllegalArgumentException, with the
            // I/O error kept as the cause.
            throw new IllegalArgumentException("invalid resource name: " + md5, e);
        }
        return file;
    }


    /**
     * 从StickerItem对象获取expression resource信息
     *
     * @return
     */
    public static ExpressionInfo toExpressionInfo(StickerItem item) {

        // The item must carry an EffectItem; every field except mType is copied from it, and mType
        // comes from the item's own type.
        EffectItem  effectItem = item.getEffectItem();
        ExpressionInfo res = new ExpressionInfo();
        res.mImgId = String.valueOf(effectItem.id);
        res.mTitle = effectItem.name;
        res.mThumbnailUrl = effectItem.thumb;
        res.mUrl = effectItem.url;
        res.md5 = effectItem.md5;
        res.mTip = effectItem.tip;
        res.operationType = effectItem.operationType;
        res.mType = String.valueOf(item.type);
        res.mResourceType = effectItem.resourceType;
        res.mTopicName = effectItem.topicName;
        return res;
    }

    /**
     * @param baseInfo
     * @param resRoot  当前资源放置的根目录
     */
    public static void fillResourcePaths(ExpressionInfo baseInfo, String resRoot,
                                         ExpressionExtInfo treasureExtInfo) {
        // Sets info first, so the link is present even when the directory is missing or holds no
        // matching file.
        treasureExtInfo.info = baseInfo;
        File root = new File(resRoot);

        if (FileUtils.checkFile(root)) {
            // Scans only the top level of resRoot, and because listFiles gives no fixed order,
            // which matching file is seen first can vary.
            for (File file : root.listFiles()) {
                if (FileUtils.checkFile(file)) {
                    // Lower-casing makes every suffix test below case-insensitive.
                    String path = file.getAbsolutePath().toLowerCase();

                    // A .conf file sets filePath to its directory. The scan stops here only when
                    // operationType is empty or "3"; otherwise it goes on, and a later .ofgame
                    // file can replace filePath.
                    if (path.endsWith(".conf")) {
                        treasureExtInfo.filePath = file.getParent();
                        if (StringUtils.isEmpty(baseInfo.operationType) || baseInfo.operationType.equals("3")) {
                            return;
                        }
                    }

                    // An .ofgame file always wins over anything found after it, because the scan
                    // returns at once.
                    if (path.endsWith(".ofgame")) {
                        treasureExtInfo.filePath = file.getAbsolutePath();
                        return;
                    }

                    // These are plain suffix tests, so a name such as xbgmusic.mp3 also matches,
                    // and a later match overwrites an earlier one.
                    if (path.endsWith("bgmusic.mp3")) {
                        treasureExtInfo.voicePath = file.getAbsolutePath();
                    }
                    if (path.endsWith("effectconfig.txt")) {
                        treasureExtInfo.changeVoicePath = file.getAbsolutePath();
                    }
                    if (path.endsWith("example.mp3")) {
                        treasureExtInfo.changeVoiceExPath = file.getAbsolutePath();
                    }
                }
            }
        }
    }

    public static void saveFileCount(String md5, int count) {
        // getCheckFilePath creates the md5 directory, so the FileOutputStream below can create
        // check.json inside it.
        String path = StickerPaths.getCheckFilePath(md5);
        File dstFile = new File(path);
        try {
            DataOutputStream dataOutputStream = new DataOutputStream(
                    new FileOutputStream(dstFile));
            // Writes a single JSON object such as {"count":6} and overwrites any earlier check
            // file; every exception is printed and not passed on.
            JSONObject checkJson = new JSONObject();
            checkJson.put("count", count);
            String jsonStr = checkJson.toString();
            MLog.info("ExpressDataUtils", "upzipFile jsonStr:" + jsonStr);
            // writeBytes keeps only the low byte of each char, which holds here because the JSON
            // contains only a key, digits and punctuation.
            dataOutputStream.writeBytes(jsonStr);
            dataOutputStream.flush();
            dataOutputStream.close();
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
     * 读取校验文件中记录的文件数，失败返回-1
     */
    public static int readFileCount(String md5) {
        // Lines are joined without separators before parsing, which still works for the one-line
        // JSON that saveFileCount writes.
        String path = StickerPaths.getCheckFilePath(md5);
        File file = new File(path);
        String jsonStr = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));

            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                jsonStr += tempString;
            }
            reader.close();
            MLog.info("ExpressDataUtils", "getCheckFileCount jsonStr:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            int count = jsonObject.getInt("count");
            MLog.info("ExpressDataUtils", "getCheckFileCount count:" + count);
            return count;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for a missing file, a read error, or JSON without an int count, so callers treat
        // any value of 0 or less as "no valid record".
        return -1;
    }

    public static int countFiles(String path) {
        // A path that is not a directory counts as 1. Directories add up only their files,
        // recursively, without counting themselves; for example, a.png plus sub/b.png gives 2.
        int count = 1;
        File file = new File(path);
        if (file.isDirectory()) {
            count = 0;
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    count += countFiles(files[i].getAbsolutePath());
                } else {
                    count++;
                }
            }
        }
        return count;
    }
}
