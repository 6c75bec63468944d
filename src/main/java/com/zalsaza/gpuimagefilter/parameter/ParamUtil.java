/*
 * Builds an empty parameter object of the class registered for a filter type.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.zalsaza.gpuimagefilter.filter.FilterManager;
import com.zalsaza.gpuimagefilter.utils.FilterInfo;
import com.zalsaza.utils.YYLog;

/** 参数处理类。 */
public class ParamUtil {
    /** 根据type创建参数。 */
    public static BaseFilterParameter createParameter(int type) {
        BaseFilterParameter param = null;
        // Returns null when the type has no FilterInfo, when the info names no parameter class, or
        // when reflective creation through the no-argument constructor fails. Those failures are
        // logged, not rethrown.
        FilterInfo info = FilterManager.getInst().getFilterInfo(type);
        if ((info != null) && (info.mFilterParamClazz != null)) {
            try {
                param = (BaseFilterParameter) info.mFilterParamClazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                YYLog.error("ParamUtil", "[exception]: " + e.toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                YYLog.error("ParamUtil", "[exception]: " + e.toString());
            }
        }

        return param;
    }
}
