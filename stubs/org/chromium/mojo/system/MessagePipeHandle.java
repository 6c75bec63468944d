// Stand-in for the Chromium Mojo runtime (org.chromium.mojo.system), which is built only inside Chromium: a plain
// in-process version with the members the generated bindings call.
package org.chromium.mojo.system;

/** One end of a message pipe. */
public interface MessagePipeHandle extends Handle {
    @Override
    default MessagePipeHandle pass() {
        return this;
    }
}
