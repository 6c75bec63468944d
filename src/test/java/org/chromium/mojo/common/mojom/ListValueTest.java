/*
 * Round-trips ListValue holding Value unions of seven variants, including a nested DictionaryValue
 * map and a nested ListValue. It also checks that a union whose size field has been overwritten is
 * refused. value() builds each union through one setter call, so every element holds a single
 * variant, and which() must report that variant's tag after decoding.
 */
package org.chromium.mojo.common.mojom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Unions in arrays and maps: ListValue and DictionaryValue carrying Values of every kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListValueTest {

    /**
     * Turns a setter call into an expression, so each array element can be written inline with the
     * Consumer choosing the variant.
     */
    private static Value value(java.util.function.Consumer<Value> set) {
        Value value = new Value();
        set.accept(value);
        return value;
    }

    private static ListValue list() {
        DictionaryValue dictionary = new DictionaryValue();
        dictionary.a = new HashMap<>();
        // A character outside ASCII checks that strings inside map values come back intact.
        dictionary.a.put("name", value(v -> v.setStringValue("caf\u00e9")));
        dictionary.a.put("count", value(v -> v.setIntValue(-7)));
        ListValue inner = new ListValue();
        // A list nested in the list, holding only a NullValue variant, so even a variant with no
        // payload must keep its tag through the round trip.
        inner.a = new Value[] {value(v -> v.setNullValue(new NullValue()))};

        ListValue list = new ListValue();
        list.a = new Value[] {
                value(v -> v.setBoolValue(true)),
                value(v -> v.setIntValue(123456)),
                value(v -> v.setDoubleValue(2.5)),
                value(v -> v.setStringValue("text")),
                value(v -> v.setBinaryValue(new byte[] {1, 2, 3})),
                value(v -> v.setDictionaryValue(dictionary)),
                value(v -> v.setListValue(inner)),
        };
        return list;
    }

    @Test
    public void unionsOfEveryKindReadBackEqual() {
        ListValue sent = list();

        ListValue read = ListValue.a(new Decoder(sent.serialize(null)));

        assertEquals(sent, read);
        // Seven elements out, in the same order as they went in, so each index below refers to the
        // variant set at that position.
        assertEquals(7, read.a.length);
        assertEquals(Value.Tag.BoolValue, read.a[0].which());
        assertEquals(123456, read.a[1].getIntValue());
        assertEquals(2.5, read.a[2].getDoubleValue(), 0.0);
        assertEquals("text", read.a[3].getStringValue());
        assertArrayEquals(new byte[] {1, 2, 3}, read.a[4].getBinaryValue());
        assertEquals("caf\u00e9", read.a[5].getDictionaryValue().a.get("name").getStringValue());
        assertEquals(-7, read.a[5].getDictionaryValue().a.get("count").getIntValue());
        assertEquals(Value.Tag.NullValue, read.a[6].getListValue().a[0].which());
    }

    @Test
    public void emptyListReadsBackEmpty() {
        ListValue sent = new ListValue();
        sent.a = new Value[0];

        ListValue read = ListValue.a(new Decoder(sent.serialize(null)));

        assertEquals(0, read.a.length);
        // A null decoder gives null back, not an exception.
        assertNull(ListValue.a((Decoder) null));
    }

    @Test
    public void unionWithWrongSizeIsRefused() {
        ByteBuffer data = list().serialize(null).getData();
        // The list struct points at its array of unions; the first union's size field follows the array header.
        int array = 8 + (int) data.getLong(8);
        // 24 replaces the size that serialize wrote for the union, so decoding has to throw.
        data.putInt(array + 8, 24);

        assertThrows(DeserializationException.class,
                () -> ListValue.a(new Decoder(new Message(data, new ArrayList<>()))));
    }
}
