/*
 * Defines nano-protobuf message classes for fetching a list of recommended users: an empty
 * request, a response with a status code, a message, repeated user entries and a total, and the
 * user entry itself. The response and the user entry write only fields that differ from their
 * cleared defaults. computeSerializedSize adds up those same fields, so the size matches the bytes
 * that writeTo produces. mergeFrom reads tags until the input ends, fills known fields and skips
 * the rest. The request and the response report their min and max constants as Uint32 values.
 */
package com.yy.sv.recommend.biz.bean.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageNano;

import java.io.IOException;

/**
 * The interface declares no methods; it only groups the static message classes, which can be built
 * without any outer instance.
 */
public interface RecommendBiz {
    public final static class RecommendUserInfoListReq
            extends EntMessageNano {

        /**
         * Shared zero-length array built on first use; volatile so the double-checked lock in
         * emptyArray publishes it to other threads.
         */
        private static volatile RecommendUserInfoListReq[] _emptyArray;
        public static final int none = 0;
        /**
         * The request and response share the same max value but differ in min, 1 here and 2 in the
         * response; getMinType and getMaxType return these as Uint32.
         */
        public static final int min = 1;
        public static final int max = 1894;

        public static RecommendUserInfoListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecommendUserInfoListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecommendUserInfoListReq() {
            clear();
        }

        /**
         * There are no fields to reset; setting cachedSize to -1 marks the cached size as stale,
         * so the library recomputes it on the next size query.
         */
        public RecommendUserInfoListReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public RecommendUserInfoListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // No known fields: skip every field until the end or an unparsable tag
            int tag;
            // readTag returns 0 at the end of input, which ends the parse; parseUnknownField skips
            // any other tag, and the loop also stops once that call returns false.
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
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
    public final static class RecommendUserInfoListResp extends EntMessageNano {

        private static volatile RecommendUserInfoListResp[] _emptyArray;
        public static final int none = 0;
        public static final int min = 2;
        public static final int max = 1894;

        public static RecommendUserInfoListResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecommendUserInfoListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * These are wire fields 1 to 4 in declaration order: code and userTotalAmt as int32,
         * message as a string, and recommendUserInfos as repeated embedded messages.
         */
        public int code;

        public String message;

        public RecommendUserInfo[] recommendUserInfos;

        public int userTotalAmt;

        public RecommendUserInfoListResp() {
            clear();
        }

        /**
         * Strings start as "" and the array as the shared empty array, not null; writeTo and
         * computeSerializedSize call message.equals directly, so a null message makes them throw
         * NullPointerException.
         */
        public RecommendUserInfoListResp clear() {
            code = 0;
            message = "";
            recommendUserInfos = RecommendUserInfo.emptyArray();
            userTotalAmt = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their defaults are not written, so a reader that starts from clear()
            // ends up with the same values without them being on the wire.
            if (code != 0) {
                output.writeInt32(1, code);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            // A null array counts as empty, and null entries inside it are skipped, so they are
            // neither written nor counted in the size.
            if (recommendUserInfos != null && recommendUserInfos.length > 0) {
                for (int i = 0; i < recommendUserInfos.length; i++) {
                    RecommendUserInfo element = recommendUserInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (userTotalAmt != 0) {
                output.writeInt32(4, userTotalAmt);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add exactly the fields writeTo writes, under the same conditions, plus the base
            // class size to match super.writeTo; the library caches this in cachedSize and uses it
            // as the length prefix when a message is embedded.
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            if (recommendUserInfos != null && recommendUserInfos.length > 0) {
                for (int i = 0; i < recommendUserInfos.length; i++) {
                    RecommendUserInfo element = recommendUserInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (userTotalAmt != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, userTotalAmt);
            }
            return size;
        }

        @Override
        public RecommendUserInfoListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is the field number shifted left three bits plus the wire type: 8 is field
                // 1 varint, 18 is field 2 length-delimited, 26 is field 3 length-delimited and 32
                // is field 4 varint.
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
                        code = input.readInt32();
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        break;
                    }
                    case 26: {
                        // getRepeatedFieldArrayLength counts the tag-26 entries that follow back
                        // to back and leaves the input where it was; the entries are then appended
                        // to any already parsed rather than replacing them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = recommendUserInfos == null ? 0 : recommendUserInfos.length;
                        RecommendUserInfo[] newArray = new RecommendUserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(recommendUserInfos, 0, newArray, 0, i);
                        }
                        // Example: with 2 entries held and 3 on the wire, newArray has 5 slots;
                        // after copying 2, slots 2 and 3 are read, each followed by readTag to
                        // consume the next tag 26, and slot 4 is read without it so the outer
                        // readTag gets the following field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RecommendUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new RecommendUserInfo();
                        input.readMessage(newArray[i]);
                        recommendUserInfos = newArray;
                        break;
                    }
                    case 32: {
                        userTotalAmt = input.readInt32();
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
     * This entry declares no min or max constants and no type getters, and its tag numbers are its
     * own, so tag 26 here is a single string rather than a repeated message.
     */
    public final static class RecommendUserInfo extends EntMessageNano {

        private static volatile RecommendUserInfo[] _emptyArray;

        public static RecommendUserInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecommendUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * These are wire fields 1 to 7 in declaration order: uid as int64, fansCount and
         * videoCount as int32, and the four strings as length-delimited strings.
         */
        public long uid;

        public String nickName;

        public String avatarUrl;

        public String desc;

        public int fansCount;

        public int videoCount;

        public String iconUrl;

        public RecommendUserInfo() {
            clear();
        }

        /**
         * Every string is reset to "" rather than null, because writeTo compares each one with
         * equals directly.
         */
        public RecommendUserInfo clear() {
            uid = 0;
            nickName = "";
            avatarUrl = "";
            desc = "";
            fansCount = 0;
            videoCount = 0;
            iconUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (uid != 0) {
                output.writeInt64(1, uid);
            }
            if (!nickName.equals("")) {
                output.writeString(2, nickName);
            }
            if (!avatarUrl.equals("")) {
                output.writeString(3, avatarUrl);
            }
            if (!desc.equals("")) {
                output.writeString(4, desc);
            }
            if (fansCount != 0) {
                output.writeInt32(5, fansCount);
            }
            if (videoCount != 0) {
                output.writeInt32(6, videoCount);
            }
            if (!iconUrl.equals("")) {
                output.writeString(7, iconUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            }
            if (!nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nickName);
            }
            if (!avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, avatarUrl);
            }
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, desc);
            }
            if (fansCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, fansCount);
            }
            if (videoCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, videoCount);
            }
            if (!iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, iconUrl);
            }
            return size;
        }

        @Override
        public RecommendUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags pair with fields in order: 8 uid, 18 nickName, 26 avatarUrl, 34 desc, 40
                // fansCount, 48 videoCount, 58 iconUrl; if a field appears more than once, the
                // last value read replaces the earlier ones.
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
                        uid = input.readInt64();
                        break;
                    }
                    case 18: {
                        nickName = input.readString();
                        break;
                    }
                    case 26: {
                        avatarUrl = input.readString();
                        break;
                    }
                    case 34: {
                        desc = input.readString();
                        break;
                    }
                    case 40: {
                        fansCount = input.readInt32();
                        break;
                    }
                    case 48: {
                        videoCount = input.readInt32();
                        break;
                    }
                    case 58: {
                        iconUrl = input.readString();
                        break;
                    }
                }
            }
        }
    }

}
