/*
 * Adapts StringUtils.pairToString to FP.UnaryFunc, so pairs can be formatted as first:second text.
 */
package com.obmevel.basesdk.util;

import android.util.Pair;

import com.yy.mobile.util.FP;

/** android.util.Pair -> text */
final class PairToStringFunc implements FP.UnaryFunc {
    /** 接收方调用入口 */
    @Override
    public Object apply(final Object arg0) {
        // The cast throws ClassCastException for any argument that is not a Pair.
        return pairToString((Pair<?, ?>)arg0);
    }

    public String pairToString(final Pair<?, ?> pair) {
        return StringUtils.pairToString(pair);
    }
}
