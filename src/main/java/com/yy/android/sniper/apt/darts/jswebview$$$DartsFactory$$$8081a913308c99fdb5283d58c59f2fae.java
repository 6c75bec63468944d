/*
 * Maps StatisticsReporter to a ReportCoreImpl singleton and JsModuleProvider to a JsModuleRegistry
 * singleton for Darts lookup. init runs in the constructor and stores one Darts entry per
 * interface in mDartsMap, which getDartsMap returns directly. Each Darts callback calls a static
 * getter that reads a private holder's static field. Each implementation is therefore built by JVM
 * class initialization on its first request and reused after that.
 */
package com.yy.android.sniper.apt.darts;

import com.obmevel.baseapi.stats.StatisticsReporter;
import com.obmevel.jswebview.business.module.JsModuleProvider;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class jswebview$$$DartsFactory$$$8081a913308c99fdb5283d58c59f2fae implements DartsFactory{

    private Map<Class, Darts> mDartsMap;
    private List<Darts> mDartsList;

    public jswebview$$$DartsFactory$$$8081a913308c99fdb5283d58c59f2fae() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<Class, Darts>();
        Darts dartsStatisticsReporterDarts = new Darts<StatisticsReporter>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getReportCoreImplInstance();
            }
        });
        mDartsMap.put(StatisticsReporter.class, dartsStatisticsReporterDarts);
        Darts dartsJsModuleProviderDarts = new Darts<JsModuleProvider>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                // getWebViewCoreImplInstance supplies the JsModuleRegistry instance registered
                // under JsModuleProvider.
                return getWebViewCoreImplInstance();
            }
        });
        mDartsMap.put(JsModuleProvider.class, dartsJsModuleProviderDarts);


    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }



    public static com.obmevel.jswebview.business.event.ReportCoreImpl getReportCoreImplInstance() {
        return ReportCoreImplDartsInnerInstance.instance;
    }


    public static com.obmevel.jswebview.business.event.JsModuleRegistry getWebViewCoreImplInstance() {
        return WebViewCoreImplDartsInnerInstance.instance;
    }



    @Override
    public String getDartsFactoryName() {
        // Returns the same string as the class name.
        return "jswebview$$$DartsFactory$$$8081a913308c99fdb5283d58c59f2fae";
    }




    private static class ReportCoreImplDartsInnerInstance {

        private static final com.obmevel.jswebview.business.event.ReportCoreImpl instance = new com.obmevel.jswebview.business.event.ReportCoreImpl();

    }

    /**
     * Separate holders keep the two implementations independent, so creating one does not force
     * creation of the other.
     */
    private static class WebViewCoreImplDartsInnerInstance {

        private static final com.obmevel.jswebview.business.event.JsModuleRegistry instance = new com.obmevel.jswebview.business.event.JsModuleRegistry();

    }


}
