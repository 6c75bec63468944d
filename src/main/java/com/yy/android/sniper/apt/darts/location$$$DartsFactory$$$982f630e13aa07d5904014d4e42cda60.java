/*
 * Registers LocationCacheProvider for Darts lookup, backed by one LocationProvider instance. The
 * constructor runs init, which stores a single Darts entry whose callback returns
 * getLocationCoreImplInstance. That getter reads a static field of a private holder class. The
 * LocationProvider is therefore built on first request through JVM class initialization, and later
 * calls get the same object.
 */
package com.yy.android.sniper.apt.darts;

import com.obmevel.baseapi.location.LocationCacheProvider;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class location$$$DartsFactory$$$982f630e13aa07d5904014d4e42cda60 implements DartsFactory{

    private Map<Class, Darts> mDartsMap;
    private List<Darts> mDartsList;

    public location$$$DartsFactory$$$982f630e13aa07d5904014d4e42cda60() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<Class, Darts>();
        Darts dartsLocationCacheProviderDarts = new Darts<LocationCacheProvider>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getLocationCoreImplInstance();
            }
        });
        mDartsMap.put(LocationCacheProvider.class, dartsLocationCacheProviderDarts);


    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }



    public static com.obmevel.location.LocationProvider getLocationCoreImplInstance() {
        return LocationCoreImplDartsInnerInstance.instance;
    }


    @Override
    public String getDartsFactoryName() {
        // Returns the class's own simple name.
        return "location$$$DartsFactory$$$982f630e13aa07d5904014d4e42cda60";
    }




    private static class LocationCoreImplDartsInnerInstance {

        private static final com.obmevel.location.LocationProvider instance = new com.obmevel.location.LocationProvider();

    }


}
