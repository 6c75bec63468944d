package com.obmevel.baseapi.callbacks;

import com.obmevel.baseapi.core.CoreMarker;

/** 功能: 定义APP的启动事件 **/
public interface AppStartListener extends CoreMarker {

    /**
     * APP启动好的一些行为，通常会在该方法里面开始一些注册消息，发送协议等行为
     * 
     * 不要在这里面去处理耗时操作！！！！
     */
    void onAppReady();

}
