/*
 * Round-trips ServiceWorkerScriptInfo through serialize and decode on a message built in memory,
 * with no pipe or router involved. info() fills every field, including two consumer handles that
 * the message carries in its handle list rather than in its bytes. The tests compare the decoded
 * struct with the original and count the handles the message holds. They also check that the same
 * bytes without their handles are refused.
 */
package org.chromium.blink.mojom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.Handle;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.url.mojom.Url;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Strings, a map, a nested struct and handles through ServiceWorkerScriptInfo's own encode and decode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceWorkerScriptInfoTest {

    /** A data pipe end for the message to carry. */
    private static final class Pipe implements DataPipe.ConsumerHandle {
        /**
         * close does nothing and isValid always returns true, so the encoder takes each Pipe as a
         * live handle to put in the message.
         */
        @Override
        public void close() {
        }

        @Override
        public boolean isValid() {
            return true;
        }
    }

    private static ServiceWorkerScriptInfo info(DataPipe.ConsumerHandle body, DataPipe.ConsumerHandle metaData) {
        ServiceWorkerScriptInfo info = new ServiceWorkerScriptInfo();
        info.scriptUrl = new Url();
        info.scriptUrl.url = "https://example.test/sw.js";
        info.encoding = "utf-8";
        info.headers = new HashMap<>();
        info.headers.put("Content-Type", "text/javascript");
        info.headers.put("Cache-Control", "no-cache");
        info.bodyPipe = body;
        info.metaDataPipe = metaData;
        // 1L << 33 does not fit in 32 bits, so reading it back equal shows the size travels as a
        // full 64-bit value.
        info.scriptSize = 1L << 33;
        info.metaSize = 17;
        return info;
    }

    @Test
    public void stringsMapAndHandlesReadBackEqual() {
        Pipe body = new Pipe();
        Pipe metaData = new Pipe();
        ServiceWorkerScriptInfo sent = info(body, metaData);
        Message message = sent.serialize(null);

        ServiceWorkerScriptInfo read = ServiceWorkerScriptInfo.decode(new Decoder(message));

        assertEquals(2, message.getHandles().size());
        assertEquals(sent, read);
        // assertSame, not assertEquals: decoding hands back the very handle objects that went into
        // the message's handle list.
        assertSame(body, read.bodyPipe);
        assertSame(metaData, read.metaDataPipe);
        assertEquals("https://example.test/sw.js", read.scriptUrl.url);
        assertEquals("no-cache", read.headers.get("Cache-Control"));
        assertEquals(1L << 33, read.scriptSize);
    }

    @Test
    public void absentNullableHandleReadsBackInvalid() {
        // InvalidHandle.INSTANCE in the metadata slot is encoded as absent. Only the body handle
        // enters the list, and decoding returns the same singleton.
        ServiceWorkerScriptInfo sent = info(new Pipe(), InvalidHandle.INSTANCE);
        Message message = sent.serialize(null);

        ServiceWorkerScriptInfo read = ServiceWorkerScriptInfo.decode(new Decoder(message));

        assertEquals(1, message.getHandles().size());
        assertSame(InvalidHandle.INSTANCE, read.metaDataPipe);
    }

    @Test
    public void messageWithoutItsHandlesIsRefused() {
        Message message = info(new Pipe(), new Pipe()).serialize(null);
        List<Handle> none = new ArrayList<>();

        // The bytes still refer to two handle slots while the list given with them is empty, so
        // decode has to throw rather than return a struct.
        assertThrows(DeserializationException.class,
                () -> ServiceWorkerScriptInfo.decode(new Decoder(new Message(message.getData(), none))));
    }
}
