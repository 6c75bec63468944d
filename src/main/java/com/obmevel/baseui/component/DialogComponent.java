package com.obmevel.baseui.component;

/**
 * <p>  弹框组件的标记接口。
 */
public interface DialogComponent  extends ComponentBase{

}
