/*
 * The test checks that EntMessageBuilder, given a message's default instance, builds a new object
 * of that message's own type. It does not return the default instance itself. The test message
 * Empty answers only the two dynamicMethod requests it handles.
 */
package com.garvato.core.ent.protos;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;

public class EntMessageLiteTest {

    /** The least a lite message has: no fields, a new mutable instance on request. */
    static class Empty extends EntMessageLite {
        static final Empty DEFAULT_INSTANCE = new Empty();

        @Override
        protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // NEW_MUTABLE_INSTANCE gives a fresh Empty. IS_INITIALIZED returns DEFAULT_INSTANCE, a
            // non-null value; every other request gets null.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Empty();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                default:
                    return null;
            }
        }

        /**
         * Empty has no fields, so there is nothing to write, its size is 0, it has no type range
         * and its string hooks do nothing.
         */
        @Override public void writeTo(CodedOutputStream output) { }
        @Override public int getSerializedSize() { return 0; }
        @Override public Uint32 getMaxType() { return null; }
        @Override public Uint32 getMinType() { return null; }
        @Override public void toString(ByteString bs) { }
        @Override public void unString(ByteString bs) { }
    }

    @Test
    public void aBuilderMadeFromTheDefaultInstanceBuildsANewMessageOfItsType() {
        EntMessageLite built = new EntMessageLite.EntMessageBuilder(Empty.DEFAULT_INSTANCE).build();

        assertTrue(built instanceof Empty);
        // assertNotSame rules out a builder that simply hands back the default instance it was
        // given.
        assertNotSame(Empty.DEFAULT_INSTANCE, built);
    }
}
