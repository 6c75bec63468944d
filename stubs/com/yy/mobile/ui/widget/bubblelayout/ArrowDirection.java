// Stand-in for the YY SDK's bubble layout library: which side of the bubble its arrow points from.
package com.yy.mobile.ui.widget.bubblelayout;

public enum ArrowDirection {
    LEFT(0), RIGHT(1), TOP(2), BOTTOM(3);

    private final int value;

    ArrowDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ArrowDirection fromInt(int value) {
        for (ArrowDirection d : values()) {
            if (d.value == value) {
                return d;
            }
        }
        return LEFT;
    }
}
