// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import java.io.Closeable;

import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.MessagePipeHandle;

/** A request for an implementation of interface P, carried as a message pipe handle. */
public class InterfaceRequest<P extends Interface> implements Closeable {
    private MessagePipeHandle mHandle;

    public InterfaceRequest(MessagePipeHandle handle) {
        mHandle = handle;
    }

    /** Gives up the handle: the request holds an invalid one afterwards. */
    public MessagePipeHandle passHandle() {
        MessagePipeHandle handle = mHandle;
        mHandle = InvalidHandle.INSTANCE;
        return handle;
    }

    @Override
    public void close() {
        mHandle.close();
    }
}
