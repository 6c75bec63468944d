package org.chromium.blink.mojom;

import java.util.Map;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.system.SharedBufferHandle;
import org.chromium.mojo_base.mojom.BigString16;
import org.chromium.mojo_base.mojom.String16;
import org.chromium.url.mojom.Url;

/**
 * Every method takes the clipboardBuffer value as an int, and ClipboardBuffer accepts only 0 or 1
 * for it.
 */
public interface ClipboardHost extends Interface {
    Interface.Manager<ClipboardHost, ClipboardHost.Proxy> a = ClipboardHost_Internal.a;

    void a(int clipboardBuffer);

    void b(int clipboardBuffer);

    void a(int clipboardBuffer, ClipboardHost.GetSequenceNumberResponse callback);

    void a(int format, int clipboardBuffer, ClipboardHost.IsFormatAvailableResponse callback);

    void a(int clipboardBuffer, ClipboardHost.ReadAvailableTypesResponse callback);

    void a(int clipboardBuffer, String16 type, ClipboardHost.ReadCustomDataResponse callback);

    void a(int clipboardBuffer, ClipboardHost.ReadHtmlResponse callback);

    void a(int clipboardBuffer, ClipboardHost.ReadImageResponse callback);

    void a(int clipboardBuffer, ClipboardHost.ReadRtfResponse callback);

    void a(int clipboardBuffer, ClipboardHost.ReadTextResponse callback);

    void a(int clipboardBuffer, String webSmartPaste, String16 data);

    void a(int clipboardBuffer, Map<String16, BigString16> data);

    void a(int clipboardBuffer, BigString16 markup, Url url);

    void a(int clipboardBuffer, Size size, SharedBufferHandle pngData);

    void a(int clipboardBuffer, BigString16 text);

    public interface ReadCustomDataResponse extends Callbacks.Callback1<BigString16> {
    }

    public interface ReadImageResponse extends Callbacks.Callback1<SerializedBlob> {
    }

    public interface ReadRtfResponse extends Callbacks.Callback1<String> {
    }

    /**
     * Callback with four arguments: the markup, the url and two Integers.
     */
    public interface ReadHtmlResponse extends Callbacks.Callback4<BigString16, Url, Integer, Integer> {
    }

    public interface ReadTextResponse extends Callbacks.Callback1<BigString16> {
    }

    /**
     * Gives back the array of types along with a Boolean flag.
     */
    public interface ReadAvailableTypesResponse extends Callbacks.Callback2<String16[], Boolean> {
    }

    public interface IsFormatAvailableResponse extends Callbacks.Callback1<Boolean> {
    }

    /**
     * The sequence number arrives boxed as a Long.
     */
    public interface GetSequenceNumberResponse extends Callbacks.Callback1<Long> {
    }

    public interface Proxy extends ClipboardHost, org.chromium.mojo.bindings.Interface.Proxy {
    }
}
