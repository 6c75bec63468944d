// Stand-in for the sniper service registry (com.yy.android.sniper): what each generated
// *$$$DartsFactory$$$* class offers.
package com.yy.android.sniper.api.darts;

import java.util.Map;

public interface DartsFactory {
    Map<Class, Darts> getDartsMap();

    String getDartsFactoryName();
}
