package com.obmevel.baseapi.shenqu;

/**
 * 标识一个短片对象.
 */
public interface ShenquTag {

}
