/*
 * Turns a list of string maps into FavorTinyVideoDetail objects, one per map and in the same
 * order. Numeric fields go through StringUtils safe parsing, text fields are copied as they are,
 * and ratio is computed from the dpi string. A null or empty source gives an empty list, never
 * null.
 */
package com.obmevel.camera.data.core;

import com.obmevel.camera.data.bean.FavorTinyVideoDetail;
import com.obmevel.utils.TextLengthUtil;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavorTinyVideoConverter {
    public static List<FavorTinyVideoDetail> convertTinyVideoMap2Detail(List<Map<String, String>> sourceList) {
        List<FavorTinyVideoDetail> resultList = new ArrayList<>();
        if (sourceList != null && sourceList.size() > 0) {
            // Map keys must match exactly and mix naming styles, such as logo_index, watchCount
            // and resource_type. A renamed key just leaves that field at whatever the lookup
            // yields.
            for (Map<String, String> source : sourceList) {
                FavorTinyVideoDetail tvd = new FavorTinyVideoDetail();
                tvd.resid = StringUtils.safeParseLong(source.get("resid"));
                tvd.addtime = source.get("addtime");
                tvd.resdesc = source.get("resdesc");
                tvd.resurl = source.get("resurl");
                tvd.snapshoturl = source.get("snapshoturl");
                tvd.owneruid = source.get("owneruid");
                tvd.ownername = source.get("ownername");
                tvd.logoIndex = StringUtils.safeParseInt(source.get("logo_index"));
                tvd.logoUrl = source.get("logo_url");
                tvd.duration = StringUtils.safeParseInt(source.get("duration"));
                tvd.dpi = source.get("dpi");
                // dpi is read twice: it is kept raw and also passed to TextLengthUtil.calcRatio to
                // produce the numeric ratio.
                tvd.ratio = TextLengthUtil.calcRatio(source.get("dpi"));
                tvd.watchCount = StringUtils.safeParseInt(source.get("watchCount"));
                tvd.resourceType = StringUtils.safeParseInt(source.get("resource_type"));
                tvd.dynamicSnapshotUrl = source.get("dynamic_snapshot_url");
                tvd.tagInfo = source.get("taginfo");
                resultList.add(tvd);
            }
        }
        return resultList;
    }
}
