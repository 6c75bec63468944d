package com.obmevel.basesdk.schemelaunch;

/**
 * 定义点击通知后触发向core的查询
 */

public class SchemeCallbacks {

    /**
     * 查询core的结果
     */
    public interface Callback {



    }
}
