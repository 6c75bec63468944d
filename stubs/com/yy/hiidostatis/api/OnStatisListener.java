// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.api;

public interface OnStatisListener {
    long getCurrentUid();
}
