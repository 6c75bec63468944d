/*
 * Defines the protocol-buffer nano messages for a video upload exchange: four request and response
 * pairs, plus the nested Video, MobileInfo, LocationInfo and Item records they carry.
 * PUploadVideoReq embeds one of each of the first three, PPublishReportReq embeds a MobileInfo,
 * and PGetBs2FileNameAndTokenResp holds a repeated list of Item. Every class has a constructor
 * that calls clear to set defaults, and a mergeFrom that reads tags until the end of input. Each
 * class that declares fields overrides computeSerializedSize and writeTo, and both skip the same
 * default-valued fields. The request and response classes also report a fixed min and max pair
 * through getMinType and getMaxType.
 */
package com.obmevel.camera.upload.reqresp.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageNano;

import java.io.IOException;

/**
 * Serves as a namespace only. Types declared inside an interface are implicitly public and static,
 * so callers refer to them as SvUpload.Video, SvUpload.MobileInfo and so on, with no outer
 * instance.
 */
public interface SvUpload {
    /**
     * Response with two int32 fields, duration as field 1 and white as field 2. getMinType reports
     * 8 for it, and getMaxType reports 1895.
     */
    final class PGetVideoMaxDurationResp extends EntMessageNano {
        /** duration */
        public int         duration;
        /** white */
        public int         white;
        public static final int none = 0;
        /**
         * Shared by all eight request and response classes in this interface. Only min differs
         * between them, and it runs from 1 to 8.
         */
        public static final int max  = 1895;
        /** GetVideoMaxDurationResp */
        public static final int min  = 8;

        /**
         * Volatile so that the double-checked lazy initialisation in emptyArray publishes the
         * finished array to other threads. It stays null until the first call.
         */
        private static volatile PGetVideoMaxDurationResp[] _emptyArray;

        /**
         * Returns one shared zero-length array and creates it on the first call. The second null
         * check inside the lock stops two racing threads from each allocating an array. A
         * zero-length array has no elements to change, so one instance can serve every caller.
         */
        public static PGetVideoMaxDurationResp[] emptyArray() {
            if (_emptyArray == null) {
                // Locks on the library-wide lazy-init lock used by nano messages, not on this
                // class.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetVideoMaxDurationResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from the defaults set by clear, so a fresh instance writes none of its own fields
         * and only the superclass part is encoded.
         */
        public PGetVideoMaxDurationResp() {
            clear();
        }

        @Override
        public Uint32 getMinType() {
            // Wraps min (8) as an unsigned 32-bit value; getMaxType below wraps 1895 the same way.
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Resets both fields to zero, the value writeTo omits. It sets cachedSize to -1 to mark
         * any size computed for the old contents as unset, and returns this so calls can chain.
         * mergeFrom never clears first, so reusing an instance for a new message needs clear
         * before parsing.
         */
        public PGetVideoMaxDurationResp clear() {
            duration = 0;
            white = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
            // Zero is skipped on output. A reader that does not see field 1 keeps its cleared
            // default of 0, so the round trip still yields 0, but a receiver cannot tell an
            // explicit zero from an unset value.
            if (this.duration != 0) {
                // Writes tag byte 8 (field 1 << 3, wire type 0) followed by a varint. Duration 60
                // takes 2 bytes and 300 takes 3. A negative value takes 11, because int32 is
                // sign-extended to a 10-byte varint.
                output.writeInt32(1, this.duration);
            }
            if (this.white != 0) {
                output.writeInt32(2, this.white);
            }
            // The superclass part is written after this message's own fields, and
            // computeSerializedSize also starts from the superclass size, so both methods cover
            // the same bytes.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo condition for condition. When a message is embedded through
            // writeMessage, this size becomes its length prefix, and a field counted in one method
            // but not the other would make that prefix disagree with the bytes written.
            int size = super.computeSerializedSize();
            if (this.duration != 0) {
                // Example: duration 60 with white 0 gives 1 tag byte + 1 value byte = 2, plus
                // whatever the superclass adds.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.duration);
            }
            if (this.white != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.white);
            }
            return size;
        }

        @Override
        public PGetVideoMaxDurationResp mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            // Overwrites the matching field for each tag read. A field that appears twice keeps
            // its last value, and fields absent from the input keep whatever they held before the
            // call.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input or of the current nested-message
                    // limit, which ends parsing normally.
                    case 0:
                        return this;
                    // 8 is field 1 with varint wire type (1 << 3 | 0); the 16 below is field 2 (2
                    // << 3 | 0).
                    case 8:
                        this.duration = input.readInt32();
                        break;
                    case 16:
                        this.white = input.readInt32();
                        break;
                    default:
                        // Any other tag is passed to parseUnknownField, which skips its value and
                        // discards it. For a tag it cannot skip past, such as an end-group marker,
                        // it returns false, and parsing stops with the fields read so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Request with no fields of its own, and min is 7. It overrides neither writeTo nor
     * computeSerializedSize, so its encoded form is whatever the superclass produces.
     */
    final class PGetVideoMaxDurationReq extends EntMessageNano {
        public static final int none = 0;
        public static final int max  = 1895;
        /** GetVideoMaxDurationReq */
        public static final int min  = 7;

        private static volatile PGetVideoMaxDurationReq[] _emptyArray;

        public static PGetVideoMaxDurationReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetVideoMaxDurationReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PGetVideoMaxDurationReq() {
            // Runs clear only to reset cachedSize, since there are no fields to default.
            clear();
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public PGetVideoMaxDurationReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public PGetVideoMaxDurationReq mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            // Every non-zero tag falls to the default branch. It is either skipped and dropped or
            // ends parsing, so any body is accepted and none of it is kept.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Response carrying an int32 code as field 1 and two strings, message as field 2 and videoid
     * as field 3. Its min is 6.
     */
    final class PPublishReportResp extends EntMessageNano {
        /** code */
        public int         code;
        /** message */
        public String      message;
        /** videoid */
        public String      videoid;
        public static final int none = 0;
        public static final int max  = 1895;
        /** PublishReportResp */
        public static final int min  = 6;

        private static volatile PPublishReportResp[] _emptyArray;

        public static PPublishReportResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPublishReportResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PPublishReportResp() {
            clear();
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Strings default to empty, not null. writeTo and computeSerializedSize call equals on
         * them, so assigning null to a string field makes both throw NullPointerException.
         */
        public PPublishReportResp clear() {
            code = 0;
            message = "";
            videoid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            // An empty string is omitted like a zero int, so an empty message and an absent one
            // read back the same.
            if (!this.message.equals("")) {
                // Written as tag 18 (2 << 3 | 2, length-delimited), then a varint byte length,
                // then the UTF-8 bytes. For example, message "ok" costs 1 + 1 + 2 = 4 bytes.
                output.writeString(2, this.message);
            }
            if (!this.videoid.equals("")) {
                output.writeString(3, this.videoid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                // The length counts UTF-8 bytes, not chars. A two-character string whose
                // characters each take 3 UTF-8 bytes costs 1 + 1 + 6 = 8.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (!this.videoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.videoid);
            }
            return size;
        }

        @Override
        public PPublishReportResp mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    // 18 and 26 are fields 2 and 3 with wire type 2; readString decodes the
                    // length-prefixed UTF-8 bytes into a new String.
                    case 18:
                        this.message = input.readString();
                        break;
                    case 26:
                        this.videoid = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Request pairing a videoid string (field 1) with an optional nested MobileInfo (field 2). Its
     * min is 5.
     */
    final class PPublishReportReq extends EntMessageNano {
        /** videoid */
        public String          videoid;
        /** 手机信息 */
        public MobileInfo      mobileInfo;
        public static final int none = 0;
        public static final int max  = 1895;
        /** PublishReportReq */
        public static final int min  = 5;

        private static volatile PPublishReportReq[] _emptyArray;

        public static PPublishReportReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPublishReportReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PPublishReportReq() {
            clear();
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * mobileInfo resets to null, which means absent: writeTo and computeSerializedSize then
         * skip field 2 entirely and write no empty nested message.
         */
        public PPublishReportReq clear() {
            videoid = "";
            mobileInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
            if (!this.videoid.equals("")) {
                output.writeString(1, this.videoid);
            }
            if (this.mobileInfo != null) {
                // Writes tag 18, then the nested message's size as a varint, then its bytes. The
                // nano writer takes that size from the nested object's cached size, which
                // computeSerializedSize on this message refreshes. Size this message after the
                // last change to mobileInfo and before writing it, or the length prefix will not
                // match the bytes.
                output.writeMessage(2, this.mobileInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.videoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.videoid);
            }
            if (this.mobileInfo != null) {
                // Adds tag, length varint and nested size. A MobileInfo with only app 1 has a
                // nested size of 2, so it adds 1 + 1 + 2 = 4 here.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.mobileInfo);
            }
            return size;
        }

        @Override
        public PPublishReportReq mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 as a string and 18 is field 2 as a nested message, both wire
                    // type 2.
                    case 10:
                        this.videoid = input.readString();
                        break;
                    case 18:
                        // Creates the nested instance only when field 2 is first seen. If field 2
                        // appears again, or mobileInfo was already set before parsing, readMessage
                        // merges into the existing object and does not replace it.
                        if (this.mobileInfo == null) {
                            this.mobileInfo = new MobileInfo();
                        }
                        input.readMessage(this.mobileInfo);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Response with int32 code, strings message and videoid, and two int64 values, resid (field 4)
     * and uploadedStatus (field 5). Its min is 4.
     */
    final class PUploadVideoResp extends EntMessageNano {
        /** code */
        public int         code;
        /** message */
        public String      message;
        /** videoid */
        public String      videoid;
        /** 创建记录id */
        public long        resid;
        /** 上传状态 */
        public long        uploadedStatus;
        public static final int none     = 0;
        public static final int max      = 1895;
        /** UploadVideoResp */
        public static final int min      = 4;

        private static volatile PUploadVideoResp[] _emptyArray;

        public static PUploadVideoResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUploadVideoResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PUploadVideoResp() {
            clear();
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Resets all five fields to their omitted defaults, empty strings and zeros, so a cleared
         * response writes nothing of its own.
         */
        public PUploadVideoResp clear() {
            code = 0;
            message = "";
            videoid = "";
            resid = 0L;
            uploadedStatus = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if (!this.videoid.equals("")) {
                output.writeString(3, this.videoid);
            }
            if (this.resid != 0L) {
                // int64 values are varint encoded under tag 32 (4 << 3 | 0); resid 1000000 takes 1
                // tag byte and 3 value bytes.
                output.writeInt64(4, this.resid);
            }
            if (this.uploadedStatus != 0L) {
                output.writeInt64(5, this.uploadedStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if (!this.videoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.videoid);
            }
            if (this.resid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.resid);
            }
            if (this.uploadedStatus != 0L) {
                // uploadedStatus 1 costs 2 bytes (tag 40, value 1), and any negative long costs
                // 11.
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.uploadedStatus);
            }
            return size;
        }

        @Override
        public PUploadVideoResp mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 18:
                        this.message = input.readString();
                        break;
                    case 26:
                        this.videoid = input.readString();
                        break;
                    // 32 and 40 are fields 4 and 5 with varint wire type, read as full 64-bit
                    // values.
                    case 32:
                        this.resid = input.readInt64();
                        break;
                    case 40:
                        this.uploadedStatus = input.readInt64();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Request made only of three optional nested messages: Video (field 1), MobileInfo (field 2)
     * and LocationInfo (field 3). Its min is 3.
     */
    final class PUploadVideoReq extends EntMessageNano {
        /** 视频 */
        public Video           video;
        /** 手机信息 */
        public MobileInfo      mobileInfo;
        /** 位置信息 */
        public LocationInfo    locationInfo;
        public static final int none = 0;
        public static final int max  = 1895;
        /** UploadVideoReq */
        public static final int min  = 3;

        private static volatile PUploadVideoReq[] _emptyArray;

        public static PUploadVideoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUploadVideoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PUploadVideoReq() {
            clear();
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        /**
         * Drops the references to the nested objects rather than clearing them, so objects used by
         * an earlier request are left as they were.
         */
        public PUploadVideoReq clear() {
            video = null;
            mobileInfo = null;
            locationInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
            // Each nested message is written only when non-null. A non-null but cleared nested
            // message is still written as its tag and length prefix, which is 2 bytes when the
            // nested body is empty.
            if (this.video != null) {
                output.writeMessage(1, this.video);
            }
            if (this.mobileInfo != null) {
                output.writeMessage(2, this.mobileInfo);
            }
            if (this.locationInfo != null) {
                output.writeMessage(3, this.locationInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.video != null) {
                // Example: a Video whose only set field is videoid "v1" has a nested size of 1 + 1
                // + 2 = 4. Here it therefore adds 1 + 1 + 4 = 6, superclass bytes aside.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.video);
            }
            if (this.mobileInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.mobileInfo);
            }
            if (this.locationInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.locationInfo);
            }
            return size;
        }

        @Override
        public PUploadVideoReq mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Fields 1 to 3 all use wire type 2, hence tags 10, 18 and 26. Each nested
                    // object is allocated the first time its tag is seen and merged into after
                    // that.
                    case 10:
                        if (this.video == null) {
                            this.video = new Video();
                        }
                        input.readMessage(this.video);
                        break;
                    case 18:
                        if (this.mobileInfo == null) {
                            this.mobileInfo = new MobileInfo();
                        }
                        input.readMessage(this.mobileInfo);
                        break;
                    case 26:
                        if (this.locationInfo == null) {
                            this.locationInfo = new LocationInfo();
                        }
                        input.readMessage(this.locationInfo);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Nested record of five optional strings, numbered 1 to 5 in declaration order. Unlike the
     * request and response classes, it does not override getMinType or getMaxType.
     */
    final class LocationInfo extends EntMessageNano {
        /** location */
        public String location;
        /** province */
        public String province;
        /** city */
        public String city;
        /** district */
        public String district;
        /** street */
        public String street;
        
        private static volatile LocationInfo[] _emptyArray;

        public static LocationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocationInfo() {
            clear();
        }

        /**
         * Resetting all five strings to empty marks them absent on output. It also keeps the
         * equals calls in writeTo and computeSerializedSize from meeting null.
         */
        public LocationInfo clear() {
        	location = "";
        	province = "";
        	city = "";
        	district = "";
        	street = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Only non-empty strings are written, each as its own length-delimited field. A
            // LocationInfo with just city "X" writes 3 bytes: tag 26, length 1 and one byte.
            if (!this.location.equals("")) {
                output.writeString(1, this.location);
            }
            if (!this.province.equals("")) {
                output.writeString(2, this.province);
            }
            if (!this.city.equals("")) {
                output.writeString(3, this.city);
            }
            if (!this.district.equals("")) {
                output.writeString(4, this.district);
            }
            if (!this.street.equals("")) {
                output.writeString(5, this.street);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.location.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.location);
            }
            if (!this.province.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.province);
            }
            if (!this.city.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.city);
            }
            if (!this.district.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.district);
            }
            if (!this.street.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.street);
            }
            return size;
        }

        @Override
        public LocationInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // Tags 10, 18, 26, 34 and 42 are fields 1 to 5 with wire type 2, each computed as
                // (field << 3) | 2.
                case 0:
                    return this;
                case 10:
                    this.location = input.readString();
                    break;
                case 18:
                    this.province = input.readString();
                    break;
                case 26:
                    this.city = input.readString();
                    break;
                case 34:
                    this.district = input.readString();
                    break;
                case 42:
                    this.street = input.readString();
                    break;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                }
            }
        }
    }
    
    /**
     * Nested record of two int32 values, app and os (fields 1 and 2), followed by six strings in
     * fields 3 to 8. Both PUploadVideoReq and PPublishReportReq embed it.
     */
    final class MobileInfo extends EntMessageNano {
        /** app */
        public int               app;
        /** os */
        public int               os;
        /** machine */
        public String            machine;
        /** osVersion */
        public String            osVersion;
        /** imei */
        public String            imei;
        /** guid */
        public String            guid;
        /** hdid */
        public String            hdid;
        /** appVersion */
        public String            appVersion;

        private static volatile MobileInfo[] _emptyArray;

        public static MobileInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MobileInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MobileInfo() {
            clear();
        }

        /**
         * Sets the ints to 0 and the six strings to empty; all eight values are the ones writeTo
         * leaves out.
         */
        public MobileInfo clear() {
            app = 0;
            os = 0;
            machine = "";
            osVersion = "";
            imei = "";
            guid = "";
            hdid = "";
            appVersion = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
            // A zero app or os is never written, so after a round trip a receiver sees 0 whether
            // it was set to 0 or never set.
            if (this.app != 0) {
                output.writeInt32(1, this.app);
            }
            if (this.os != 0) {
                output.writeInt32(2, this.os);
            }
            if (!this.machine.equals("")) {
                output.writeString(3, this.machine);
            }
            if (!this.osVersion.equals("")) {
                output.writeString(4, this.osVersion);
            }
            if (!this.imei.equals("")) {
                output.writeString(5, this.imei);
            }
            if (!this.guid.equals("")) {
                output.writeString(6, this.guid);
            }
            if (!this.hdid.equals("")) {
                output.writeString(7, this.hdid);
            }
            if (!this.appVersion.equals("")) {
                output.writeString(8, this.appVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: app 1, os 2 and osVersion "14", with the other strings empty, add (1 + 1) +
            // (1 + 1) + (1 + 1 + 2) = 8 bytes.
            if (this.app != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.app);
            }
            if (this.os != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.os);
            }
            if (!this.machine.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.machine);
            }
            if (!this.osVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.osVersion);
            }
            if (!this.imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.imei);
            }
            if (!this.guid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.guid);
            }
            if (!this.hdid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.hdid);
            }
            if (!this.appVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.appVersion);
            }
            return size;
        }

        @Override
        public MobileInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 and 16 are varint fields 1 and 2. From 26 to 66 the tags step by 8,
                    // because each string field number is one higher and the tag is (n << 3) | 2.
                    case 8:
                        this.app = input.readInt32();
                        break;
                    case 16:
                        this.os = input.readInt32();
                        break;
                    case 26:
                        this.machine = input.readString();
                        break;
                    case 34:
                        this.osVersion = input.readString();
                        break;
                    case 42:
                        this.imei = input.readString();
                        break;
                    case 50:
                        this.guid = input.readString();
                        break;
                    case 58:
                        this.hdid = input.readString();
                        break;
                    case 66:
                        this.appVersion = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * The largest record here, with twenty fields numbered 1 to 20 in declaration order and
     * strings and int32 values interleaved. PUploadVideoReq embeds it as field 1.
     */
    final class Video extends EntMessageNano {
        /** 视频ID */
        public String            videoid;
        /** 视频地址 */
        public String            resurl;
        /** 封面地址 */
        public String            snapshoturl;
        /** 分辨率 */
        public String            dpi;
        /** 视频时长 */
        public int               duration;
        /** 视频大小 */
        public int               size;
        /** 视频描述 */
        public String            resdesc;
        /** 视频类型 */
        public int               videoType;
        /** 资源类型 */
        public int               resourceType;
        /** 视频上传对象扩展信息 */
        public String            uploadExtendInfo;
        /** 视频md5值 */
        public String            videoMd5Value;
        /** 动态封面图序号 */
        public int               dynamicSnapshotIndex;
        /** 水印标志 */
        public int               hasWatermark;
        /** 视频统计信息 */
        public String            statExtendInfo;
        /** 游戏视频编辑信息 */
        public String            gameDetail;
        /** 视频模板id */
        public int               materialId;
        /** 素材类型 */
        public String            materialType;
        /** 视频录制脚本描述 */
        public String            createScripts;
        /** 视频校验值 */
        public String            validateMd5;
        /** 视频草稿id */
        public int               videoLocalDraftId;

        private static volatile Video[] _emptyArray;

        public static Video[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Video[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Video() {
            clear();
        }

        /**
         * Every string goes to empty and every int to 0, so a cleared Video encodes to nothing of
         * its own. This must happen before writeTo can run, because each string is tested with
         * equals.
         */
        public Video clear() {
            videoid = "";
            resurl = "";
            snapshoturl = "";
            dpi = "";
            duration = 0;
            size = 0;
            resdesc = "";
            videoType = 0;
            resourceType = 0;
            uploadExtendInfo = "";
            videoMd5Value = "";
            dynamicSnapshotIndex = 0;
            hasWatermark = 0;
            statExtendInfo = "";
            gameDetail = "";
            materialId = 0;
            materialType = "";
            createScripts = "";
            validateMd5 = "";
            videoLocalDraftId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
            if (!this.videoid.equals("")) {
                output.writeString(1, this.videoid);
            }
            if (!this.resurl.equals("")) {
                output.writeString(2, this.resurl);
            }
            if (!this.snapshoturl.equals("")) {
                output.writeString(3, this.snapshoturl);
            }
            if (!this.dpi.equals("")) {
                output.writeString(4, this.dpi);
            }
            // Int fields are written only when non-zero; duration 15 adds tag 40 and one value
            // byte.
            if (this.duration != 0) {
                output.writeInt32(5, this.duration);
            }
            if (this.size != 0) {
                output.writeInt32(6, this.size);
            }
            if (!this.resdesc.equals("")) {
                output.writeString(7, this.resdesc);
            }
            if (this.videoType != 0) {
                output.writeInt32(8, this.videoType);
            }
            if (this.resourceType != 0) {
                output.writeInt32(9, this.resourceType);
            }
            if (!this.uploadExtendInfo.equals("")) {
                output.writeString(10, this.uploadExtendInfo);
            }
            if (!this.videoMd5Value.equals("")) {
                output.writeString(11, this.videoMd5Value);
            }
            if (this.dynamicSnapshotIndex != 0) {
                output.writeInt32(12, this.dynamicSnapshotIndex);
            }
            if (this.hasWatermark != 0) {
                output.writeInt32(13, this.hasWatermark);
            }
            if (!this.statExtendInfo.equals("")) {
                output.writeString(14, this.statExtendInfo);
            }
            if (!this.gameDetail.equals("")) {
                output.writeString(15, this.gameDetail);
            }
            // Field 16 is the first whose tag no longer fits in one byte: 16 << 3 | 0 = 128 needs
            // a two-byte varint, so materialId 5 costs 3 bytes, not 2.
            if (this.materialId != 0) {
                output.writeInt32(16, this.materialId);
            }
            if (!this.materialType.equals("")) {
                output.writeString(17, this.materialType);
            }
            if (!this.createScripts.equals("")) {
                output.writeString(18, this.createScripts);
            }
            if (!this.validateMd5.equals("")) {
                output.writeString(19, this.validateMd5);
            }
            if (this.videoLocalDraftId != 0) {
                output.writeInt32(20, this.videoLocalDraftId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The running total is a local named size, like the field. Every field read below goes
            // through this., which is why this.size at field 6 means the stored video value and
            // not the total. Dropping that prefix would test and add the total instead.
            int size = super.computeSerializedSize();
            if (!this.videoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.videoid);
            }
            if (!this.resurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.resurl);
            }
            if (!this.snapshoturl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.snapshoturl);
            }
            if (!this.dpi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.dpi);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.duration);
            }
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.size);
            }
            if (!this.resdesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.resdesc);
            }
            if (this.videoType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.videoType);
            }
            if (this.resourceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.resourceType);
            }
            if (!this.uploadExtendInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.uploadExtendInfo);
            }
            if (!this.videoMd5Value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.videoMd5Value);
            }
            if (this.dynamicSnapshotIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.dynamicSnapshotIndex);
            }
            if (this.hasWatermark != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.hasWatermark);
            }
            if (!this.statExtendInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.statExtendInfo);
            }
            if (!this.gameDetail.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.gameDetail);
            }
            if (this.materialId != 0) {
                // Counts the same two-byte tag as writeTo, so the size matches the 3 bytes written
                // for a small materialId.
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.materialId);
            }
            if (!this.materialType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.materialType);
            }
            if (!this.createScripts.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.createScripts);
            }
            if (!this.validateMd5.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.validateMd5);
            }
            if (this.videoLocalDraftId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(20, this.videoLocalDraftId);
            }
            return size;
        }

        @Override
        public Video mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.videoid = input.readString();
                        break;
                    case 18:
                        this.resurl = input.readString();
                        break;
                    case 26:
                        this.snapshoturl = input.readString();
                        break;
                    case 34:
                        this.dpi = input.readString();
                        break;
                    // 40 and 48 are varint fields 5 and 6, and 58 is field 7 as a string. Gaps
                    // between case values come from the wire type bits, not from skipped field
                    // numbers.
                    case 40:
                        this.duration = input.readInt32();
                        break;
                    case 48:
                        this.size = input.readInt32();
                        break;
                    case 58:
                        this.resdesc = input.readString();
                        break;
                    case 64:
                        this.videoType = input.readInt32();
                        break;
                    case 72:
                        this.resourceType = input.readInt32();
                        break;
                    case 82:
                        this.uploadExtendInfo = input.readString();
                        break;
                    case 90:
                        this.videoMd5Value = input.readString();
                        break;
                    case 96:
                        this.dynamicSnapshotIndex = input.readInt32();
                        break;
                    case 104:
                        this.hasWatermark = input.readInt32();
                        break;
                    case 114:
                        this.statExtendInfo = input.readString();
                        break;
                    case 122:
                        this.gameDetail = input.readString();
                        break;
                    // 128 is 16 << 3 | 0. readTag returns the decoded varint, so the two-byte tag
                    // still compares as one int.
                    case 128:
                        this.materialId = input.readInt32();
                        break;
                    // 138, 146 and 154 are fields 17 to 19 as strings (n << 3 | 2), and 160 below
                    // is field 20 as a varint.
                    case 138:
                        this.materialType = input.readString();
                        break;
                    case 146:
                        this.createScripts = input.readString();
                        break;
                    case 154:
                        this.validateMd5 = input.readString();
                        break;
                    case 160:
                        this.videoLocalDraftId = input.readInt32();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }

    /**
     * Response with int32 code, string message, a repeated nested Item list as field 3 and string
     * videoid as field 4. Its min is 2.
     */
    final class PGetBs2FileNameAndTokenResp extends EntMessageNano {
        /** code */
        public int            code;
        /** message */
        public String         message;
        /** item */
        public Item[]         item;
        /** videoid */
        public String         videoid;
        public static final int none = 0;
        public static final int max = 1895;
        /** GetBs2FileNameAndTokenResp */
        public static final int min = 2;

        private static volatile PGetBs2FileNameAndTokenResp[] _emptyArray;

        public static PGetBs2FileNameAndTokenResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetBs2FileNameAndTokenResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PGetBs2FileNameAndTokenResp() {
            clear();
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public PGetBs2FileNameAndTokenResp clear() {
            code = 0;
            message = "";
            // item starts as the shared zero-length array, not null, so callers can read its
            // length directly. writeTo and computeSerializedSize also accept a null array and
            // write nothing for it.
            item = Item.emptyArray();
            videoid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // Each non-null element is written as its own field-3 entry with tag 26 and a length
            // prefix, so element order is kept. Null slots are skipped, so a reader gets a shorter
            // list without them.
            if ((this.item != null) && (this.item.length > 0)) {
                for (int i = 0; i < this.item.length; ++i) {
                    Item element = this.item[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!this.videoid.equals("")) {
                output.writeString(4, this.videoid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            if ((this.item != null) && (this.item.length > 0)) {
                // Example: two items that each hold only fileName "a" have a nested size of 3, so
                // each adds 1 + 1 + 3 = 5, for 10 in all.
                for (int i = 0; i < this.item.length; ++i) {
                    Item element = this.item[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (!this.videoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.videoid);
            }
            return size;
        }

        @Override
        public PGetBs2FileNameAndTokenResp mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 18:
                        this.message = input.readString();
                        break;
                    case 26: {
                        // getRepeatedFieldArrayLength counts how many consecutive field-3 entries
                        // start here, including the one whose tag was just read. It then rewinds
                        // the input so the loop below can read those entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // New entries are appended after any items already held, so merging twice
                        // accumulates items and does not replace them.
                        int i = (this.item == null) ? 0 : this.item.length;
                        Item[] newArray = new Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.item, 0, newArray, 0, i);
                        }
                        // Worked case: item holds 1 element and 2 consecutive entries arrive. i
                        // starts at 1 and newArray has 3 slots. The loop reads slot 1 and consumes
                        // the next tag 26, then the last entry goes into slot 2 below.
                        for (; i < (newArray.length - 1); ++i) {
                            newArray[i] = new Item();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final entry is read outside the loop with no readTag after it. The
                        // tag that follows belongs to the outer switch, and the outer loop reads
                        // it.
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        // The field is switched to the new array only after every entry has been
                        // read; if readMessage throws first, item still refers to the old array.
                        this.item = newArray;
                        break;
                    }
                    case 34:
                        this.videoid = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Nested pair of strings, fileName (field 1) and token (field 2). As a static nested class
         * it can be created without a response instance, which mergeFrom above relies on.
         */
        final public static class Item extends EntMessageNano {
            /** fileName */
            public String            fileName;
            /** token */
            public String            token;
                                     
            /**
             * This shared empty array is separate from the one held by the enclosing response, and
             * the response's clear uses this one to default its list.
             */
            private static volatile Item[] _emptyArray;

            public static Item[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Item() {
                clear();
            }

            /**
             * Both strings reset to empty, so an Item fresh from the constructor writes no fields
             * of its own.
             */
            public Item clear() {
                fileName = "";
                token = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                 throws IOException {
                // An Item with both strings empty is still written by the enclosing response. It
                // costs only the tag and a zero length there, superclass bytes aside.
                if (!this.fileName.equals("")) {
                    output.writeString(1, this.fileName);
                }
                if (!this.token.equals("")) {
                    output.writeString(2, this.token);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!this.fileName.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.fileName);
                }
                if (!this.token.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.token);
                }
                return size;
            }

            @Override
            public Item mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // 10 and 18 are fields 1 and 2 with wire type 2; any other tag is skipped
                        // or ends this item's parsing at its length limit.
                        case 10:
                            this.fileName = input.readString();
                            break;
                        case 18:
                            this.token = input.readString();
                            break;
                        default:
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }
        }
    }

    /**
     * Request carrying one string, videoid, as field 1. Its min is 1, the lowest in this
     * interface.
     */
    final class PGetBs2FileNameAndTokenReq extends EntMessageNano {
        /** videoid */
        public String videoid;

        public static final int none = 0;
        public static final int max = 1895;
        /** GetBs2FileNameAndTokenReq */
        public static final int min = 1;

        private static volatile PGetBs2FileNameAndTokenReq[] _emptyArray;

        public static PGetBs2FileNameAndTokenReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetBs2FileNameAndTokenReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PGetBs2FileNameAndTokenReq() {
            clear();
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        public PGetBs2FileNameAndTokenReq clear() {
            // videoid goes to empty, not null, because writeTo calls equals on it before writing.
            videoid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
            // An empty videoid writes nothing, so the body holds only superclass output. videoid
            // "v9" writes 4 bytes: tag 10, length 2 and two bytes.
            if (!this.videoid.equals("")) {
                output.writeString(1, this.videoid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.videoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.videoid);
            }
            return size;
        }

        @Override
        public PGetBs2FileNameAndTokenReq mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
            // Reads field 1 from tag 10 and skips every other tag. A repeated field 1 leaves the
            // last value read.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.videoid = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }
    }
}
