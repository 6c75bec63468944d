/*
 * An immutable width and height pair that has value equality, a "WxH" string form and a hash
 * mixing both sides, so it can serve as a map key or set element.
 */
package com.obmevel.camera.main.camera;

public final class Resolution {

    private final int width, height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof Resolution)) {
            return false;
        }

        Resolution other = (Resolution) o;
        return this.width == other.width && this.height == other.height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public int hashCode() {
        // Rotates width by 16 bits and XORs in height: for 1920x1080, 1920<<16 is 125829120, the
        // shift back adds 0, and XOR with 1080 gives 125830200.
        return height ^ (width << 16 | width >>> 16);
    }
}
