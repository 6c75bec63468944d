/*
 * JSON shape for one music entry, filled from MediaStore rows or file metadata and serialized by
 * Gson. Each SerializedName repeats its field name, so JSON keys equal the Java names. Most
 * strings start as "" but beatConfigUrl and beatConfigMd5 start null, and Gson leaves null fields
 * out of its output by default.
 */
package com.yy.flutter.plugins;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class MusicStoreInfoData {
  @SerializedName("id")
  public long id;
  @SerializedName("name")
  public String name = "";
  @SerializedName("singer")
  public String singer = "";

  @SerializedName("musicUrl")
  public String musicUrl = "";
  @SerializedName("authorUid")
  public long authorUid;
  @SerializedName("musicMd5")
  public String musicMd5 = "";
  @SerializedName("imgUrl")
  public String imgUrl = "";

  @SerializedName("musicPath")
  public String musicPath = "";
  @SerializedName("musicSize")
  public int musicSize;
  @SerializedName("musicFunction")
  public String musicFunction = "";
  @SerializedName("beatConfigUrl")
  public String beatConfigUrl;
  @SerializedName("beatConfigMd5")
  public String beatConfigMd5;
  @SerializedName("beatConfigPath")
  public String beatConfigPath = "";

  @SerializedName("musicDuration")
  public int musicDuration;

  @SerializedName("isUserMusic")
  public int isUserMusic;
  @SerializedName("isLocalMusic")
  public int isLocalMusic;//是否是本地音乐，1:是，其他:否
  @SerializedName("isCollected")
  public int isCollected;

  @SerializedName("musicProgress")
  public int musicProgress;
}
