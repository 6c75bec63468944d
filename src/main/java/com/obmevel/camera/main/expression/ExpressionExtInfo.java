/*
 * Holds the paths that collectExtInfo finds in a cached sticker folder, together with the sticker
 * they belong to. toString leaves out info.
 */
package com.obmevel.camera.main.expression;

public class ExpressionExtInfo {
    @Override
    public String toString() {
        return "ExpressionExtInfo={filePath=" + filePath
                + ", voicePath=" + voicePath + ", changeVoicePath=" + changeVoicePath + ".changeVoiceExPath=" + changeVoiceExPath + "}";
    }

    public ExpressionInfo info;
    public String filePath;
    public String voicePath;
    public String changeVoicePath;
    public String changeVoiceExPath;
}
