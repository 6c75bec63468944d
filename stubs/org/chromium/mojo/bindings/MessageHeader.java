// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

/**
 * The header of a service message: a struct holding the interface id (8), the method ordinal (12) and the flags (16),
 * and for messages that expect or are a response (version 1) the request id (24).
 */
public class MessageHeader {
    public static final int NO_FLAG = 0;
    public static final int MESSAGE_EXPECTS_RESPONSE_FLAG = 1 << 0;
    public static final int MESSAGE_IS_RESPONSE_FLAG = 1 << 1;
    public static final int MESSAGE_IS_SYNC_FLAG = 1 << 2;

    private static final int SIMPLE_MESSAGE_SIZE = 24;
    private static final int MESSAGE_WITH_REQUEST_ID_SIZE = 32;
    private static final int INTERFACE_ID_OFFSET = 8;
    private static final int TYPE_OFFSET = 12;
    private static final int FLAGS_OFFSET = 16;
    private static final int REQUEST_ID_OFFSET = 24;

    private final DataHeader mDataHeader;
    private final int mType;
    private final int mFlags;
    private long mRequestId;

    public MessageHeader(int type) {
        mDataHeader = new DataHeader(SIMPLE_MESSAGE_SIZE, 0);
        mType = type;
        mFlags = NO_FLAG;
        mRequestId = 0;
    }

    public MessageHeader(int type, int flags, long requestId) {
        mDataHeader = new DataHeader(MESSAGE_WITH_REQUEST_ID_SIZE, 1);
        mType = type;
        mFlags = flags;
        mRequestId = requestId;
    }

    /** Reads the header at the start of the message. */
    MessageHeader(Message message) {
        Decoder decoder = new Decoder(message);
        mDataHeader = decoder.readDataHeader();
        if (mDataHeader.elementsOrVersion == 0 ? mDataHeader.size != SIMPLE_MESSAGE_SIZE
                : mDataHeader.size < MESSAGE_WITH_REQUEST_ID_SIZE) {
            throw new DeserializationException("Incorrect message header size.");
        }
        mType = decoder.readInt(TYPE_OFFSET);
        mFlags = decoder.readInt(FLAGS_OFFSET);
        if (mustHaveRequestId(mFlags)) {
            if (mDataHeader.elementsOrVersion < 1) {
                throw new DeserializationException("Message header lacks the request id its flags call for.");
            }
            mRequestId = decoder.readLong(REQUEST_ID_OFFSET);
        }
    }

    private static boolean mustHaveRequestId(int flags) {
        return (flags & (MESSAGE_EXPECTS_RESPONSE_FLAG | MESSAGE_IS_RESPONSE_FLAG)) != 0;
    }

    public int getSize() {
        return mDataHeader.size;
    }

    public int getType() {
        return mType;
    }

    public int getFlags() {
        return mFlags;
    }

    public boolean hasFlag(int flag) {
        return (mFlags & flag) == flag;
    }

    public boolean hasRequestId() {
        return mustHaveRequestId(mFlags);
    }

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    /** Writes the header with the root encoder of a message. */
    public void encode(Encoder encoder) {
        encoder.encode(mDataHeader);
        encoder.encode(0, INTERFACE_ID_OFFSET);
        encoder.encode(mType, TYPE_OFFSET);
        encoder.encode(mFlags, FLAGS_OFFSET);
        if (mDataHeader.elementsOrVersion >= 1) {
            encoder.encode(mRequestId, REQUEST_ID_OFFSET);
        }
    }

    /** True when the response flags are exactly the expected ones. */
    public boolean validateHeader(int expectedFlags) {
        int ownFlags = mFlags & (MESSAGE_EXPECTS_RESPONSE_FLAG | MESSAGE_IS_RESPONSE_FLAG);
        return ownFlags == expectedFlags;
    }

    /** True when the ordinal and the response flags are the expected ones. */
    public boolean validateHeader(int expectedType, int expectedFlags) {
        return getType() == expectedType && validateHeader(expectedFlags);
    }

    // Shrunk names.
    public int b() {
        return getType();
    }

    public long e() {
        return getRequestId();
    }

    public boolean b(int expectedFlags) {
        return validateHeader(expectedFlags);
    }

    public boolean a(int expectedType, int expectedFlags) {
        return validateHeader(expectedType, expectedFlags);
    }

    public boolean a(int flag) {
        return hasFlag(flag);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MessageHeader)) {
            return false;
        }
        MessageHeader other = (MessageHeader) object;
        return mDataHeader.equals(other.mDataHeader) && mType == other.mType && mFlags == other.mFlags
                && mRequestId == other.mRequestId;
    }

    @Override
    public int hashCode() {
        return ((mDataHeader.hashCode() * 31 + mType) * 31 + mFlags) * 31 + (int) mRequestId;
    }
}
