/*
 * Declares a message interface with a Proxy subtype, a MANAGER taken from RemoteObject_Internal
 * and three overloads of one method: a method name with a Boolean callback, a callback of a String
 * array, and a method name with a RemoteInvocationArgument array and a RemoteInvocationResult
 * callback.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface RemoteObject extends Interface {

    interface Proxy extends RemoteObject, Interface.Proxy {
    }

    Manager<RemoteObject, RemoteObject.Proxy> MANAGER = RemoteObject_Internal.a;

    void a(String methodName, RemoteObject.HasMethodResponse callback);

    void a(RemoteObject.GetMethodsResponse callback);

    void a(String methodName, RemoteInvocationArgument[] arguments, RemoteObject.InvokeMethodResponse callback);

    interface GetMethodsResponse extends Callbacks.Callback1<String[]> {
    }

    interface HasMethodResponse extends Callbacks.Callback1<Boolean> {
    }

    interface InvokeMethodResponse extends Callbacks.Callback1<RemoteInvocationResult> {
    }
}
