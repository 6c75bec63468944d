/*
 * Returns getHdid from the core that CoreManagerBase holds for the HiidoStatisticApi class.
 */
package com.obmevel.basesdk.util;

import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;

public class HiidoUtils {

    public static String getHiidoValue(){
        return CoreManagerBase.getCore(HiidoStatisticApi.class).getHdid();
    }
}
