/*
 * Flat copy of a LocalEffectItem that Gson turns into the JSON effect entries sent to Flutter.
 * from copies fifteen values from the item's info object and the two local paths from the item
 * itself.
 */
package com.yy.flutter.plugins;

import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class EffectInfo {

  public int id;
  public String name;
  public String tip;
  public int localType = 0;
  public String operationType;
  public String extend;
  public String dynamicThumb;
  public String thumb;
  public String url;
  public String md5;
  public String topicName;
  public String expandJson;
  public String resourceType;
  public String materialLevel;
  public String recommendPic;
  public String localEffectPath;
  public String localEffectZipPath;

  /**
   * Assigns every field of the result, so none keeps its initializer; the item and its info must
   * be non-null, and the strings are shared by reference.
   */
  public static EffectInfo from(LocalEffectItem effectItem) {
    EffectInfo info = new EffectInfo();
    info.id = effectItem.info.id;
    info.localType = effectItem.info.localType;
    info.operationType = effectItem.info.operationType;
    info.extend = effectItem.info.extend;
    info.name = effectItem.info.name;
    info.md5 = effectItem.info.md5;
    info.thumb = effectItem.info.thumb;
    info.tip = effectItem.info.tip;
    info.url = effectItem.info.url;
    info.dynamicThumb = effectItem.info.dynamicThumb;
    info.expandJson = effectItem.info.expandJson;
    info.resourceType = effectItem.info.resourceType;
    info.topicName = effectItem.info.topicName;
    info.materialLevel = effectItem.info.materialLevel;
    info.recommendPic = effectItem.info.recommendPic;
    info.localEffectPath = effectItem.effectPath;
    info.localEffectZipPath = effectItem.zipPath;
    return info;
  }
}
