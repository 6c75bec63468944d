package com.obmevel.baseapi.share;

import com.yy.mobile.util.DontProguardClass;

/**
 * 分享数据
 * bean
 */
@DontProguardClass
public class ShareInfo {
    /**
     * Plain bean with public fields; any field may be null when not set.
     */
    public int shareControlType; // 分享开关控制
    public String shareTitle; // 分享标题
    public String shareSummary; // 分享内容
    public String pTextTitle; // pTex标题
    public String pTextSummary; // pTex内容
    public String weiboTitle; // 微博内容
    public String url; // 分享地址
    public String miniAppTitle; // 小程序标题
    public String miniAppSummary; // 小程序描述
    public String miniAppPath; // 小程序路径
    public String miniAppUsername; // 小程序用户名
}
