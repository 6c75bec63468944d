/*
 * Holds a song's beat list and PCM strength list and finds the entry matching a playback time in
 * either one. Both finders run the same bracketing binary search over a list that must be sorted
 * by ascending time. They then accept an exact hit on the lower bound, or else a neighbour within
 * 40 ms, trying the upper neighbour first.
 */
package com.obmevel.camera.main.camera.record.game.http;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class MusicBeatConfig {
    public final List<BeatInfo> mBeatInfos;
    public final List<PcmInfo> mPcmInfos;

    public MusicBeatConfig(List<BeatInfo> beatInfos, List<PcmInfo> pcmInfos) {
        mBeatInfos = beatInfos;
        mPcmInfos = pcmInfos;
    }

    /**
     * Returns null for a null or empty list, or when neither bracketing entry is within 40 ms.
     * Example with times 0, 50, 100, 150 and a target of 120: fromIndex moves 0→1→2 while endIndex
     * stays 3. Entry 100 is not exact, and |150−120| = 30 < 40, so 150 is returned even though 100
     * is only 20 away.
     */
    public PcmInfo findRhythmInfoPcm(long timeMillis) {
        if (mPcmInfos == null || mPcmInfos.isEmpty()) {
            return null;
        }

        int fromIndex = 0;
        int endIndex = mPcmInfos.size() - 1;

        int i;
        long cmpResult;
        // The loop stops once the bounds are adjacent or equal, so with one or two entries it
        // never runs. A target outside the list's range leaves it bracketed by the first two or
        // the last two entries.
        while ((fromIndex + 1) < endIndex) {
            i = fromIndex + (endIndex - fromIndex) / 2;
            PcmInfo rhythmInfo = mPcmInfos.get(i);
            if (rhythmInfo.time < timeMillis) {
                fromIndex = i;
                continue;
            } else {
                // In this branch time is never below timeMillis, so cmpResult is 0 or 1 and
                // endIndex always moves down to i.
                cmpResult = rhythmInfo.time < timeMillis ? -1 : (rhythmInfo.time == timeMillis ? 0 : 1);
                if (cmpResult >= 0) {
                    endIndex = i;
                }
            }
        }

        PcmInfo minRhythm = mPcmInfos.get(fromIndex);
        if (minRhythm.time == timeMillis) {
            return minRhythm;
        }
        PcmInfo maxRhythm = mPcmInfos.get(endIndex);
        // The upper neighbour is tested first, so the later entry wins when both are within 40 ms.
        // An exact hit at endIndex also passes here, with a difference of 0.
        if (Math.abs(maxRhythm.time - timeMillis) < 40) {
            return maxRhythm;
        } else if (Math.abs(timeMillis - minRhythm.time) < 40) {
            return minRhythm;
        }

        return null;
    }

    /**
     * Same search and 40 ms window as findRhythmInfoPcm, applied to the beat list. Example with
     * beats at 100 and 200 and a target of 10: the loop is skipped, 100 is not exact, 190 and 90
     * both fail the window, so the result is null.
     */
    public BeatInfo findRhythmInfoBeat(long timeMillis) {
        if (mBeatInfos == null || mBeatInfos.isEmpty()) {
            return null;
        }

        int i;
        long cmpResult;
        // 二分查找
        int fromIndex = 0;
        int endIndex = mBeatInfos.size() - 1;

        while ((fromIndex + 1) < endIndex) {
            i = fromIndex + (endIndex - fromIndex) / 2;
            BeatInfo rhythmInfo = mBeatInfos.get(i);
            if (rhythmInfo.time < timeMillis) {
                fromIndex = i;
                continue;
            } else {
                cmpResult = rhythmInfo.time < timeMillis ? -1 : (rhythmInfo.time == timeMillis ? 0 : 1);
                if (cmpResult >= 0) {
                    endIndex = i;
                }
            }
        }

        BeatInfo minRhythm = mBeatInfos.get(fromIndex);
        if (minRhythm.time == timeMillis) {
            return minRhythm;
        }
        BeatInfo maxRhythm = mBeatInfos.get(endIndex);
        if (Math.abs(maxRhythm.time - timeMillis) < 40) {
            return maxRhythm;
        } else if (Math.abs(timeMillis - minRhythm.time) < 40) {
            return minRhythm;
        }

        return null;
    }
}
