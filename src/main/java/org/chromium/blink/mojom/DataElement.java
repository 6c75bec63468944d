/*
 * Holds one of four structs (DataElementBytes, DataElementFile, DataElementFilesystemUrl or
 * DataElementBlob), and the int b records which one is set. Encoding writes 16, then the tag at
 * offset + 4 and the chosen struct at offset + 8. Decoding reads a header at the same offset and
 * fills only the field the tag selects. equals and hashCode both switch on b, so only the active
 * field counts.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;

public final class DataElement extends org.chromium.mojo.bindings.Union {

    public static final class Tag {
    }

    private DataElementBytes c;
    private DataElementFile d;
    private DataElementFilesystemUrl e;
    private DataElementBlob f;

    /**
     * -1 marks that no variant is set. In that state the encoder writes only the 16 and the tag,
     * and equals returns false.
     */
    private int b = -1;


    @Override
    protected final void a(org.chromium.mojo.bindings.Encoder encoder0, int offset) {
        // With offset 40, for example, 16 goes to 40, the tag to 44 and the struct pointer to 48.
        encoder0.a(16, offset);
        encoder0.a(this.b, 4 + offset);
        switch (this.b) {
            case 0:
                encoder0.a(this.c, 8 + offset, false);
                break;
            case 1:
                encoder0.a(this.d, 8 + offset, false);
                break;
            case 2:
                encoder0.a(this.e, 8 + offset, false);
                break;
            case 3:
                encoder0.a(this.f, 8 + offset, false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when the header's a is zero. For tags 0 to 3, the struct at offset + 8 is
     * decoded and b is set to match. Any other tag yields a DataElement with b still -1 and every
     * field null.
     */
    public static final DataElement a(
            org.chromium.mojo.bindings.Decoder decoder0, int offset) {
        org.chromium.mojo.bindings.DataHeader header = decoder0.a(offset);
        if (header.a == 0) {
            return null;
        }
        DataElement result = new DataElement();
        switch (header.b) {
            case 0:
                result.c = DataElementBytes.a(decoder0.a(8 + offset, false));
                result.b = 0;
                break;
            case 1:
                result.d = DataElementFile.a(decoder0.a(8 + offset, false));
                result.b = 1;
                break;
            case 2:
                result.e = DataElementFilesystemUrl.a(decoder0.a(8 + offset, false));
                result.b = 2;
                break;
            case 3:
                result.f = DataElementBlob.a(decoder0.a(8 + offset, false));
                result.b = 3;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        DataElement other = (DataElement) object;
        if (this.b != other.b) {
            return false;
        }
        // The default case also covers b == -1, so two separate instances with no variant set
        // compare unequal, even though hashCode gives them the same value.
        switch (this.b) {
            case 0:
                if (!BindingsHelper.a(this.c, other.c)) {
                    return false;
                }
                break;
            case 1:
                if (!BindingsHelper.a(this.d, other.d)) {
                    return false;
                }
                break;
            case 2:
                if (!BindingsHelper.a(this.e, other.e)) {
                    return false;
                }
                break;
            case 3:
                if (!BindingsHelper.a(this.f, other.f)) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * The tag is hashed first, then only the active field, so values in the inactive fields never
     * affect the result.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.d(this.b);
        switch (this.b) {
            case 0:
                result = 31 * result + BindingsHelper.a(this.c);
                break;
            case 1:
                result = 31 * result + BindingsHelper.a(this.d);
                break;
            case 2:
                result = 31 * result + BindingsHelper.a(this.e);
                break;
            case 3:
                result = 31 * result + BindingsHelper.a(this.f);
                break;
            default:
                break;
        }
        return result;
    }
}
