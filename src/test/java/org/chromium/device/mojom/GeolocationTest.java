/*
 * Wires Geolocation's generated proxy to its stub in process, with no pipe between them. Each
 * proxy call serializes a message, Wire records it and passes it to the stub, and the stub decodes
 * it and calls Impl. For the overload taking a callback, Impl's answer goes back through the
 * responder to the proxy, which decodes it and calls the callback. The assertions that follow
 * expect this to finish before the proxy call returns. The recorded message lets later tests
 * replay or damage the proxy's exact bytes against the stub directly.
 */
package org.chromium.device.mojom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.common.mojom.Time;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Calls through Geolocation's proxy reach its stub, which calls the implementation and sends the reply back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeolocationTest {

    /** The implementation behind the stub: records calls and answers with a fixed position. */
    private static final class Impl implements Geolocation {
        /**
         * One entry per one-way call, in arrival order, so a test can check both how many calls
         * arrived and which argument each carried.
         */
        final List<Boolean> highAccuracy = new ArrayList<>();
        int queries;

        @Override
        public void a(boolean highAccuracyValue) {
            highAccuracy.add(highAccuracyValue);
        }

        @Override
        public void a(QueryNextPositionResponse callback) {
            queries++;
            // Answers at once through the callback, so the reply is encoded and sent back while
            // the proxy call is still running.
            callback.call(position());
        }
    }

    /** Stands between proxy and stub: keeps the last message the proxy sent, then passes it on. */
    private static final class Wire implements MessageReceiverWithResponder {
        final MessageReceiverWithResponder target;
        Message last;

        Wire(MessageReceiverWithResponder target) {
            this.target = target;
        }

        @Override
        public boolean accept(Message message) {
            // Stored before forwarding, so the message is kept even when the stub refuses it.
            last = message;
            return target.accept(message);
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            last = message;
            return target.acceptWithResponder(message, responder);
        }

        @Override
        public void close() {
        }
    }

    /**
     * Builds the reply value. Impl and the assertions each call it, so the decoded reply is
     * compared with a separately built object that must be equal field by field.
     */
    static Geoposition position() {
        Geoposition position = new Geoposition();
        position.a = true;
        position.b = 48.8566;
        position.c = 2.3522;
        position.d = 35.0;
        position.e = 5.0;
        position.i = new Time();
        position.i.a = 1_600_000_000_000L;
        position.k = "";
        return position;
    }

    private final Impl impl = new Impl();
    /**
     * Instance fields are rebuilt for each test, in this order, because each link needs the one it
     * forwards to: stub over impl, wire over stub, proxy over wire.
     */
    private final Interface.Stub<Geolocation> stub = Geolocation.MANAGER.buildStub(null, impl);
    private final Wire wire = new Wire(stub);
    private final Geolocation.Proxy proxy = Geolocation.MANAGER.buildProxy(null, wire);

    @Test
    public void queryThroughProxyReachesImplementationAndItsReplyTheCallback() {
        List<Geoposition> replies = new ArrayList<>();

        proxy.a(new Geolocation.QueryNextPositionResponse() {
            @Override
            public void call(Geoposition position) {
                replies.add(position);
            }
        });

        assertEquals(1, impl.queries);
        assertEquals(1, replies.size());
        // Comparing against a freshly built position means every field set in position(),
        // including the nested Time, must survive encoding and decoding.
        assertEquals(position(), replies.get(0));
        assertEquals(48.8566, replies.get(0).b, 0.0);
        assertEquals(1_600_000_000_000L, replies.get(0).i.a);
    }

    @Test
    public void oneWayCallReachesImplementation() {
        proxy.a(true);
        proxy.a(false);

        assertEquals(2, impl.highAccuracy.size());
        assertTrue(impl.highAccuracy.get(0));
        assertFalse(impl.highAccuracy.get(1));
    }

    @Test
    public void malformedMessageIsRefusedWithoutCallingImplementation() {
        proxy.a(true);
        ByteBuffer data = wire.last.getData();
        // Cut the parameters off after the header: their struct no longer fits.
        ByteBuffer truncated = data.duplicate();
        // Working on a duplicate leaves the recorded message's own limit untouched.
        truncated.limit(data.limit() - 8);

        // slice() starts at position 0 but resets the byte order to big-endian. Copying the
        // original order back keeps the header readable, so only the shortened parameters cause
        // the refusal.
        assertFalse(stub.accept(new Message(truncated.slice().order(data.order()), new ArrayList<>())));
        // Still one entry, from the proxy call at the start of the test: the refused copy never
        // reached Impl.
        assertEquals(1, impl.highAccuracy.size());
    }

    @Test
    public void messageWithResponseFlagIsNotTakenAsOneWay() {
        proxy.a(new Geolocation.QueryNextPositionResponse() {
            @Override
            public void call(Geoposition position) {
            }
        });
        Message request = wire.last;

        // A message that expects a reply is refused by the one-way entry point.
        assertFalse(stub.accept(request));
        // queries stays at 1, the count from the proxy call itself, so the refused replay invoked
        // nothing.
        assertEquals(1, impl.queries);
    }
}
