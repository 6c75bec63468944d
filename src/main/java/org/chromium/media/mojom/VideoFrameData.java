/*
 * Holds one of three frame payload structs under an integer tag and moves it to and from the Mojo
 * wire form of a union. decode reads the 16-byte inline header at the given offset, uses its tag
 * to pick a member, and decodes that member through the pointer eight bytes further on. encode
 * writes the same three slots back from frameType. equals and hashCode branch on the same tag, so
 * only the member that the tag selects is compared or hashed.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;

public final class VideoFrameData extends org.chromium.mojo.bindings.Union {

    /**
     * Only the field that matches frameType is filled by decode; the other two stay null.
     */
    private EosVideoFrameData eosFrame;
private SharedBufferVideoFrameData sharedBufferFrame;
private MailboxVideoFrameData mailboxFrame;
    // Tag of the member that is set, -1 while none is.
    private int frameType = -1;

    public static final class Tag {
        public static final int EosFrame = 0;
        public static final int SharedBufferFrame = 1;
        public static final int MailboxFrame = 2;
    }



    @Override
    protected final void encode(org.chromium.mojo.bindings.Encoder encoder0, int offset) {
        // Inline union layout: size 16 at offset, tag at offset + 4, member pointer at offset + 8,
        // and the member is written as non-nullable.
        encoder0.encode(16, offset);
        encoder0.encode(this.frameType, offset + 4);
        switch (this.frameType) {
            case 0:
                encoder0.encode(this.eosFrame, offset + 8, false);
                break;
case 1:
                encoder0.encode(this.sharedBufferFrame, offset + 8, false);
                break;
case 2:
                encoder0.encode(this.mailboxFrame, offset + 8, false);
                break;
            // With frameType still -1, only the size and tag are written and no member is encoded.
            default:
                break;
        }
    }

    public static final VideoFrameData decode(org.chromium.mojo.bindings.Decoder decoder0, int offset) {
        org.chromium.mojo.bindings.DataHeader union = decoder0.readDataHeaderForUnion(offset);
        // A zero-sized union stands for null.
        if (union.size == 0) {
            return null;
        }
        VideoFrameData result = new VideoFrameData();

        // The union header's elementsOrVersion field carries the tag; an unmatched value falls to
        // default and returns a union with frameType -1 and every member null.
        switch (union.elementsOrVersion) {
            case 0:
                result.eosFrame = EosVideoFrameData.decode(decoder0.readPointer(offset + 8, false));
                result.frameType = 0;
                break;
case 1:
                result.sharedBufferFrame = SharedBufferVideoFrameData.a(decoder0.readPointer(offset + 8, false));
                result.frameType = 1;
                break;
case 2:
                result.mailboxFrame = MailboxVideoFrameData.decode(decoder0.readPointer(offset + 8, false));
                result.frameType = 2;
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        VideoFrameData o = (VideoFrameData) object;

        if (o.frameType != this.frameType) {
            return false;
        }

        switch (this.frameType) {
            case 0:
                return BindingsHelper.equals(this.eosFrame, o.eosFrame);
            case 1:
                return BindingsHelper.equals(this.sharedBufferFrame, o.sharedBufferFrame);
            case 2:
                return BindingsHelper.equals(this.mailboxFrame, o.mailboxFrame);
            // Reached for frameType -1, so an empty union is equal only to itself, through the
            // identity check above.
            default:
                return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();

        result = result * 31 + BindingsHelper.hashCode(this.frameType);
        switch (this.frameType) {
            case 0:
                result = result * 31 + BindingsHelper.hashCode(this.eosFrame);
                break;
            case 1:
                result = result * 31 + BindingsHelper.hashCode(this.sharedBufferFrame);
                break;
            case 2:
                result = result * 31 + BindingsHelper.hashCode(this.mailboxFrame);
                break;
            default:
                break;
        }

        return result;
    }

}
