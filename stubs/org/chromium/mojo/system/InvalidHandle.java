// Stand-in for the Chromium Mojo runtime (org.chromium.mojo.system), which is built only inside Chromium: a plain
// in-process version with the members the generated bindings call.
package org.chromium.mojo.system;

/** The handle that stands for "no handle"; it is of every kind. */
public final class InvalidHandle implements UntypedHandle, MessagePipeHandle, SharedBufferHandle,
        DataPipe.ConsumerHandle, DataPipe.ProducerHandle {
    public static final InvalidHandle INSTANCE = new InvalidHandle();
    /** Shrunk name of {@link #INSTANCE}. */
    public static final InvalidHandle a = INSTANCE;

    private InvalidHandle() {
    }

    @Override
    public void close() {
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public InvalidHandle pass() {
        return this;
    }
}
