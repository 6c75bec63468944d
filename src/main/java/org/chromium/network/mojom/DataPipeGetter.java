/*
 * Declares an interface with two calls. One hands over a producer handle and later answers through
 * a callback with an Integer and a Long. The other takes a request for another endpoint of the
 * same interface. The manager a comes from DataPipeGetter_Internal.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.system.DataPipe;

@SuppressWarnings("javadoc")
public interface DataPipeGetter extends Interface {

    public static final Manager<DataPipeGetter, DataPipeGetter.Proxy> a = DataPipeGetter_Internal.a;

    interface ReadResponse extends Callbacks.Callback2<Integer, Long> {
    }

    void a(DataPipe.ProducerHandle pipe,
            DataPipeGetter.ReadResponse callback);

    void a(InterfaceRequest<DataPipeGetter> request);

    interface Proxy extends DataPipeGetter, Interface.Proxy {
    }
}
