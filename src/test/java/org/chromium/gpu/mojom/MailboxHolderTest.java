/*
 * Round-trips MailboxHolder through serialize and decode, then checks what the codec refuses.
 * Outgoing, it must reject a fixed-size array of the wrong length. Incoming, it must reject a null
 * required pointer or a cut-off buffer. holder() builds a new value on each call, so a test can
 * alter the value or its bytes without affecting other tests.
 */
package org.chromium.gpu.mojom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.SerializationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Scalars, a fixed-size array and nested structs through MailboxHolder's own encode and decode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MailboxHolderTest {

    private static MailboxHolder holder() {
        MailboxHolder holder = new MailboxHolder();
        holder.mailbox = new Mailbox();
        holder.mailbox.data = new byte[16];
        for (int i = 0; i < 16; i++) {
            // i * 7 + 1 gives 1, 8, 15 and so on up to 106: sixteen distinct bytes, so a swapped
            // or shifted element breaks the array comparison.
            holder.mailbox.data[i] = (byte) (i * 7 + 1);
        }
        holder.syncToken = new SyncToken();
        holder.syncToken.verified = true;
        holder.syncToken.namespaceId = 3;
        // 0x1234567890 needs more than 32 bits and -42 is negative, so together they catch a value
        // narrowed to an int or losing its sign.
        holder.syncToken.commandBufferId = 0x1234567890L;
        holder.syncToken.releaseCount = -42L;
        holder.value = 0x0DE1;
        return holder;
    }

    @Test
    public void nestedStructsWithScalarsAndFixedArrayReadBackEqual() {
        MailboxHolder sent = holder();
        Message message = sent.serialize(null);

        MailboxHolder read = MailboxHolder.decode(new Decoder(message));

        // A distinct but equal object with an equal hash shows that decode built new instances and
        // that equals and hashCode agree on them.
        assertNotSame(sent, read);
        assertEquals(sent, read);
        assertEquals(sent.hashCode(), read.hashCode());
        assertArrayEquals(sent.mailbox.data, read.mailbox.data);
        assertEquals(0x1234567890L, read.syncToken.commandBufferId);
        assertEquals(-42L, read.syncToken.releaseCount);
        assertEquals(0x0DE1, read.value);
    }

    @Test
    public void fixedArrayOfWrongLengthIsNotEncoded() {
        MailboxHolder holder = holder();
        // 15 bytes where 16 are used everywhere else: serialize has to throw rather than pad or
        // cut the array.
        holder.mailbox.data = new byte[15];

        assertThrows(SerializationException.class, () -> holder.serialize(null));
    }

    @Test
    public void missingNonNullableStructIsRefused() {
        Message message = holder().serialize(null);
        ByteBuffer data = message.getData();
        // The mailbox pointer sits at offset 8 of the holder; a zero pointer is a null struct.
        data.putLong(8, 0L);

        // Decoding has to throw rather than hand back a holder whose mailbox is null.
        assertThrows(DeserializationException.class,
                () -> MailboxHolder.decode(new Decoder(new Message(data, new ArrayList<>()))));
    }

    @Test
    public void truncatedMessageIsRefused() {
        Message message = holder().serialize(null);
        ByteBuffer data = message.getData();
        // Dropping the last 8 bytes leaves too little data for the struct, so decoding has to
        // throw instead of reading past the limit.
        data.limit(data.limit() - 8);

        assertThrows(DeserializationException.class,
                () -> MailboxHolder.decode(new Decoder(new Message(data, new ArrayList<>()))));
    }
}
