package com.duowan.c4;

/**
 * The back/forward history of a web view: its items and the index of the current one.
 */
public abstract class WebBackForwardList implements Cloneable {
    /**
     * Null when the history is empty, as the engine's list below returns it.
     */
    public abstract WebHistoryItem getCurrentItem();

    public abstract int getCurrentIndex();

    public abstract WebHistoryItem getItemAtIndex(int index);

    public abstract int getSize();

    @Override
    public abstract WebBackForwardList clone();
}
