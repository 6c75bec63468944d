/*
 * Holds one parsed mention: display name, the exact marked text it came from, the numeric uid, and
 * character positions set by AtParser.
 */
package com.obmevel.utils;

public class AtModel {
    public String nickName;

    public String rawText;

    public long uid;

    /**
     * As AtParser fills them, indexS is the start mark, indexM the separator and indexE the end
     * mark position.
     */
    public int indexS;
    public int indexM;
    public int indexE;

    public AtModel() {

    }

    public AtModel(String nickName, String rawText, long uid, int indexS, int indexM, int indexE) {
        this.nickName = nickName;
        this.rawText = rawText;
        this.uid = uid;
        this.indexS = indexS;
        this.indexM = indexM;
        this.indexE = indexE;
    }

    @Override
    public String toString() {
        return "AtModel{" +
                "nickName='" + nickName + '\'' +
                ", uid=" + uid +
                ", indexS=" + indexS +
                ", indexM=" + indexM +
                ", indexE=" + indexE +
                '}';
    }
}
