/*
 * Defines a nano-protobuf message carrying two 64-bit ids and a URL string, and reports its type
 * bounds through getMinType and getMaxType. A caller fills the public fields and calls writeTo,
 * whose byte count must equal what computeSerializedSize returns; mergeFrom reads the same field
 * numbers back. Fields holding zero or an empty string are skipped on write, so reading into a
 * freshly cleared instance gives them back as their defaults.
 */
package com.yy.ankaio.mobsrvpb.cast.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageNano;

import java.io.IOException;

public interface Videocheck {

    public static final class PDynamicSnapshotUrlUnicast extends
            EntMessageNano {

        //消息类型 标识符
        //消息类型最小值
        public static final int min = 2;
        //消息类型最大值
        public static final int max = 3229;
        //消息类型默认值
        public static final int none = 0;

        private static volatile PDynamicSnapshotUrlUnicast[] _emptyArray;
        /**
         * Double-checked locking: the volatile field lets later callers skip the lock, and every
         * caller receives the same shared zero-length array.
         */
        public static PDynamicSnapshotUrlUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PDynamicSnapshotUrlUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }
        public PDynamicSnapshotUrlUnicast() {
            clear();
        }
        /**
         * Sets both ids to zero and the URL to an empty string, then returns this for chaining;
         * the constructor relies on it so dynamicSnapshotUrl starts non-null.
         */
        public PDynamicSnapshotUrlUnicast clear() {
            resid = 0L;
            uid = 0L;
            dynamicSnapshotUrl = "";
            cachedSize = -1;
            return this;
        }
        public long resid;
        public long uid;
        public String dynamicSnapshotUrl;
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Field 1 is a varint: resid 5 costs one tag byte plus one value byte, while a
            // negative value takes ten value bytes.
            if (this.resid != 0L) {
                output.writeInt64(1, this.resid);
            }
            if (this.uid != 0L) {
                output.writeInt64(2, this.uid);
            }
            if (!this.dynamicSnapshotUrl.equals("")) {
                output.writeString(3, this.dynamicSnapshotUrl);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each condition here must match the one in writeTo, or the computed size disagrees
            // with the bytes written.
            if (this.resid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.resid);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.uid);
            }
            if (!this.dynamicSnapshotUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.dynamicSnapshotUrl);
            }
            return size;
        }
        @Override
        public PDynamicSnapshotUrlUnicast mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits plus the wire type: 8 is field
                // 1 varint, 16 field 2 varint, 26 field 3 length-delimited; tag 0 means the input
                // is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are skipped; a false return, for an end-group tag,
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.resid = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 26: {
                        this.dynamicSnapshotUrl = input.readString();
                        break;
                    }
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }
    }


}
