/*
 * Collects the parameters for statistic events. String identifiers default to "0", HashSets keep
 * each id or name only once, and ArrayLists keep every use in order. Graffiti, signature, emoji,
 * sticker and music each have both a set and a list.
 */
package com.obmevel.camera.main.camera.statistic;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 事件参数
 */
public class StatisticParams {

    public HashSet<Integer> filterIds = new HashSet<Integer>();  // 使用的滤镜id
    public String sessionId = "0";
    public String pageId = "0";
    public String sourceType = "0";
    public String entryType = "0";

    public HashSet<String> emojiNames = new HashSet<String>();
    public String resultCode = "0";
    public HashSet<Integer> effectIds = new HashSet<Integer>();
    public float ratio = 0;

    public HashSet<Integer> graffitiIds = new HashSet<Integer>();
    /**
     * A set and its list differ when values repeat: adding 3, 5, 3 to both leaves {3, 5} in
     * graffitiIds but [3, 5, 3] here.
     */
    public ArrayList<Integer> graffitiOrder = new ArrayList<Integer>();
    public HashSet<Integer> signatureIds = new HashSet<Integer>();
    public ArrayList<Integer> signatureOrder = new ArrayList<Integer>();
    public HashSet<Integer> emojiIds = new HashSet<Integer>();
    public ArrayList<Integer> emojiOrder = new ArrayList<Integer>();
    /**
     * Float keys are compared by exact value, so 1.0f and 1.00001f count as two separate zoom
     * levels.
     */
    public HashSet<Float> zoomLevels = new HashSet<Float>();
    public HashSet<String> effectNames = new HashSet<String>();
    public String shootMode = "0";
    /**
     * Whole seconds, so any fraction of a second has to be dropped or rounded before it is stored.
     */
    public int durationSec = 0;   // 秒
    public HashSet<String> stickerNames = new HashSet<String>();
    public ArrayList<String> stickerOrder = new ArrayList<String>();
    public HashSet<Integer> stickerIds = new HashSet<Integer>();
    public ArrayList<Integer> stickerIndexes = new ArrayList<Integer>();
    public long startTime = 0;
    public String videoId = "0";
    public String musicId = "0";
    public HashSet<String> musicNames = new HashSet<String>();
    public ArrayList<String> musicOrder = new ArrayList<String>();
    public String lastAction = "0";

}
