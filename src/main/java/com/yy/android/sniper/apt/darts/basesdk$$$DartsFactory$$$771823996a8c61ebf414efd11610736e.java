/*
 * Registers HiidoStatisticApi for Darts lookup and maps it to a single HiidoReporter instance. The
 * constructor runs init, which puts one Darts entry in mDartsMap. That entry's callback returns
 * the instance from getHiidoStatisticApiImplInstance. The instance lives in a holder class, so it
 * is created only on first request, and JVM class initialization makes that happen once.
 */
package com.yy.android.sniper.apt.darts;

import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class basesdk$$$DartsFactory$$$771823996a8c61ebf414efd11610736e implements DartsFactory{

    private Map<Class, Darts> mDartsMap;
    private List<Darts> mDartsList;

    public basesdk$$$DartsFactory$$$771823996a8c61ebf414efd11610736e() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<Class, Darts>();
        Darts dartsHiidoStatisticApiDarts = new Darts<HiidoStatisticApi>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getHiidoStatisticApiImplInstance();
            }
        });
        mDartsMap.put(HiidoStatisticApi.class, dartsHiidoStatisticApiDarts);


    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }



    public static com.obmevel.basesdk.hiido.HiidoReporter getHiidoStatisticApiImplInstance() {
        return HiidoStatisticApiImplDartsInnerInstance.instance;
    }


    @Override
    public String getDartsFactoryName() {
        // Returns the class's own simple name.
        return "basesdk$$$DartsFactory$$$771823996a8c61ebf414efd11610736e";
    }




    private static class HiidoStatisticApiImplDartsInnerInstance {

        private static final com.obmevel.basesdk.hiido.HiidoReporter instance = new com.obmevel.basesdk.hiido.HiidoReporter();

    }


}
