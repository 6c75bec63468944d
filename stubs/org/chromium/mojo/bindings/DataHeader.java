// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

/** The 8-byte header in front of every struct, array and union: byte size, then element count or version. */
public final class DataHeader {
    public static final int HEADER_SIZE = 8;
    public static final int SIZE_OFFSET = 0;
    public static final int ELEMENTS_OR_VERSION_OFFSET = 4;

    public final int size;
    public final int elementsOrVersion;
    /** Shrunk name of {@link #size}. */
    public final int a;
    /** Shrunk name of {@link #elementsOrVersion}. */
    public final int b;

    public DataHeader(int size, int elementsOrVersion) {
        this.size = size;
        this.elementsOrVersion = elementsOrVersion;
        this.a = size;
        this.b = elementsOrVersion;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DataHeader)) {
            return false;
        }
        DataHeader other = (DataHeader) object;
        return size == other.size && elementsOrVersion == other.elementsOrVersion;
    }

    @Override
    public int hashCode() {
        return 31 * size + elementsOrVersion;
    }

    @Override
    public String toString() {
        return "DataHeader[size=" + size + ", elementsOrVersion=" + elementsOrVersion + "]";
    }
}
