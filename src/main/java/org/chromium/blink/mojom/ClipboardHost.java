/*
 * Declares the clipboard host interface; every method takes an int clipboard buffer. The clear,
 * commit and write methods return nothing. The get, is and read methods each take a response
 * callback whose Callbacks type fixes the values delivered.
 */
package org.chromium.blink.mojom;

import java.util.Map;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.system.SharedBufferHandle;
import org.chromium.mojo_base.mojom.BigString16;
import org.chromium.mojo_base.mojom.String16;
import org.chromium.url.mojom.Url;

public interface ClipboardHost extends Interface {
    Interface.Manager<ClipboardHost, ClipboardHost.Proxy> a = ClipboardHost_Internal.manager;

    void clear(int clipboardBuffer);

    void commit(int clipboardBuffer);

    void getSequenceNumber(int clipboardBuffer, ClipboardHost.GetSequenceNumberResponse callback);

    void isFormatAvailable(int format, int clipboardBuffer, ClipboardHost.IsFormatAvailableResponse callback);

    void readAvailableTypes(int clipboardBuffer, ClipboardHost.ReadAvailableTypesResponse callback);

    void readCustomData(int clipboardBuffer, String16 type, ClipboardHost.ReadCustomDataResponse callback);

    void readHtml(int clipboardBuffer, ClipboardHost.ReadHtmlResponse callback);

    void readImage(int clipboardBuffer, ClipboardHost.ReadImageResponse callback);

    void readRtf(int clipboardBuffer, ClipboardHost.ReadRtfResponse callback);

    void readText(int clipboardBuffer, ClipboardHost.ReadTextResponse callback);

    /**
     * Unlike the other writes, write takes a plain String next to a String16.
     */
    void write(int clipboardBuffer, String webSmartPaste, String16 data);

    /**
     * writeAll takes a map keyed by String16 with BigString16 values.
     */
    void writeAll(int clipboardBuffer, Map<String16, BigString16> data);

    void writeHtml(int clipboardBuffer, BigString16 markup, Url url);

    /**
     * The image is passed as a shared buffer handle next to a Size, not as a byte array.
     */
    void writeImage(int clipboardBuffer, Size size, SharedBufferHandle pngData);

    void writeText(int clipboardBuffer, BigString16 text);

    public interface ReadCustomDataResponse extends Callbacks.Callback1<BigString16> {
    }

    /**
     * readImage answers with a SerializedBlob, the same type CloneableMessage carries in its blob
     * array.
     */
    public interface ReadImageResponse extends Callbacks.Callback1<SerializedBlob> {
    }

    public interface ReadRtfResponse extends Callbacks.Callback1<String> {
    }

    /**
     * readHtml delivers four values in one call: a BigString16, a Url and two Integers.
     */
    public interface ReadHtmlResponse extends Callbacks.Callback4<BigString16, Url, Integer, Integer> {
    }

    public interface ReadTextResponse extends Callbacks.Callback1<BigString16> {
    }

    /**
     * readAvailableTypes delivers an array of String16 together with a Boolean.
     */
    public interface ReadAvailableTypesResponse extends Callbacks.Callback2<String16[], Boolean> {
    }

    public interface IsFormatAvailableResponse extends Callbacks.Callback1<Boolean> {
    }

    public interface GetSequenceNumberResponse extends Callbacks.Callback1<Long> {
    }

    /**
     * Proxy joins this interface with the bindings' Interface.Proxy, the type the manager is
     * declared to produce.
     */
    public interface Proxy extends ClipboardHost, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
