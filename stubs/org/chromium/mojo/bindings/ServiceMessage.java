// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A message that starts with a {@link MessageHeader}; its payload follows the header. */
public class ServiceMessage extends Message {
    private final MessageHeader mHeader;

    public ServiceMessage(Message baseMessage, MessageHeader header) {
        super(baseMessage.getData(), baseMessage.getHandles());
        mHeader = header;
    }

    ServiceMessage(Message baseMessage) {
        this(baseMessage, new MessageHeader(baseMessage));
    }

    public MessageHeader getHeader() {
        return mHeader;
    }

    /** The bytes after the header, with the same handles. */
    public Message getPayload() {
        ByteBuffer data = getData().duplicate();
        data.position(mHeader.getSize());
        return new Message(data.slice().order(ByteOrder.LITTLE_ENDIAN), getHandles());
    }

    @Override
    public ServiceMessage asServiceMessage() {
        return this;
    }

    /** Shrunk name of {@link #getHeader}. */
    public MessageHeader d() {
        return getHeader();
    }

    /** Shrunk name of {@link #getPayload}. */
    public Message e() {
        return getPayload();
    }
}
