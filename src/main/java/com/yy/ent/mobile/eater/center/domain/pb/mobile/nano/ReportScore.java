/*
 * Defines two nano-protobuf messages, a request carrying four 32-bit counters and a response
 * carrying an int result and a message string, each reporting its own type bounds through
 * getMinType and getMaxType. Both follow the same cycle: clear sets defaults, writeTo emits only
 * non-default fields, computeSerializedSize adds up the same fields under the same tests, and
 * mergeFrom reads tags until the input ends. Zero counters and an empty msg are never written, so
 * a reader cannot tell them apart from fields that were never set.
 */
package com.yy.ent.mobile.eater.center.domain.pb.mobile.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageNano;

import java.io.IOException;

public interface ReportScore {

    /**
     * Request message whose four int32 counters are fields 1 to 4; its min is one below the
     * response's, and both share the same max.
     */
    public static final class SingleReportScoreReq extends
            EntMessageNano {

        //消息类型 标识符
        //消息类型最小值
        public static final int min = 1028;
        //消息类型最大值
        public static final int max = 7122;
        //消息类型默认值
        public static final int none = 0;

        private static volatile SingleReportScoreReq[] _emptyArray;
        /**
         * Lazily creates one shared zero-length array under the library lock; the volatile read
         * lets callers after the first skip synchronization.
         */
        public static SingleReportScoreReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleReportScoreReq[0];
                    }
                }
            }
            return _emptyArray;
        }
        public SingleReportScoreReq() {
            clear();
        }
        /**
         * Resets all four counters to zero and returns this; the constructor calls it, so a new
         * request writes no fields of its own.
         */
        public SingleReportScoreReq clear() {
            total = 0;
            goodNum = 0;
            perfectNum = 0;
            interrupt = 0;
            cachedSize = -1;
            return this;
        }
        public int total;
        public int goodNum;
        public int perfectNum;
        public int interrupt;
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // int32 values go out as varints: total 100 costs one tag byte plus one value byte,
            // but a negative count is sign-extended to ten value bytes.
            if (this.total != 0) {
                output.writeInt32(1, this.total);
            }
            if (this.goodNum != 0) {
                output.writeInt32(2, this.goodNum);
            }
            if (this.perfectNum != 0) {
                output.writeInt32(3, this.perfectNum);
            }
            if (this.interrupt != 0) {
                output.writeInt32(4, this.interrupt);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            // Starts from the superclass size and adds each field under the same non-zero test as
            // writeTo; the two methods must stay in step.
            int size = super.computeSerializedSize();
            if (this.total != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.total);
            }
            if (this.goodNum != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, this.goodNum);
            }
            if (this.perfectNum != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.perfectNum);
            }
            if (this.interrupt != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(4, this.interrupt);
            }
            return size;
        }
        @Override
        public SingleReportScoreReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags 8, 16, 24 and 32 are fields 1 to 4 with varint wire type (field number
                // times eight); tag 0 ends the input and returns the message.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped so added fields from a sender do not break
                        // parsing; a false return, for an end-group tag, stops the loop.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.total = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.goodNum = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.perfectNum = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.interrupt = input.readInt32();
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

    /**
     * Response message holding an int32 result as field 1 and a string msg as field 2.
     */
    public static final class SingleReportScoreResp extends
            EntMessageNano {

        //消息类型 标识符
        //消息类型最小值
        public static final int min = 1029;
        //消息类型最大值
        public static final int max = 7122;
        //消息类型默认值
        public static final int none = 0;

        private static volatile SingleReportScoreResp[] _emptyArray;
        public static SingleReportScoreResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SingleReportScoreResp[0];
                    }
                }
            }
            return _emptyArray;
        }
        public SingleReportScoreResp() {
            clear();
        }
        /**
         * Sets result to zero and msg to an empty string; writeTo and computeSerializedSize call
         * msg.equals, so msg is expected to stay non-null.
         */
        public SingleReportScoreResp clear() {
            result = 0;
            msg = "";
            cachedSize = -1;
            return this;
        }
        public int result;
        public String msg;
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            // msg is written length-prefixed: "ok" costs one tag byte, one length byte and two
            // UTF-8 bytes, four in all.
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.result);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.msg);
            }
            return size;
        }
        @Override
        public SingleReportScoreResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited (2 * 8 + 2);
                // reading a string replaces any earlier msg rather than appending.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.result = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.msg = input.readString();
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
