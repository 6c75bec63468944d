/*
 * Declares a serial I/O interface whose methods are overloads named a and b, told apart only by
 * their parameter types, plus ten callback interfaces that carry results back asynchronously.
 * MANAGER links the interface to SerialIoHandler_Internal.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface SerialIoHandler extends Interface {

    Manager<SerialIoHandler, SerialIoHandler.Proxy> MANAGER = SerialIoHandler_Internal.a;

    /**
     * This callback and the five that follow, through OpenResponse, each deliver a single Boolean.
     */
    interface SetControlSignalsResponse extends Callbacks.Callback1<Boolean> {
    }

    interface SetBreakResponse extends Callbacks.Callback1<Boolean> {
    }

    interface ClearBreakResponse extends Callbacks.Callback1<Boolean> {
    }

    interface FlushResponse extends Callbacks.Callback1<Boolean> {
    }

    interface ConfigurePortResponse extends Callbacks.Callback1<Boolean> {
    }

    interface OpenResponse extends Callbacks.Callback1<Boolean> {
    }

    /**
     * Delivers two Integer values in a single call.
     */
    interface WriteResponse extends Callbacks.Callback2<Integer, Integer> {
    }

    /**
     * Delivers a byte array together with an Integer in one call.
     */
    interface ReadResponse extends Callbacks.Callback2<byte[], Integer> {
    }

    interface GetControlSignalsResponse extends Callbacks.Callback1<SerialDeviceControlSignals> {
    }

    interface GetPortInfoResponse extends Callbacks.Callback1<SerialConnectionInfo> {
    }

    void a(String aPath, SerialConnectionOptions options, OpenResponse callback);

    void a(int bytesToRead, ReadResponse callback);

    void a(int reason);

    void a(byte[] data, WriteResponse callback);

    void b(int error);

    void a(SerialConnectionOptions options, ConfigurePortResponse callback);

    /**
     * The one-argument overloads taking a callback differ only in the callback type, so the type
     * of the argument passed picks the method.
     */
    void a(FlushResponse callback);

    void a(SetBreakResponse callback);

    void a(ClearBreakResponse callback);

    void a(SerialHostControlSignals signals, SetControlSignalsResponse callback);

    void a(GetControlSignalsResponse callback);

    void a(GetPortInfoResponse callback);

    interface Proxy extends SerialIoHandler, Interface.Proxy {
    }

}
