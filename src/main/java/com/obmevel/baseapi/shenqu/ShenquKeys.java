/*
 * Catalogue of the Uint32 keys for the extend map that ShenquDetailMarshall decodes; each key is a
 * protocol field number for one resource attribute. Several constants share a number, so they name
 * the same map entry and reading through either one returns the same value. ShenquExtra is an
 * empty nested holder.
 */
package com.obmevel.baseapi.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

public class ShenquKeys {

    /**
     * Each constant is a separate Uint32 object. HashMap matches keys through Uint32's equals and
     * hashCode, so an alias with the same number reaches the same entry only through value
     * equality.
     */
    public static class ExtendKey {
        public final static Uint32 seqId = new Uint32(1001);//分页索引ID
        public final static Uint32 recommend = new Uint32(1002);//推荐信息
        public final static Uint32  rankChange = new Uint32(1003);//排名变化情况
        public final static Uint32 watchCount = new Uint32(1004);//视频观看次数
        public final static Uint32 likeCount = new Uint32(1005);//视频喜欢次数
        public final static Uint32 shareCount = new Uint32(1006);//视频分享次数
        public final static Uint32 favorCount = new Uint32(1007);//视频收藏次数
        public final static Uint32 isILiked = new Uint32(1008);//是否喜欢
        public final static Uint32 sourceType = new Uint32(1009);//来源类型
        /**
         * 1100 is also customUserLogoUrl below, so getAnchorLogoUrl and getCustomUserLogoUrl read
         * the same entry.
         */
        public final static Uint32 anchorLogoUrl = new Uint32(1100);//主播头像
        /**
         * Same number as tagId, and therefore the same key.
         */
        public final static Uint32 tagIdAlias = new Uint32(1011);   // 标签id别名
        public final static Uint32 tagId = new Uint32(1011);   // 标签id
        public final static Uint32 tagName = new Uint32(1012);   // 标签名称
        public final static Uint32 hotDegree = new Uint32(1013);   // 热度
        public final static Uint32 lastRank = new Uint32(1014);   // 上次排名
        public final static Uint32 currRank = new Uint32(1015);   // 本次排名
        public final static Uint32 voteCount = new Uint32(1016);   // 投票数
        public final static Uint32 yestdayRank = new Uint32(1018);   // 昨日排名
        public final static Uint32 bestHotRank = new Uint32(1019);   // 最高热榜排名
        /**
         * Read by getBestHotRankLast.
         */
        public final static Uint32 bestHotRankLast = new Uint32(1020);
         public final static Uint32 wechatSnapShotUrl = new Uint32(1021);   // 微信封面图
        public final static Uint32 originalSnapshotUrl = new Uint32(1022);   // 原始封面图
        public final static Uint32 seqIdAlias = new Uint32(1001);   // 分页使用的seqId
        public final static Uint32 recommendAlias = new Uint32(1002);   // 推荐度
        // 以下别名与上方同值的键相同
        public final static Uint32 tagNameAlias = new Uint32(1012);
        public final static Uint32 hotDegreeAlias = new Uint32(1013);
        public final static Uint32 lastRankAlias = new Uint32(1014);
        public final static Uint32 currRankAlias = new Uint32(1015);
        public final static Uint32 voteCountAlias = new Uint32(1016);
        /**
         * 1017 is also todayRank, which is declared further down and read by getTodayRank.
         */
        public final static Uint32 todayRankAlias = new Uint32(1017);
        public final static Uint32 yestdayRankAlias = new Uint32(1018);
        public final static Uint32 bestHotRankAlias = new Uint32(1019);
        public final static Uint32 bestHotRankLastAlias = new Uint32(1020);
        public final static Uint32 wechatSnapShotUrlAlias = new Uint32(1021);
        public final static Uint32 originalSnapshotUrlAlias = new Uint32(1022);
        public final static Uint32 todayRank = new Uint32(1017);   // 今日排名

        public final static Uint32 extendKey1023 = new Uint32(1023);
        public final static Uint32 extendKey1024 = new Uint32(1024);
        public final static Uint32 extendKey1025 = new Uint32(1025);
        public final static Uint32 extendKey1026 = new Uint32(1026);
        public final static Uint32 extendKey1030 = new Uint32(1030);
        public final static Uint32 extendKey1031 = new Uint32(1031);

         /**
          * Shares the number 1100 with anchorLogoUrl.
          */
         public final static Uint32 customUserLogoUrl = new Uint32(1100); //自定义用户头像URL
         public final static Uint32 customUserLogoIndex = new Uint32(1101); //自定义用户头像索引
        /**
         * Read by getHeightRatio, whose result unmarshall caches in dpi.
         */
        public final static Uint32 heightRatio = new Uint32(1214); //视频高度比例
        public final static Uint32 userRole = new Uint32(1215); //用户角色

        /**
         * When this entry is absent or blank, getVideoType reports 15.
         */
        public final static Uint32 videoType = new Uint32(1200); //视频类型
        /**
         * A comma-separated tag list that isOrig scans for ORIG_TAG.
         */
        public final static Uint32 origTag = new Uint32(1212);   // 原创标识
        public final static Uint32 videoOneWord = new Uint32(1213); //视频一句话描述
        public final static Uint32 videoLabelType = new Uint32(1217); //视频标签类型
        public final static Uint32 videoLabelName = new Uint32(1218);// 视频标签名称
        public static final Uint32 extendKey1227 = new Uint32(1227);
        public static final Uint32 extendKey1228 = new Uint32(1228);

        /**
         * getMaterialId and getMaterialType return empty strings when these keys are absent.
         */
        public static final Uint32 materialId = new Uint32(1229);// 素材id

        public static final Uint32 materialType = new Uint32(1230);// 素材数据类型
    }

    public static class ShenquExtra {
    }
}
