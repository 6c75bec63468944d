/*
 * Registers one entry that maps ShareLanguageProvider.class to a wrapper whose getImplInstance
 * returns a shared ShareInfoCoreImpl. The constructor fills the map through init, and getDartsMap
 * hands back that same map.
 */
package com.yy.android.sniper.apt.darts;

import com.obmevel.baseapi.share.ShareLanguageProvider;
import com.obmevel.share.ShareInfoCoreImpl;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class share$$$DartsFactory$$$fbe763792ed35dda6b5aab2a31a452a8 implements DartsFactory {

    private Map<Class, Darts> mDartsMap;
    private List<Darts> mDartsList;

    public share$$$DartsFactory$$$fbe763792ed35dda6b5aab2a31a452a8() {
        init();
    }

    private void init() {
        this.mDartsMap = new HashMap<>();
        Darts dartsShareInfoCoreImpl = new Darts<>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return share$$$DartsFactory$$$fbe763792ed35dda6b5aab2a31a452a8.getShareInfoCoreImplInstance();
            }
        });
        this.mDartsMap.put(ShareLanguageProvider.class, dartsShareInfoCoreImpl);

    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    /**
     * The JVM initializes this holder only on first access and only once, so ShareInfoCoreImpl is
     * built when getShareInfoCoreImplInstance first runs and every factory instance shares it.
     */
    private static class ShareInfoCoreImplDartsInnerInstance {
        private static final ShareInfoCoreImpl instance = new ShareInfoCoreImpl();
    }

    public static ShareInfoCoreImpl getShareInfoCoreImplInstance() {
        return ShareInfoCoreImplDartsInnerInstance.instance;
    }

    @Override
    public String getDartsFactoryName() {
        return "share$$$DartsFactory$$$fbe763792ed35dda6b5aab2a31a452a8";
    }
}
