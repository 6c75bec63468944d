/*
 * Pairs an enabled flag with one ExpressionExtInfo, both set once by the constructor in final
 * fields.
 */
package com.obmevel.camera.main.data;

import com.obmevel.camera.main.expression.ExpressionExtInfo;

public final class ExpressionSelection {


    private final boolean enabled;
    private final ExpressionExtInfo expression;

    public ExpressionSelection(boolean enabled, ExpressionExtInfo expression) {
        this.enabled = enabled;
        this.expression = expression;
    }
}
