/*
 * Wire struct that holds an array of MailboxHolder values. It is laid out as an entry at offset 8
 * that leads to an array block whose elements are 8 bytes apart, and equals and hashCode compare
 * and hash it by content.
 */
package org.chromium.media.mojom;

import org.chromium.gpu.mojom.MailboxHolder;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class MailboxVideoFrameData extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public MailboxHolder[] mailboxHolders;

    private MailboxVideoFrameData(int version) {
        super(STRUCT_SIZE, version);
    }

    public MailboxVideoFrameData() {
        this(0);
    }

    /**
     * Returns null for a null decoder. The entry at offset 8 leads to the array block, whose
     * header gives the count si1.b, and element i is read from offset 8 * i + 8, so element 0 is
     * at 8 and element 2 at 24; each element goes through MailboxHolder.decode, and decoder0.d()
     * in finally runs even if one fails.
     */
    public static MailboxVideoFrameData decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        MailboxVideoFrameData result;
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new MailboxVideoFrameData(mainDataHeader.b);
            
            if (mainDataHeader.b >= 0) {
                
                {
                    Decoder decoder1 = decoder0.a(8, false);
                    DataHeader si1 = decoder1.b(4);
                    result.mailboxHolders = new MailboxHolder[si1.b];
                    for (int i1 = 0; i1 < si1.b; ++i1) {
                        
                        {
                            Decoder decoder2 = decoder1.a(8 * i1 + 8, false);
                            result.mailboxHolders[i1] = MailboxHolder.decode(decoder2);
                        }
                    }
                }
            }
        } finally {
            decoder0.d();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) { 
        Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
        
        // A null array takes its own branch, which writes only offset 8 with no element data; a
        // non-null array writes its length and each element at 8 * i0 + 8.
        if (this.mailboxHolders == null) {
            encoder0.a(8, false);
        } else {
            Encoder encoder1 = encoder0.a(this.mailboxHolders.length, 8, 4);
            for (int i0 = 0; i0 < this.mailboxHolders.length; ++i0) {
                
                encoder1.a(this.mailboxHolders[i0], 8 * i0 + 8, false);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (object == null || getClass() != object.getClass()) return false;
        MailboxVideoFrameData other = (MailboxVideoFrameData) object;
        // deepEquals compares elements with their own equals, so separately decoded copies of the
        // same holders compare equal.
        if (!java.util.Arrays.deepEquals(this.mailboxHolders, other.mailboxHolders))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + java.util.Arrays.deepHashCode(mailboxHolders);
        return result;
    }
}
