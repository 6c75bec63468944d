/*
 * Declares a message interface with a Proxy subtype, a MANAGER taken from BytesProvider_Internal,
 * and three overloads of one method: one takes a callback receiving a byte array, one takes a
 * data-pipe producer handle, and one takes an offset, a length, a File, a long lastModified and a
 * callback receiving a Time.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.common.mojom.File;
import org.chromium.mojo.common.mojom.Time;
import org.chromium.mojo.system.DataPipe;

public interface BytesProvider extends Interface {

    interface Proxy extends BytesProvider, Interface.Proxy {
    }

    Manager<BytesProvider, BytesProvider.Proxy> MANAGER = BytesProvider_Internal.a;

    void a(BytesProvider.RequestAsReplyResponse callback);

    void a(DataPipe.ProducerHandle pipe);

    void a(long offset, long length, File file, long lastModified, BytesProvider.RequestAsFileResponse callback);

    interface RequestAsFileResponse extends Callbacks.Callback1<Time> {
    }

    interface RequestAsReplyResponse extends Callbacks.Callback1<byte[]> {
    }
}
