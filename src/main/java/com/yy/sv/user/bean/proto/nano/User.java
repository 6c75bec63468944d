/*
 * Defines protobuf-nano message classes for a user service: request/response pairs, the UserInfo
 * record with a nested CertInfo, and a one-flag UserSetting. A caller fills the public fields and
 * then serializes. computeSerializedSize sums exactly the bytes that writeTo emits; writeTo writes
 * fields in ascending field-number order, skips default values, and lets the EntMessageNano base
 * class write last. mergeFrom reads tag after tag until the input ends. It overwrites scalars,
 * merges into singular sub-messages and appends to repeated fields. The only state shared across
 * instances is a per-class zero-length array that emptyArray creates lazily under the library's
 * lock. Every request and response class also carries min/max constants, which getMinType and
 * getMaxType return as Uint32.
 */
package com.yy.sv.user.bean.proto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageNano;

import java.io.IOException;

/**
 * Groups every message class as a nested type. Classes nested in an interface are implicitly
 * public and static, so callers reach them as User.CertInfo and so on without any enclosing
 * instance.
 */
public interface User {
    /**
     * Message with an icon URL string as field 1, a description string as field 2 and an int32 id
     * as field 3. UserInfo carries one as its field 8, and each CertInfo is also encoded as a
     * length-prefixed record inside it.
     */
    final class CertInfo extends EntMessageNano {
        /**
         * Holds the zero-length array handed out by emptyArray. It is volatile so that the
         * double-checked initialization below publishes the created array to other threads.
         */
        private static volatile CertInfo[] _emptyArray;
        public String description;
        public String iconUrl;
        public int id;

        /**
         * Returns one shared zero-length array, created on first call. The unlocked null check
         * keeps later calls lock-free, and the second check inside the lock stops two racing
         * threads from each creating an array. Since the array has no slots, handing the same
         * instance to every caller cannot mix their data.
         */
        public static CertInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CertInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Routes construction through clear, so a fresh instance already holds the defaults that
         * writeTo treats as absent and its string fields are not null.
         */
        public CertInfo() {
            clear();
        }

        /**
         * Resets every field to its protobuf default and sets cachedSize to -1, so a size computed
         * from earlier contents is not reused for the reset object. Returns this so calls can be
         * chained.
         */
        public CertInfo clear() {
            this.iconUrl = "";
            this.description = "";
            this.id = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits each field only when it differs from its default, in field-number order. A
         * CertInfo with all defaults therefore writes no bytes of its own. The string checks call
         * equals, so iconUrl and description must not be null when this runs.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.iconUrl.equals("")) {
                output.writeString(1, this.iconUrl);
            }
            if (!this.description.equals("")) {
                output.writeString(2, this.description);
            }
            if (this.id != 0) {
                output.writeInt32(3, this.id);
            }
            // The base class writes after every declared field. computeSerializedSize begins its
            // sum from the base class so that both methods cover the same bytes.
            super.writeTo(output);
        }

        /**
         * Has to mirror writeTo exactly, with the same conditions, field numbers and types. A
         * length prefix computed from this value for an enclosing message would otherwise disagree
         * with the bytes actually written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.iconUrl);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.description);
            }
            // Returning here gives the same result as adding the last field and falling through. A
            // field added after id would need this early return turned into an addition.
            if (this.id != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.id);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of the input. A tag is the field number
         * shifted left three bits plus the wire type: 10 is (1 << 3) | 2 for length-delimited
         * field 1, 18 is field 2 length-delimited, and 24 is (3 << 3) | 0 for varint field 3. If
         * the same field appears twice, the later value wins.
         */
        public CertInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.iconUrl = input.readString();
                } else if (tag == 18) {
                    this.description = input.readString();
                } else if (tag == 24) {
                    this.id = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request with a 64-bit uid as field 1 and int32 offset and count as fields 2 and 3. Its wire
     * layout and code match GetFollowListReq; only the min constant differs.
     */
    final class GetFansListReq extends EntMessageNano {
        private static volatile GetFansListReq[] _emptyArray;
        /**
         * getMaxType and getMinType return these same values, but as literals rather than reads of
         * these fields, so editing a constant does not change what those methods return.
         */
        public static final int max = 1892;
        public static final int min = 15;
        public static final int none = 0;
        public int count;
        public int offset;
        public long uid;

        public static GetFansListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFansListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFansListReq() {
            clear();
        }

        /**
         * Zero is the default for all three numbers, so after clear a writeTo call produces only
         * what the base class adds.
         */
        public GetFansListReq clear() {
            this.uid = 0;
            this.offset = 0;
            this.count = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A zero offset or count is not written, so on the receiving side an explicit 0 and an
         * omitted field cannot be told apart.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.offset != 0) {
                output.writeInt32(2, this.offset);
            }
            if (this.count != 0) {
                output.writeInt32(3, this.count);
            }
            super.writeTo(output);
        }

        /**
         * Counts the same three optional varint fields that writeTo emits. computeInt64Size covers
         * the one-byte tag plus the value's varint length, for example 3 bytes for uid 300.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.offset);
            }
            if (this.count != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            }
            return size;
        }

        /**
         * All three fields are varints: 8 is uid as field 1, 16 is offset as field 2 and 24 is
         * count as field 3. Each later occurrence replaces the earlier value.
         */
        public GetFansListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.uid = input.readInt64();
                } else if (tag == 16) {
                    this.offset = input.readInt32();
                } else if (tag == 24) {
                    this.count = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (15) as an unsigned 32-bit Uint32. The pair of values from getMinType and
         * getMaxType is what distinguishes this class from the other requests and responses here.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(15);
        }

        /**
         * Returns the same 1892 as the max constant; every request and response class in this file
         * shares that max value.
         */
        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Response carrying an int32 code (field 1), a message string (field 2) and any number of
     * UserInfo records (field 3). Its layout matches GetFollowListResp.
     */
    final class GetFansListResp extends EntMessageNano {
        private static volatile GetFansListResp[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 16;
        public static final int none = 0;
        public int code;
        public String message;
        /**
         * After clear this holds the shared empty UserInfo array rather than null. writeTo and
         * computeSerializedSize still accept null here and skip null elements.
         */
        public UserInfo[] userInfos;

        public static GetFansListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFansListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFansListResp() {
            clear();
        }

        public GetFansListResp clear() {
            this.code = 0;
            this.message = "";
            this.userInfos = UserInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A negative code is written as a sign-extended ten-byte varint, and computeInt32Size
            // counts the same ten bytes, so both methods stay consistent for any int value.
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // Each non-null element becomes its own field-3 record with a length prefix. Null
            // slots are dropped, so an array of {a, null, b} reaches the reader as two records.
            if (this.userInfos != null && this.userInfos.length > 0) {
                for (int i = 0; i < this.userInfos.length; i++) {
                    UserInfo element = this.userInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            // Counts the same non-null elements that writeTo emits. computeMessageSize includes
            // the tag byte and the length prefix of each record as well as its contents.
            if (this.userInfos != null && this.userInfos.length > 0) {
                for (int i = 0; i < this.userInfos.length; i++) {
                    UserInfo element = this.userInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tag 8 is code, 18 is message and 26 is one length-delimited UserInfo. UserInfo records
         * are appended to the existing array, so merging into an object that already holds entries
         * keeps them ahead of the new ones.
         */
        public GetFansListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 26) {
                    int i;
                    // getRepeatedFieldArrayLength counts the run of consecutive field-3 records,
                    // beginning with the one whose tag was just read. arrayLength is therefore at
                    // least 1, and the final slot filled after the loop always exists.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    if (this.userInfos == null) {
                        i = 0;
                    } else {
                        i = this.userInfos.length;
                    }
                    // For example, two existing elements plus three incoming records give a
                    // five-slot array, and the arraycopy keeps the old elements in slots 0 and 1.
                    UserInfo[] newArray = new UserInfo[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.userInfos, 0, newArray, 0, i);
                    }
                    // After each record except the last, readTag consumes the tag of the next
                    // record in the counted run. The last record is read without it, so that the
                    // outer loop's readTag fetches whatever tag follows. In the example, slots 2
                    // and 3 are filled here and slot 4 below.
                    while (i < newArray.length - 1) {
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new UserInfo();
                    input.readMessage(newArray[i]);
                    // The field is replaced only after every record has been read. If readMessage
                    // throws partway, userInfos still holds the previous array.
                    this.userInfos = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (16) as Uint32. With getMaxType this yields the pair of values for this
         * response.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(16);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Request with the same uid/offset/count layout as GetFansListReq; only its min constant of 13
     * is different.
     */
    final class GetFollowListReq extends EntMessageNano {
        private static volatile GetFollowListReq[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 13;
        public static final int none = 0;
        public int count;
        public int offset;
        public long uid;

        public static GetFollowListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFollowListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFollowListReq() {
            clear();
        }

        public GetFollowListReq clear() {
            this.uid = 0;
            this.offset = 0;
            this.count = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Omits zero values just as GetFansListReq does, so an all-default request writes nothing
         * of its own.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.offset != 0) {
                output.writeInt32(2, this.offset);
            }
            if (this.count != 0) {
                output.writeInt32(3, this.count);
            }
            super.writeTo(output);
        }

        /**
         * Each present field costs a one-byte tag plus its varint. For uid 1, offset 0 and count
         * 20 that is 2 + 0 + 2 = 4 bytes before the base class's share.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.offset);
            }
            if (this.count != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            }
            return size;
        }

        /**
         * Varint tags 8, 16 and 24 map to uid, offset and count. The last occurrence of any of
         * them wins.
         */
        public GetFollowListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.uid = input.readInt64();
                } else if (tag == 16) {
                    this.offset = input.readInt32();
                } else if (tag == 24) {
                    this.count = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (13) as Uint32; the max matches every other class here.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(13);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Response with code, message and repeated UserInfo as fields 1 to 3, byte-for-byte the same
     * layout as GetFansListResp.
     */
    final class GetFollowListResp extends EntMessageNano {
        private static volatile GetFollowListResp[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 14;
        public static final int none = 0;
        public int code;
        public String message;
        public UserInfo[] userInfos;

        public static GetFollowListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFollowListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFollowListResp() {
            clear();
        }

        public GetFollowListResp clear() {
            this.code = 0;
            this.message = "";
            // Uses UserInfo's shared empty array, so a cleared response never allocates for its
            // list.
            this.userInfos = UserInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // Null entries in userInfos are skipped; the list as received may be shorter than this
            // array.
            if (this.userInfos != null && this.userInfos.length > 0) {
                for (int i = 0; i < this.userInfos.length; i++) {
                    UserInfo element = this.userInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            // Must skip the same null entries that writeTo skips, or the size would count records
            // that are never written.
            if (this.userInfos != null && this.userInfos.length > 0) {
                for (int i = 0; i < this.userInfos.length; i++) {
                    UserInfo element = this.userInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads code, message and appended UserInfo records. A new list is built only when a
         * field-3 run arrives.
         */
        public GetFollowListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 26) {
                    int i;
                    // Counts the run of adjacent field-3 records starting with the current one;
                    // records separated by another field form separate runs, and each run grows
                    // the array again.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    if (this.userInfos == null) {
                        i = 0;
                    } else {
                        i = this.userInfos.length;
                    }
                    UserInfo[] newArray = new UserInfo[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.userInfos, 0, newArray, 0, i);
                    }
                    // Between records, readTag discards the next record's tag, which is already
                    // known to be 26 from the count. The final record is left for the outer loop
                    // to handle.
                    while (i < newArray.length - 1) {
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new UserInfo();
                    input.readMessage(newArray[i]);
                    this.userInfos = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (14) as Uint32.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(14);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Request carrying a list of 64-bit ids as repeated field 1. It is written unpacked, but
     * mergeFrom also accepts the packed form.
     */
    final class GetUserInfoReq extends EntMessageNano {
        private static volatile GetUserInfoReq[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 5;
        public static final int none = 0;
        public long[] uids;

        public static GetUserInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserInfoReq() {
            clear();
        }

        public GetUserInfoReq clear() {
            // Starts from the library's shared empty long array instead of null, so a cleared
            // request writes no id records.
            this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes every element as its own tag-8 varint record, zeros included, because only the
         * array as a whole is checked. For example, {5, 0} writes two records.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A null or empty array adds nothing beyond the base class's share.
            if (this.uids == null || this.uids.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.uids.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
            }
            // Each unpacked element costs its varint bytes plus one tag byte, since tag 8 fits in
            // a single byte. For {1, 300} that is 1 + 2 data bytes plus 2 tag bytes, 5 in total.
            return size + dataSize + (this.uids.length * 1);
        }

        public GetUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is the unpacked form, one varint per record. It is handled with the same
                // count-then-read pattern as the repeated message fields, and new ids are appended
                // after existing ones.
                if (tag == 8) {
                    int i;
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    if (this.uids == null) {
                        i = 0;
                    } else {
                        i = this.uids.length;
                    }
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    // readTag between values drops the repeated tag 8 of the next record in the
                    // run; the last value is read after the loop without it.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                } else if (tag == 10) {
                    // Packed encoding: count the values first, then rewind and read them.
                    int limit = input.pushLimit(input.readRawVarint32());
                    // Tag 10 is field 1 with wire type 2. The readRawVarint32 length just read
                    // became a temporary limit on the input, and limit keeps the previous one for
                    // popLimit.
                    int arrayLength2 = 0;
                    int startPos = input.getPosition();
                    // The counting pass decodes each varint only to count it. A block of the three
                    // bytes for 1 and 300 yields arrayLength2 = 2.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength2++;
                    }
                    // Going back to the block start lets the second pass decode the same values
                    // into the correctly sized array.
                    input.rewindToPosition(startPos);
                    // Packed values are appended after any ids already present, just as in the
                    // unpacked branch.
                    int i2 = this.uids == null ? 0 : this.uids.length;
                    long[] newArray2 = new long[(i2 + arrayLength2)];
                    if (i2 != 0) {
                        System.arraycopy(this.uids, 0, newArray2, 0, i2);
                    }
                    // No readTag between values here, because packed values sit back to back
                    // without tags. A zero-length block leaves the same ids in a new array.
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readInt64();
                        i2++;
                    }
                    this.uids = newArray2;
                    // Restoring the outer limit lets the enclosing loop read the tags that follow
                    // the packed block.
                    input.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (5) as Uint32.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(5);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Response with code, message and repeated UserInfo in fields 1 to 3. It has the same layout
     * as the list responses, with the array named userInfoList.
     */
    final class GetUserInfoResp extends EntMessageNano {
        private static volatile GetUserInfoResp[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 6;
        public static final int none = 0;
        public int code;
        public String message;
        public UserInfo[] userInfoList;

        public static GetUserInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserInfoResp() {
            clear();
        }

        public GetUserInfoResp clear() {
            this.code = 0;
            this.message = "";
            // Shares UserInfo's empty array, so clearing never leaves this list null.
            this.userInfoList = UserInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // Writes one field-3 record per non-null element and skips null slots.
            if (this.userInfoList != null && this.userInfoList.length > 0) {
                for (int i = 0; i < this.userInfoList.length; i++) {
                    UserInfo element = this.userInfoList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            // Sizes only the non-null elements, matching what writeTo emits.
            if (this.userInfoList != null && this.userInfoList.length > 0) {
                for (int i = 0; i < this.userInfoList.length; i++) {
                    UserInfo element = this.userInfoList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Same decoding as the list responses: 8, 18 and 26 map to code, message and one appended
         * UserInfo.
         */
        public GetUserInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 26) {
                    int i;
                    // The count covers only the adjacent run of tag-26 records, so arrayLength is
                    // at least 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    if (this.userInfoList == null) {
                        i = 0;
                    } else {
                        i = this.userInfoList.length;
                    }
                    UserInfo[] newArray = new UserInfo[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.userInfoList, 0, newArray, 0, i);
                    }
                    // The loop fills all but the last new slot and consumes the following tag
                    // after each; the slot after the loop takes the final record.
                    while (i < newArray.length - 1) {
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new UserInfo();
                    input.readMessage(newArray[i]);
                    this.userInfoList = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (6) as Uint32.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(6);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Request holding one 64-bit uid as field 1.
     */
    final class GetUserSettingReq extends EntMessageNano {
        private static volatile GetUserSettingReq[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 3;
        public static final int none = 0;
        public long uid;

        public static GetUserSettingReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserSettingReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserSettingReq() {
            clear();
        }

        public GetUserSettingReq clear() {
            this.uid = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero uid is omitted, so an all-default request carries no field of its own.
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        /**
         * One tag byte plus the uid's varint length when it is nonzero. A negative uid costs ten
         * varint bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        /**
         * Only tag 8 is handled; any other tag goes to parseUnknownField.
         */
        public GetUserSettingReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.uid = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (3) as Uint32.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(3);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Response with code, message and one optional UserSetting as field 3.
     */
    final class GetUserSettingResp extends EntMessageNano {
        private static volatile GetUserSettingResp[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 4;
        public static final int none = 0;
        public int code;
        public String message;
        /**
         * Null means absent: clear sets it to null, writeTo and computeSerializedSize skip it, and
         * mergeFrom creates it on first use.
         */
        public UserSetting userSetting;

        public static GetUserSettingResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserSettingResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserSettingResp() {
            clear();
        }

        public GetUserSettingResp clear() {
            this.code = 0;
            this.message = "";
            this.userSetting = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // An empty but non-null UserSetting is still written, as a field-3 record of length
            // zero, so the reader gets a non-null object.
            if (this.userSetting != null) {
                output.writeMessage(3, this.userSetting);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            // computeMessageSize for an empty UserSetting is 2 bytes: one tag byte and one length
            // byte of 0.
            if (this.userSetting != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.userSetting);
            }
            return size;
        }

        public GetUserSettingResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 26) {
                    // The existing instance is reused, so a second field-3 record merges into the
                    // first rather than replacing it. A later record without field 1 leaves an
                    // earlier true in place.
                    if (this.userSetting == null) {
                        this.userSetting = new UserSetting();
                    }
                    input.readMessage(this.userSetting);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (4) as Uint32.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(4);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Request whose only field is a UserSetting message as field 1, tag 10.
     */
    final class SetUserSettingReq extends EntMessageNano {
        private static volatile SetUserSettingReq[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 1;
        public static final int none = 0;
        public UserSetting userSetting;

        public static SetUserSettingReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserSettingReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetUserSettingReq() {
            clear();
        }

        public SetUserSettingReq clear() {
            this.userSetting = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With userSetting null the request carries no field of its own.
            if (this.userSetting != null) {
                output.writeMessage(1, this.userSetting);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counts the tag, the length prefix and the nested message's own size.
            if (this.userSetting != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.userSetting);
            }
            return size;
        }

        public SetUserSettingReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 length-delimited. It merges into the existing UserSetting,
                // creating one only when none is held.
                if (tag == 10) {
                    if (this.userSetting == null) {
                        this.userSetting = new UserSetting();
                    }
                    input.readMessage(this.userSetting);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (1), the smallest min in this file, as Uint32.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Response with code, message and an optional UserSetting as field 3, the same shape as
     * GetUserSettingResp.
     */
    final class SetUserSettingResp extends EntMessageNano {
        private static volatile SetUserSettingResp[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 2;
        public static final int none = 0;
        public int code;
        public String message;
        public UserSetting userSetting;

        public static SetUserSettingResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserSettingResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetUserSettingResp() {
            clear();
        }

        public SetUserSettingResp clear() {
            this.code = 0;
            this.message = "";
            this.userSetting = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // Written whenever non-null, even if every field inside is at its default.
            if (this.userSetting != null) {
                output.writeMessage(3, this.userSetting);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            // The early return is equivalent to adding the message size as the last term.
            if (this.userSetting != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.userSetting);
            }
            return size;
        }

        public SetUserSettingResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 26) {
                    // Reusing an existing UserSetting means repeated field-3 records are merged
                    // together, not replaced.
                    if (this.userSetting == null) {
                        this.userSetting = new UserSetting();
                    }
                    input.readMessage(this.userSetting);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (2) as Uint32.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(2);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Request carrying a single UserInfo as field 1, tag 10.
     */
    final class UpdateUserInfoReq extends EntMessageNano {
        private static volatile UpdateUserInfoReq[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 11;
        public static final int none = 0;
        public UserInfo userInfo;

        public static UpdateUserInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateUserInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateUserInfoReq() {
            clear();
        }

        public UpdateUserInfoReq clear() {
            this.userInfo = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the nested UserInfo with a length prefix; a null userInfo leaves the request
            // without a field of its own.
            if (this.userInfo != null) {
                output.writeMessage(1, this.userInfo);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize asks the nested UserInfo for its own size, which covers all eighteen
         * of its fields.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.userInfo);
            }
            return size;
        }

        public UpdateUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Creates the UserInfo only on first use; later field-1 records merge into it
                    // field by field.
                    if (this.userInfo == null) {
                        this.userInfo = new UserInfo();
                    }
                    input.readMessage(this.userInfo);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (11) as Uint32.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(11);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * Response with code, message and an optional UserInfo as field 3.
     */
    final class UpdateUserInfoResp extends EntMessageNano {
        private static volatile UpdateUserInfoResp[] _emptyArray;
        public static final int max = 1892;
        public static final int min = 12;
        public static final int none = 0;
        public int code;
        public String message;
        public UserInfo userInfo;

        public static UpdateUserInfoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateUserInfoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateUserInfoResp() {
            clear();
        }

        public UpdateUserInfoResp clear() {
            this.code = 0;
            this.message = "";
            this.userInfo = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // Null userInfo is omitted; an empty non-null one is still written as a zero-length
            // record.
            if (this.userInfo != null) {
                output.writeMessage(3, this.userInfo);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            // Counts the nested UserInfo, including its tag and length prefix, only when it is
            // present.
            if (this.userInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.userInfo);
            }
            return size;
        }

        public UpdateUserInfoResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                } else if (tag == 18) {
                    this.message = input.readString();
                } else if (tag == 26) {
                    // Merges into an existing UserInfo, so a later record updates only the fields
                    // it actually contains.
                    if (this.userInfo == null) {
                        this.userInfo = new UserInfo();
                    }
                    input.readMessage(this.userInfo);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Wraps min (12) as Uint32.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(12);
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1892);
        }
    }

    /**
     * User record with eighteen fields. They are declared here alphabetically but numbered on the
     * wire 1 to 18, in the order clear, writeTo and mergeFrom handle them, from uid to fansCount.
     */
    final class UserInfo extends EntMessageNano {
        private static volatile UserInfo[] _emptyArray;
        public int area;
        public String avatarUrl;
        public String birthday;
        /**
         * The only nested message field (number 8). Null means absent, and mergeFrom creates it
         * when a field-8 record arrives.
         */
        public CertInfo certInfo;
        public int city;
        public int fansCount;
        public int followCount;
        public String hdAvatarUrl;
        public long imid;
        public String location;
        public String nickName;
        public int province;
        public int sex;
        public String sign;
        public long uid;
        public String waterMarkThumbUrl;
        public String waterMarkThumbUrlRight;
        public String waterMarkUrl;

        public static UserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserInfo() {
            clear();
        }

        /**
         * Resets the fifteen strings to "", the numbers to 0 and certInfo to null. Without this,
         * writeTo's equals checks would meet null strings on a fresh instance.
         */
        public UserInfo clear() {
            this.uid = 0;
            this.imid = 0;
            this.nickName = "";
            this.avatarUrl = "";
            this.hdAvatarUrl = "";
            this.sex = 0;
            this.sign = "";
            this.certInfo = null;
            this.birthday = "";
            this.area = 0;
            this.province = 0;
            this.city = 0;
            this.location = "";
            this.waterMarkUrl = "";
            this.waterMarkThumbUrl = "";
            this.waterMarkThumbUrlRight = "";
            this.followCount = 0;
            this.fansCount = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits only non-default fields, in field-number order. A UserInfo with only uid set
         * writes just the tag byte and the uid's varint, before the base class's share.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0) {
                output.writeInt64(1, this.uid);
            }
            if (this.imid != 0) {
                output.writeInt64(2, this.imid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(3, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(4, this.avatarUrl);
            }
            if (!this.hdAvatarUrl.equals("")) {
                output.writeString(5, this.hdAvatarUrl);
            }
            if (this.sex != 0) {
                output.writeInt32(6, this.sex);
            }
            if (!this.sign.equals("")) {
                output.writeString(7, this.sign);
            }
            // A non-null CertInfo is written even when all its own fields are defaults, as a
            // zero-length record.
            if (this.certInfo != null) {
                output.writeMessage(8, this.certInfo);
            }
            if (!this.birthday.equals("")) {
                output.writeString(9, this.birthday);
            }
            if (this.area != 0) {
                output.writeInt32(10, this.area);
            }
            if (this.province != 0) {
                output.writeInt32(11, this.province);
            }
            if (this.city != 0) {
                output.writeInt32(12, this.city);
            }
            if (!this.location.equals("")) {
                output.writeString(13, this.location);
            }
            if (!this.waterMarkUrl.equals("")) {
                output.writeString(14, this.waterMarkUrl);
            }
            if (!this.waterMarkThumbUrl.equals("")) {
                output.writeString(15, this.waterMarkThumbUrl);
            }
            // Field 16 is the first whose tag, (16 << 3) | 2 = 130, needs two varint bytes; from
            // here on each field's tag costs two bytes.
            if (!this.waterMarkThumbUrlRight.equals("")) {
                output.writeString(16, this.waterMarkThumbUrlRight);
            }
            if (this.followCount != 0) {
                output.writeInt32(17, this.followCount);
            }
            if (this.fansCount != 0) {
                output.writeInt32(18, this.fansCount);
            }
            super.writeTo(output);
        }

        /**
         * Must test and count the same eighteen fields that writeTo writes. Each string adds its
         * tag, its length varint and its UTF-8 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.imid != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.imid);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.avatarUrl);
            }
            if (!this.hdAvatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.hdAvatarUrl);
            }
            if (this.sex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.sex);
            }
            if (!this.sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.sign);
            }
            if (this.certInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.certInfo);
            }
            if (!this.birthday.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.birthday);
            }
            if (this.area != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.area);
            }
            if (this.province != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.province);
            }
            if (this.city != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.city);
            }
            if (!this.location.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.location);
            }
            if (!this.waterMarkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.waterMarkUrl);
            }
            if (!this.waterMarkThumbUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.waterMarkThumbUrl);
            }
            if (!this.waterMarkThumbUrlRight.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.waterMarkThumbUrlRight);
            }
            if (this.followCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.followCount);
            }
            // The early return stands in for adding fansCount as the last term.
            if (this.fansCount != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(18, this.fansCount);
            }
            return size;
        }

        /**
         * Dispatches on the full tag value, so field number and wire type must both match. For
         * example, 66 is (8 << 3) | 2 for certInfo, 130 is field 16 length-delimited, and 136 and
         * 144 are varint fields 17 and 18.
         */
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readInt64();
                        break;
                    case 16:
                        this.imid = input.readInt64();
                        break;
                    case 26:
                        this.nickName = input.readString();
                        break;
                    case 34:
                        this.avatarUrl = input.readString();
                        break;
                    case 42:
                        this.hdAvatarUrl = input.readString();
                        break;
                    case 48:
                        this.sex = input.readInt32();
                        break;
                    case 58:
                        this.sign = input.readString();
                        break;
                    case 66:
                        // Reuses an existing CertInfo, so repeated field-8 records are merged into
                        // one object.
                        if (this.certInfo == null) {
                            this.certInfo = new CertInfo();
                        }
                        input.readMessage(this.certInfo);
                        break;
                    case 74:
                        this.birthday = input.readString();
                        break;
                    case 80:
                        this.area = input.readInt32();
                        break;
                    case 88:
                        this.province = input.readInt32();
                        break;
                    case 96:
                        this.city = input.readInt32();
                        break;
                    case 106:
                        this.location = input.readString();
                        break;
                    case 114:
                        this.waterMarkUrl = input.readString();
                        break;
                    case 122:
                        this.waterMarkThumbUrl = input.readString();
                        break;
                    case 130:
                        this.waterMarkThumbUrlRight = input.readString();
                        break;
                    case 136:
                        this.followCount = input.readInt32();
                        break;
                    case 144:
                        this.fansCount = input.readInt32();
                        break;
                    // Tags not listed above, including listed field numbers with another wire
                    // type, are passed on. A false return stops parsing with the fields read so
                    // far.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Message holding one boolean flag as field 1.
     */
    final class UserSetting extends EntMessageNano {
        private static volatile UserSetting[] _emptyArray;
        public boolean downloadPermission;

        public static UserSetting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserSetting() {
            clear();
        }

        public UserSetting clear() {
            this.downloadPermission = false;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only true is written; false is the default, so on the wire a false flag and an
            // absent flag look the same.
            if (this.downloadPermission) {
                output.writeBool(1, this.downloadPermission);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeBoolSize(1, true) is 2 bytes, one for tag 8 and one for the value.
            if (this.downloadPermission) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.downloadPermission);
            }
            return size;
        }

        public UserSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint. readBool yields true for any nonzero varint, and a
                // later record overwrites an earlier one.
                if (tag == 8) {
                    this.downloadPermission = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
