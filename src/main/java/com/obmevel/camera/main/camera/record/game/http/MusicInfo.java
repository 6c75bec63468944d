/*
 * Mutable record for one piece of music: its id and display names, the audio file's location, size
 * and MD5, a cover image location, and the beat config location with its MD5, plus integer flags
 * and an author uid. toString prints every field on a single line for logging.
 */
package com.obmevel.camera.main.camera.record.game.http;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class MusicInfo {
    public int id;
    public String name;
    public String singer;
    public String musicUrl;
    public int musicSize;
    public String musicMd5;
    public String imgUrl;
    public String beatConfigUrl;
    public String beatConfigMd5;
    public int isUserMusic;
    public long authorUid;
    public int isCollected;

    @Override
    public String toString() {
        // Fields appear in declaration order, and a null string prints as "null".
        return "MusicInfo {"
               + " id = " + id
               + " name = " + name
               + " singer = " + singer
               + " musicUrl = " + musicUrl
               + " musicSize = " + musicSize
               + " musicMd5 = " + musicMd5
               + " imgUrl = " + imgUrl
               + " beatConfigUrl = " + beatConfigUrl
               + " beatConfigMd5 = " + beatConfigMd5
               + " isUserMusic = " + isUserMusic
               + " authorUid = " + authorUid
               + " isCollected = " + isCollected
               + " }";
    }
}
