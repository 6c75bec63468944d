// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.util.List;

import org.chromium.mojo.system.Handle;

/** Bytes (little-endian) and the handles they refer to by index. */
public class Message {
    private final ByteBuffer mBuffer;
    private final List<? extends Handle> mHandles;

    public Message(ByteBuffer buffer, List<? extends Handle> handles) {
        mBuffer = buffer;
        mHandles = handles;
    }

    public ByteBuffer getData() {
        return mBuffer;
    }

    public List<? extends Handle> getHandles() {
        return mHandles;
    }

    /** Reads this message's header and returns it as a message of a service call. */
    public ServiceMessage asServiceMessage() {
        return new ServiceMessage(this);
    }

    /** Shrunk name of {@link #asServiceMessage}. */
    public ServiceMessage c() {
        return asServiceMessage();
    }
}
