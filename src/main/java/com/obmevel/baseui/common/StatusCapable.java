package com.obmevel.baseui.common;

/**
 * <p>
 * StatusCapable  拥有某种状态的标记接口。
 */

public interface StatusCapable {

}
