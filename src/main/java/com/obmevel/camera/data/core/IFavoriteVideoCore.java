/*
 * Declares the favourite tiny video operations: add one resid, delete a list of resids, page
 * through favourites, and query a count, each returning a String.
 */
package com.obmevel.camera.data.core;

import com.obmevel.baseapi.core.CoreMarker;
import com.yy.mobile.yyprotocol.core.Uint64;

import java.util.List;

public interface IFavoriteVideoCore extends CoreMarker {

    String addMyFavorTinyVideo(long resid);

    String delMyFavorTinyVideo(List<Uint64> resid);

    String queryMyFavorTinyVideo(long anchorUid, int pageIndex, int pageSize);

    /**
     * 查看小视频的点赞数量
     *
     * @param resid
     */
    String queryFavorTinyVideoCount(long resid);
}
