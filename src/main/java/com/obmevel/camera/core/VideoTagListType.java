/*
 * Gson TypeToken that keeps the element type Videoinfo.TagInfo for deserializing lists.
 */
package com.obmevel.camera.core;

import com.google.gson.reflect.TypeToken;
import com.yy.sv.videoinfo.bean.proto.nano.Videoinfo;

import java.util.List;

final class VideoTagListType extends TypeToken<List<Videoinfo.TagInfo>> {
}
