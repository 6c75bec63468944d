/*
 * Groups the BssCode, BssMode and Result annotations, used to tag parameters, plus an empty Marker
 * interface. The annotations have source retention only, so none of them survives compilation.
 */
package com.obmevel.config.soda;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ConfigDefine {
    @Retention(RetentionPolicy.SOURCE)
    @interface BssCode {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface BssMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Result {
    }



    interface Marker {
    }
}
