package com.duowan.c4;

/**
 * One entry of a web view's history. copy() gives an entry of the same page.
 */
public abstract class WebHistoryItem extends Prototype {
    @Override
    public abstract WebHistoryItem copy();
}
