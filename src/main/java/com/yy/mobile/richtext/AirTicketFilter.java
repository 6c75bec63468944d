package com.yy.mobile.richtext;

/** A ticket filter limited to a number of text lines. */
public abstract class AirTicketFilter extends BaseRichTextFilter {
    /**
     * The line limit is fixed at construction; subclasses decide how it is applied.
     */
    protected final int maxLine;

    public AirTicketFilter(int maxLine) {
        this.maxLine = maxLine;
    }

    public int getMaxLine() {
        return maxLine;
    }
}
