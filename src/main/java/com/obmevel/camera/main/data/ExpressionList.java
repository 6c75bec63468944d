/*
 * Pairs a list of ExpressionInfo with a title, both fixed at construction; the list is stored as
 * passed, so changes the caller makes to it show through here.
 */
package com.obmevel.camera.main.data;

import com.obmevel.camera.main.expression.ExpressionInfo;

import java.util.ArrayList;

public final class ExpressionList {


    private final ArrayList<ExpressionInfo> expressions;
    private final String title;

    public ExpressionList(ArrayList<ExpressionInfo> expressions, String title) {
        this.expressions = expressions;
        this.title = title;
    }
}
