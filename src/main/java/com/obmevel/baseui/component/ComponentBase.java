package com.obmevel.baseui.component;

/**
 *<p>
 * 组件的基础标记接口。
 **/
public interface ComponentBase {

}
