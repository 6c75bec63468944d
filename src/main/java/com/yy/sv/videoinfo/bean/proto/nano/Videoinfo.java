/*
 * Holds protobuf-nano message classes for video records and for four request/response pairs:
 * records by a list of resids, records by uid with offset and count, a video count by uid, and a
 * create-script string by resid. Each constructor calls clear() to set zero or empty defaults.
 * writeTo skips singular fields still at those defaults, and computeSerializedSize must count
 * exactly the bytes writeTo emits. mergeFrom reads tags until the input ends, appending to arrays
 * and merging into nested messages that already exist. VideoInfo nests User, MusicInfo, CertInfo
 * and arrays of TagInfo and Topic, and both list responses carry VideoInfo arrays.
 */
package com.yy.sv.videoinfo.bean.proto.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageNano;

import java.io.IOException;

/**
 * Serves only as a container: it declares no methods, and each nested class is a public static
 * final message type, so callers name them as Videoinfo.VideoInfo, Videoinfo.User and so on.
 */
public interface Videoinfo {

    /**
     * One video record with 29 fields, numbered 1 to 29 in declaration order on the wire. Scalars
     * and strings are singular, user, musicInfo and certInfo are optional nested messages, and
     * tagInfoList and topics are repeated messages. It is also the element type of the videoInfos
     * arrays in both list responses, so a field change here alters both response formats.
     */
    public static final class VideoInfo extends EntMessageNano {

        /**
         * Lazily created zero-length array handed out by emptyArray(); volatile makes a write by
         * one thread visible to the unlocked first check in other threads.
         */
        private static volatile VideoInfo[] _emptyArray;
        public long resid;
        public long uid;
        public String resUrl;
        public String resDesc;
        public String snapshotUrl;
        public String dynamicSnapshotUrl;
        public String redirectUrl;
        public String dpi;
        public int resourceType;
        public int commentCount;
        public int likeCount;
        public int watchCount;
        public int shareCount;
        public long addTime;
        public boolean online;
        public int materialId;
        public String materialType;
        /**
         * Optional nested message, field 18; null means absent and writeTo then writes nothing for
         * it. After parsing it stays null unless field 18 appeared in the input.
         */
        public User user;
        public MusicInfo musicInfo;
        /**
         * Repeated field 20. clear() sets it to a shared empty array rather than null, but
         * writeTo, computeSerializedSize and mergeFrom still guard against null, so a null
         * assigned here behaves like an empty list.
         */
        public TagInfo[] tagInfoList;
        public Topic[] topics;
        public String snapshotUrlShare;
        public int duration;
        public CertInfo certInfo;
        public String flShotCmd;
        public String flShotIconUrl;
        public int pendingStatus;
        public boolean existCreateScript;
        public String clientExtend;

        /**
         * Returns one shared zero-length VideoInfo array, creating it on first use with
         * double-checked locking on the library's lazy-init lock. One instance can be shared by
         * every caller because a zero-length array has no slots to write.
         */
        public static VideoInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Second check inside the lock: two threads may both pass the first check, and
                    // only the first to take the lock creates the array, so all callers get the
                    // same instance.
                    if (_emptyArray == null) {
                        _emptyArray = new VideoInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so every string starts as "" and every array as an empty array; writeTo
         * calls equals on the strings, so a null left in any string field would throw
         * NullPointerException there.
         */
        public VideoInfo() {
            clear();
        }

        /**
         * Restores every field to its default and returns this, so an instance can be reused for
         * another parse. mergeFrom by itself keeps old values and appends to arrays, so call
         * clear() first when a fresh result is wanted.
         */
        public VideoInfo clear() {
            resid = 0L;
            uid = 0L;
            resUrl = "";
            resDesc = "";
            snapshotUrl = "";
            dynamicSnapshotUrl = "";
            redirectUrl = "";
            dpi = "";
            resourceType = 0;
            commentCount = 0;
            likeCount = 0;
            watchCount = 0;
            shareCount = 0;
            addTime = 0L;
            online = false;
            materialId = 0;
            materialType = "";
            user = null;
            musicInfo = null;
            // Uses the shared empty arrays, not null, so clearing allocates nothing; mergeFrom
            // later replaces the reference with a new array instead of writing into the shared
            // one.
            tagInfoList = TagInfo.emptyArray();
            topics = Topic.emptyArray();
            snapshotUrlShare = "";
            duration = 0;
            certInfo = null;
            flShotCmd = "";
            flShotIconUrl = "";
            pendingStatus = 0;
            existCreateScript = false;
            clientExtend = "";
            // Sets the inherited cachedSize to -1, marking the size as not yet computed, because
            // any earlier value no longer matches the cleared fields.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, each tagged with its number, then hands
         * off to the superclass. A singular field at its default (0, false, "" or null) is left
         * out entirely, and the reading side keeps that default from clear(), so skipping it loses
         * nothing.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: resid 0 writes no bytes; resid 300 writes tag byte 8 followed by the
            // two-byte varint of 300.
            if (this.resid != 0L) {
                output.writeInt64(1, this.resid);
            }
            if (this.uid != 0L) {
                output.writeInt64(2, this.uid);
            }
            // Strings are compared with equals rather than checked for null, so resUrl and every
            // other string field must be non-null here; clear() ensures that for a freshly built
            // or cleared instance.
            if (!this.resUrl.equals("")) {
                output.writeString(3, this.resUrl);
            }
            if (!this.resDesc.equals("")) {
                output.writeString(4, this.resDesc);
            }
            if (!this.snapshotUrl.equals("")) {
                output.writeString(5, this.snapshotUrl);
            }
            if (!this.dynamicSnapshotUrl.equals("")) {
                output.writeString(6, this.dynamicSnapshotUrl);
            }
            if (!this.redirectUrl.equals("")) {
                output.writeString(7, this.redirectUrl);
            }
            if (!this.dpi.equals("")) {
                output.writeString(8, this.dpi);
            }
            if (this.resourceType != 0) {
                output.writeInt32(9, this.resourceType);
            }
            if (this.commentCount != 0) {
                output.writeInt32(10, this.commentCount);
            }
            if (this.likeCount != 0) {
                output.writeInt32(11, this.likeCount);
            }
            if (this.watchCount != 0) {
                output.writeInt32(12, this.watchCount);
            }
            if (this.shareCount != 0) {
                output.writeInt32(13, this.shareCount);
            }
            if (this.addTime != 0L) {
                output.writeInt64(14, this.addTime);
            }
            // A bool field is written only when true; false is its default and the reader gets it
            // from clear().
            if (this.online) {
                output.writeBool(15, this.online);
            }
            if (this.materialId != 0) {
                output.writeInt32(16, this.materialId);
            }
            if (!this.materialType.equals("")) {
                output.writeString(17, this.materialType);
            }
            // A non-null nested message is written as field 18 with a length prefix followed by
            // its own serialized body.
            if (this.user != null) {
                output.writeMessage(18, this.user);
            }
            if (this.musicInfo != null) {
                output.writeMessage(19, this.musicInfo);
            }
            // Each non-null element becomes its own field-20 record, in array order; null slots
            // are skipped, so an array {a, null, b} reads back as {a, b}.
            if ((this.tagInfoList != null) && (this.tagInfoList.length > 0)) {
                for (int i = 0; i < this.tagInfoList.length; ++i) {
                    TagInfo element = this.tagInfoList[i];
                    if (element != null) {
                        output.writeMessage(20, element);
                    }
                }
            }
            if ((this.topics != null) && (this.topics.length > 0)) {
                for (int i = 0; i < this.topics.length; ++i) {
                    Topic element = this.topics[i];
                    if (element != null) {
                        output.writeMessage(21, element);
                    }
                }
            }
            if (!this.snapshotUrlShare.equals("")) {
                output.writeString(22, this.snapshotUrlShare);
            }
            if (this.duration != 0) {
                output.writeInt32(23, this.duration);
            }
            if (this.certInfo != null) {
                output.writeMessage(24, this.certInfo);
            }
            if (!this.flShotCmd.equals("")) {
                output.writeString(25, this.flShotCmd);
            }
            if (!this.flShotIconUrl.equals("")) {
                output.writeString(26, this.flShotIconUrl);
            }
            if (this.pendingStatus != 0) {
                output.writeInt32(27, this.pendingStatus);
            }
            if (this.existCreateScript) {
                output.writeBool(28, this.existCreateScript);
            }
            if (!this.clientExtend.equals("")) {
                output.writeString(29, this.clientExtend);
            }
            // The superclass write comes after all fields; it stays paired with the
            // super.computeSerializedSize() call so the computed size matches the written bytes.
            super.writeTo(output);
        }

        /**
         * Computes the exact byte count writeTo will produce, using the same condition for each
         * field. writeMessage uses this count as the length prefix of a nested record, so any
         * change to a condition in writeTo needs the same change here, or the prefix and the body
         * disagree.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resid != 0L) {
                // Each size covers both the tag and the value. Example: resid 300 on field 1 gives
                // 1 tag byte plus 2 varint bytes, adding 3.
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.resid);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (!this.resUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.resUrl);
            }
            if (!this.resDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.resDesc);
            }
            if (!this.snapshotUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.snapshotUrl);
            }
            if (!this.dynamicSnapshotUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.dynamicSnapshotUrl);
            }
            if (!this.redirectUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.redirectUrl);
            }
            if (!this.dpi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.dpi);
            }
            if (this.resourceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.resourceType);
            }
            if (this.commentCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.commentCount);
            }
            if (this.likeCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.likeCount);
            }
            if (this.watchCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.watchCount);
            }
            if (this.shareCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.shareCount);
            }
            if (this.addTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(14, this.addTime);
            }
            if (this.online) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.online);
            }
            // Fields 16 and up need a two-byte tag: field 16 as varint gives tag value 128, which
            // no longer fits in one varint byte, so materialId 5 adds 2 + 1 = 3 bytes.
            if (this.materialId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.materialId);
            }
            if (!this.materialType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.materialType);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18, this.user);
            }
            if (this.musicInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19, this.musicInfo);
            }
            // Each non-null element adds its tag, its length prefix and its body through
            // computeMessageSize; null slots add nothing, matching the skip in writeTo.
            if ((this.tagInfoList != null) && (this.tagInfoList.length > 0)) {
                for (int i = 0; i < this.tagInfoList.length; ++i) {
                    TagInfo element = this.tagInfoList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(20, element);
                    }
                }
            }
            if ((this.topics != null) && (this.topics.length > 0)) {
                for (int i = 0; i < this.topics.length; ++i) {
                    Topic element = this.topics[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(21, element);
                    }
                }
            }
            if (!this.snapshotUrlShare.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, this.snapshotUrlShare);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, this.duration);
            }
            if (this.certInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24, this.certInfo);
            }
            if (!this.flShotCmd.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.flShotCmd);
            }
            if (!this.flShotIconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.flShotIconUrl);
            }
            if (this.pendingStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(27, this.pendingStatus);
            }
            if (this.existCreateScript) {
                size += CodedOutputByteBufferNano.computeBoolSize(28, this.existCreateScript);
            }
            if (!this.clientExtend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(29, this.clientExtend);
            }
            return size;
        }

        /**
         * Merges wire data into this instance: singular values overwrite, nested messages merge
         * into any existing object, and repeated fields append. It reads one tag at a time until
         * readTag gives 0, which happens at the end of the input or at the limit set around a
         * nested message, and then returns this.
         */
        public VideoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    // Unknown tags go to WireFormatNano.parseUnknownField, which skips them; when
                    // it returns false there is no break, so control falls into case 0 and the
                    // method returns.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    // A tag is the field number shifted left by three, ORed with the wire type: 8
                    // is field 1 as varint (1<<3|0), and 16 at the next case is field 2.
                    case 8:
                        this.resid = input.readInt64();
                        break;
                    case 16:
                        this.uid = input.readInt64();
                        break;
                    // 26 is field 3 with wire type 2, length-delimited (3<<3|2), the encoding used
                    // for strings and nested messages.
                    case 26:
                        this.resUrl = input.readString();
                        break;
                    case 34:
                        this.resDesc = input.readString();
                        break;
                    case 42:
                        this.snapshotUrl = input.readString();
                        break;
                    case 50:
                        this.dynamicSnapshotUrl = input.readString();
                        break;
                    case 58:
                        this.redirectUrl = input.readString();
                        break;
                    case 66:
                        this.dpi = input.readString();
                        break;
                    case 72:
                        this.resourceType = input.readInt32();
                        break;
                    case 80:
                        this.commentCount = input.readInt32();
                        break;
                    case 88:
                        this.likeCount = input.readInt32();
                        break;
                    case 96:
                        this.watchCount = input.readInt32();
                        break;
                    case 104:
                        this.shareCount = input.readInt32();
                        break;
                    case 112:
                        this.addTime = input.readInt64();
                        break;
                    case 120:
                        this.online = input.readBool();
                        break;
                    // 128 is field 16 as varint (16<<3|0); from here on tags take two varint
                    // bytes, which readTag already handles.
                    case 128:
                        this.materialId = input.readInt32();
                        break;
                    case 138:
                        this.materialType = input.readString();
                        break;
                    // 146 is field 18 length-delimited (18<<3|2). An existing user object is
                    // reused, so readMessage merges into it; if field 18 appears twice, the later
                    // record overwrites only the fields it carries.
                    case 146:
                        if (this.user == null) {
                            this.user = new User();
                        }
                        input.readMessage(this.user);
                        break;
                    case 154:
                        if (this.musicInfo == null) {
                            this.musicInfo = new MusicInfo();
                        }
                        input.readMessage(this.musicInfo);
                        break;
                    // 162 is field 20 length-delimited (20<<3|2). Back-to-back field-20 records
                    // are read in one pass and appended after any existing elements.
                    case 162: {
                        // Counts how many field-20 records follow back to back, starting with the
                        // one whose tag was just read, then rewinds so they can be read; a record
                        // separated by another field is counted in a later pass and still
                        // appended.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
                        int i = this.tagInfoList == null ? 0 : this.tagInfoList.length;
                        TagInfo[] newArray = new TagInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tagInfoList, 0, newArray, 0, i);
                        }
                        // Reads all but the last counted message, and after each one calls readTag
                        // to consume the field-20 tag that the count showed comes next.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new TagInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last message is read without consuming a tag, because the loop at
                        // the top of mergeFrom reads the next tag. Example: with 2 existing
                        // elements and 3 new records, newArray has 5 slots, slots 0–1 are copied,
                        // slots 2 and 3 are read in the loop and slot 4 here.
                        newArray[i] = new TagInfo();
                        input.readMessage(newArray[i]);
                        this.tagInfoList = newArray;
                        break;
                    }
                    // 170 is field 21 length-delimited (21<<3|2); topics are appended the same way
                    // as tagInfoList.
                    case 170: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
                        int i = this.topics == null ? 0 : this.topics.length;
                        Topic[] newArray = new Topic[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.topics, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new Topic();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Topic();
                        input.readMessage(newArray[i]);
                        this.topics = newArray;
                        break;
                    }
                    // 178 is field 22 (22<<3|2), and 184 below is field 23 as varint (23<<3|0).
                    case 178:
                        this.snapshotUrlShare = input.readString();
                        break;
                    case 184:
                        this.duration = input.readInt32();
                        break;
                    // 194 is field 24 length-delimited (24<<3|2); like user, an existing certInfo
                    // is merged into rather than replaced.
                    case 194:
                        if (this.certInfo == null) {
                            this.certInfo = new CertInfo();
                        }
                        input.readMessage(this.certInfo);
                        break;
                    // The remaining tags are written in hex: 0xCA is 202, field 25
                    // length-delimited (25<<3|2), and 0xD2 is 210, field 26 (26<<3|2).
                    case 0xCA:
                        this.flShotCmd = input.readString();
                        break;
                    case 0xD2:
                        this.flShotIconUrl = input.readString();
                        break;
                    // 0xD8 is 216, field 27 as varint (27<<3|0); 0xE0 below is 224, field 28 as
                    // varint.
                    case 0xD8:
                        this.pendingStatus = input.readInt32();
                        break;
                    case 0xE0:
                        this.existCreateScript = input.readBool();
                        break;
                    // 0xEA is 234, field 29 length-delimited (29<<3|2), the highest field
                    // VideoInfo reads; higher field numbers go to the default branch.
                    case 0xEA:
                        this.clientExtend = input.readString();
                        break;
                }
            }
        }
    }

    /**
     * Nested user record, field 18 of VideoInfo: uid as int64 field 1, with nickName and avatarUrl
     * as string fields 2 and 3.
     */
    public static final class User extends EntMessageNano {

        private static volatile User[] _emptyArray;
        public long uid;
        public String nickName;
        public String avatarUrl;

        public static User[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }

        public User() {
            clear();
        }

        public User clear() {
            uid = 0L;
            nickName = "";
            avatarUrl = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Runs inside VideoInfo's field-18 record, whose length prefix comes from
         * computeSerializedSize below, so both methods must test the same three conditions.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(3, this.avatarUrl);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatarUrl);
            }
            return size;
        }

        /**
         * Reads tags 8 (uid), 18 (nickName, 2<<3|2) and 26 (avatarUrl, 3<<3|2). When nested,
         * readTag returns 0 at the end of the length-limited body, which ends this loop and hands
         * control back to the outer mergeFrom.
         */
        public User mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readInt64();
                        break;
                    case 18:
                        this.nickName = input.readString();
                        break;
                    case 26:
                        this.avatarUrl = input.readString();
                        break;
                }
            }
        }
    }

    /**
     * Nested music record, field 19 of VideoInfo: an int32 id as field 1 and four strings as
     * fields 2 to 5.
     */
    public static final class MusicInfo extends EntMessageNano {

        private static volatile MusicInfo[] _emptyArray;
        public int id;
        public String playUrl;
        public String songName;
        public String singerName;
        public String logoUrl;

        public static MusicInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MusicInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MusicInfo() {
            clear();
        }

        public MusicInfo clear() {
            id = 0;
            playUrl = "";
            songName = "";
            singerName = "";
            logoUrl = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Leaves out id 0 and empty strings, so an all-default MusicInfo still yields a field-19
         * record in VideoInfo with a length prefix of 0, as long as the reference is non-null.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (!this.playUrl.equals("")) {
                output.writeString(2, this.playUrl);
            }
            if (!this.songName.equals("")) {
                output.writeString(3, this.songName);
            }
            if (!this.singerName.equals("")) {
                output.writeString(4, this.singerName);
            }
            if (!this.logoUrl.equals("")) {
                output.writeString(5, this.logoUrl);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (!this.playUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.playUrl);
            }
            if (!this.songName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.songName);
            }
            if (!this.singerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.singerName);
            }
            if (!this.logoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.logoUrl);
            }
            return size;
        }

        /**
         * Tags 8, 18, 26, 34 and 42 are fields 1 to 5: wire type 0 for id and 2 for the strings,
         * so 34 is 4<<3|2 and 42 is 5<<3|2.
         */
        public MusicInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 18:
                        this.playUrl = input.readString();
                        break;
                    case 26:
                        this.songName = input.readString();
                        break;
                    case 34:
                        this.singerName = input.readString();
                        break;
                    case 42:
                        this.logoUrl = input.readString();
                        break;
                }
            }
        }
    }

    /**
     * Topic record, repeated as field 21 of VideoInfo: int64 id as field 1 and name as field 2.
     * Unlike TagInfo its id is a long, so values beyond the int range are kept.
     */
    public static final class Topic extends EntMessageNano {

        private static volatile Topic[] _emptyArray;
        public long id;
        public String name;

        public static Topic[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Topic[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Topic() {
            clear();
        }

        public Topic clear() {
            id = 0L;
            name = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Each Topic in VideoInfo.topics is written through this method as one field-21 record;
         * with id 0 and an empty name the record still appears, with an empty body.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        /**
         * Tag 8 is id, read as int64, and 18 is name (2<<3|2); other tags are skipped by the
         * default branch.
         */
        public Topic mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                }
            }
        }
    }

    /**
     * Nested record, field 24 of VideoInfo, holding only two strings: iconUrl as field 1 and
     * description as field 2.
     */
    public static final class CertInfo extends EntMessageNano {

        private static volatile CertInfo[] _emptyArray;
        public String iconUrl;
        public String description;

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

        public CertInfo() {
            clear();
        }

        public CertInfo clear() {
            iconUrl = "";
            description = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.iconUrl.equals("")) {
                output.writeString(1, this.iconUrl);
            }
            if (!this.description.equals("")) {
                output.writeString(2, this.description);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.iconUrl);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.description);
            }
            return size;
        }

        /**
         * With no varint field, its first known tag is 10, field 1 length-delimited (1<<3|2), and
         * the second is 18, field 2 (2<<3|2).
         */
        public CertInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 10:
                        this.iconUrl = input.readString();
                        break;
                    case 18:
                        this.description = input.readString();
                        break;
                }
            }
        }
    }

    /**
     * Tag record, repeated as field 20 of VideoInfo: int32 id as field 1 and name as field 2. Its
     * layout matches Topic except that id is an int32, so writeInt32 and readInt32 are used.
     */
    public static final class TagInfo extends EntMessageNano {

        private static volatile TagInfo[] _emptyArray;
        public int id;
        public String name;

        public static TagInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagInfo() {
            clear();
        }

        public TagInfo clear() {
            id = 0;
            name = "";
            cachedSize = -1;
            return this;
        }

        /**
         * A negative id is written as a ten-byte varint, as for any int32 field in the standard
         * encoding, and computeInt32Size below counts the same ten bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeInt32(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return size;
        }

        public TagInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt32();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                }
            }
        }
    }

    /**
     * Request holding a list of resids as repeated int64 field 1 and isOnline as bool field 2. Its
     * constants none, min and max are 0, 1 and 1893.
     */
    public static final class GetVideoinfoByResidsReq extends EntMessageNano {

        /**
         * getMinType and getMaxType return the same numbers as literals rather than reading these
         * constants, so a change to min or max must be made in both places.
         */
        public static final int none = 0;
        public static final int min = 1;
        public static final int max = 1893;

        private static volatile GetVideoinfoByResidsReq[] _emptyArray;
        /**
         * Repeated int64 field 1; clear() sets it to WireFormatNano.EMPTY_LONG_ARRAY, and parsing
         * appends to whatever array is present.
         */
        public long[] resids;
        public boolean isOnline;

        public static GetVideoinfoByResidsReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVideoinfoByResidsReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetVideoinfoByResidsReq() {
            clear();
        }

        public GetVideoinfoByResidsReq clear() {
            resids = WireFormatNano.EMPTY_LONG_ARRAY;
            isOnline = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each resid as its own tagged field-1 varint (unpacked form), zeros included,
         * unlike singular fields. Example: {5, 0} writes tag 8, 5, tag 8, 0, four bytes in all.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.resids != null) && (this.resids.length > 0)) {
                for (int i = 0; i < this.resids.length; ++i) {
                    output.writeInt64(1, this.resids[i]);
                }
            }
            if (this.isOnline) {
                output.writeBool(2, this.isOnline);
            }
            super.writeTo(output);
        }

        /**
         * Sizes the unpacked form writeTo emits: the varint bytes of all values plus one tag byte
         * per value, since field 1's tag 8 fits in one byte. Example: {300, 5} gives data 2 + 1 =
         * 3, plus 2 tag bytes, 5 in all.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.resids != null) && (this.resids.length > 0)) {
                int dataSize = 0;
                for (int i = 0; i < this.resids.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.resids[i]);
                }
                size += dataSize;
                size += this.resids.length * 1;
            }
            if (this.isOnline) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isOnline);
            }
            return size;
        }

        /**
         * Accepts resids in two encodings, unpacked as repeated tag 8 and packed as a single
         * length-delimited tag 10; both append to the same array, so a stream may mix them.
         */
        public GetVideoinfoByResidsReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:

                        return this;
                    case 8: {
                        // Same count-then-read scheme as VideoInfo's repeated messages:
                        // consecutive tag-8 values are counted and the input rewound, the loop
                        // reads all but the last with readTag between them, and the final read
                        // leaves the next tag to the top of mergeFrom.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.resids == null ? 0 : this.resids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.resids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        this.resids = newArray;
                        break;
                    }

                    // 10 is field 1 length-delimited (1<<3|2), the packed form: one byte count,
                    // read by readRawVarint32, then untagged varints. pushLimit caps reads at that
                    // count and returns the previous limit.
                    case 10: {
                        // Packed encoding: count the values first, then rewind and read them.
                        int length = input.pushLimit(input.readRawVarint32());
                        // Position of the first packed value, kept so the counting pass can be
                        // undone.
                        int dataAfterLimit = input.getPosition();
                        int arrayLength = 0;
                        // Counting needs a full pass because varints vary in width: for example, 6
                        // bytes can hold six one-byte values or two three-byte ones.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            ++arrayLength;
                        }
                        // Back to the first value so the second pass can store what the first only
                        // counted.
                        input.rewindToPosition(dataAfterLimit);
                        int i = this.resids == null ? 0 : this.resids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.resids, 0, newArray, 0, i);
                        }
                        // No readTag between values, since packed values carry no tags; the loop
                        // ends right at the limit because the counting pass covered the same
                        // bytes.
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readInt64();
                        }
                        this.resids = newArray;
                        // Restores the enclosing limit saved by pushLimit, so reading of the rest
                        // of the message continues past the packed block.
                        input.popLimit(length);
                        break;
                    }

                    // 16 is field 2 as varint (2<<3|0), the isOnline flag.
                    case 16:
                        this.isOnline = input.readBool();
                        break;
                }
            }
        }

        /**
         * Returns 1893, the same value as the max constant, wrapped by Uint32.toUInt.
         */
        public Uint32 getMaxType() {
            return Uint32.toUInt(1893);
        }

        /**
         * Returns 1, the same value as this class's min constant.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(1);
        }
    }

    /**
     * Response with code as int32 field 1, message as string field 2 and repeated VideoInfo field
     * 3; min is 2 and max 1893. GetVideoinfoByUidResp has the same layout, so the same bytes parse
     * into either class.
     */
    public static final class GetVideoinfoByResidsResp extends EntMessageNano {

        public static final int none = 0;
        public static final int min = 2;
        public static final int max = 1893;

        private static volatile GetVideoinfoByResidsResp[] _emptyArray;
        public int code;
        public String message;
        public VideoInfo[] videoInfos;

        public static GetVideoinfoByResidsResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVideoinfoByResidsResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetVideoinfoByResidsResp() {
            clear();
        }

        public GetVideoinfoByResidsResp clear() {
            code = 0;
            message = "";
            videoInfos = VideoInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // Each non-null VideoInfo becomes a field-3 record whose length prefix comes from that
            // record's computeSerializedSize, so VideoInfo's writeTo and size method must agree
            // for the response to parse.
            if ((this.videoInfos != null) && (this.videoInfos.length > 0)) {
                for (int i = 0; i < this.videoInfos.length; ++i) {
                    VideoInfo element = this.videoInfos[i];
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
            if ((this.videoInfos != null) && (this.videoInfos.length > 0)) {
                for (int i = 0; i < this.videoInfos.length; ++i) {
                    VideoInfo element = this.videoInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tags 8 and 18 are code and message; 26 (3<<3|2) appends consecutive VideoInfo records to
         * videoInfos with the same count, read and readTag scheme as VideoInfo's own repeated
         * fields.
         */
        public GetVideoinfoByResidsResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 18:
                        this.message = input.readString();
                        break;
                    case 26:
                        // Counted records go after existing ones, so a second mergeFrom on the
                        // same instance without clear() adds to the earlier list rather than
                        // replacing it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.videoInfos == null ? 0 : this.videoInfos.length;
                        VideoInfo[] newArray = new VideoInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.videoInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new VideoInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VideoInfo();
                        input.readMessage(newArray[i]);
                        this.videoInfos = newArray;
                        break;
                }
            }
        }

        /**
         * Returns 1893, matching the max constant.
         */
        public Uint32 getMaxType() {
            return Uint32.toUInt(1893);
        }

        /**
         * Returns 2, matching the min constant.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(2);
        }
    }

    /**
     * Request with uid as int64 field 1, isOnline as bool field 2, and offset and count as int32
     * fields 3 and 4; min is 3 and max 1893. An offset or count of 0 is not written, and the
     * reader sees 0 either way.
     */
    public static final class GetVideoinfoByUidReq extends EntMessageNano {

        public static final int none = 0;
        public static final int min = 3;
        public static final int max = 1893;

        private static volatile GetVideoinfoByUidReq[] _emptyArray;
        public long uid;
        public boolean isOnline;
        public int offset;
        public int count;

        public static GetVideoinfoByUidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVideoinfoByUidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetVideoinfoByUidReq() {
            clear();
        }

        public GetVideoinfoByUidReq clear() {
            uid = 0L;
            isOnline = false;
            offset = 0;
            count = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in number order 1 to 4, each only when it is not at its default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            if (this.isOnline) {
                output.writeBool(2, this.isOnline);
            }
            if (this.offset != 0) {
                output.writeInt32(3, this.offset);
            }
            if (this.count != 0) {
                output.writeInt32(4, this.count);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.isOnline) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isOnline);
            }
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.offset);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 are fields 1 to 4, all varints (n<<3|0): 24 is offset and 32 is
         * count.
         */
        public GetVideoinfoByUidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readInt64();
                        break;
                    case 16:
                        this.isOnline = input.readBool();
                        break;
                    case 24:
                        this.offset = input.readInt32();
                        break;
                    case 32:
                        this.count = input.readInt32();
                        break;
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1893);
        }

        /**
         * Returns 3, matching the min constant.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(3);
        }
    }

    /**
     * Same layout as GetVideoinfoByResidsResp, with code field 1, message field 2 and repeated
     * VideoInfo field 3; only the min value, 4, differs.
     */
    public static final class GetVideoinfoByUidResp extends EntMessageNano {

        public static final int none = 0;
        public static final int min = 4;
        public static final int max = 1893;

        private static volatile GetVideoinfoByUidResp[] _emptyArray;
        public int code;
        public String message;
        public VideoInfo[] videoInfos;

        public static GetVideoinfoByUidResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVideoinfoByUidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetVideoinfoByUidResp() {
            clear();
        }

        public GetVideoinfoByUidResp clear() {
            code = 0;
            message = "";
            videoInfos = VideoInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            if ((this.videoInfos != null) && (this.videoInfos.length > 0)) {
                for (int i = 0; i < this.videoInfos.length; ++i) {
                    VideoInfo element = this.videoInfos[i];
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
            // Adds tag, length prefix and body for each non-null VideoInfo, skipping null slots
            // exactly as writeTo does.
            if ((this.videoInfos != null) && (this.videoInfos.length > 0)) {
                for (int i = 0; i < this.videoInfos.length; ++i) {
                    VideoInfo element = this.videoInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        public GetVideoinfoByUidResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 18:
                        this.message = input.readString();
                        break;
                    // 26 is field 3 (3<<3|2). Example: with 1 existing element and 2 consecutive
                    // records, the array grows to 3 slots; slot 0 is copied, slot 1 is read in the
                    // loop and slot 2 after it.
                    case 26:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.videoInfos == null ? 0 : this.videoInfos.length;
                        VideoInfo[] newArray = new VideoInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.videoInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new VideoInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VideoInfo();
                        input.readMessage(newArray[i]);
                        this.videoInfos = newArray;
                        break;
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1893);
        }

        /**
         * Returns 4, matching the min constant.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(4);
        }
    }

    /**
     * Request with a single field, uid as int64 field 1; min is 5 and max 1893. A uid of 0 writes
     * no field bytes, leaving only what super.writeTo adds.
     */
    public static final class GetVideoCountByUidReq extends EntMessageNano {

        public static final int none = 0;
        public static final int min = 5;
        public static final int max = 1893;

        private static volatile GetVideoCountByUidReq[] _emptyArray;
        public long uid;

        public static GetVideoCountByUidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVideoCountByUidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetVideoCountByUidReq() {
            clear();
        }

        public GetVideoCountByUidReq clear() {
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        public GetVideoCountByUidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.uid = input.readInt64();
                        break;
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1893);
        }

        /**
         * Returns 5, matching the min constant.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(5);
        }
    }

    /**
     * Response with code as int32 field 1, message as string field 2 and videoCount as int32 field
     * 4; min is 6 and max 1893.
     */
    public static final class GetVideoCountByUidResp extends EntMessageNano {

        public static final int none = 0;
        public static final int min = 6;
        public static final int max = 1893;

        private static volatile GetVideoCountByUidResp[] _emptyArray;
        public int code;
        public String message;
        public int videoCount;

        public static GetVideoCountByUidResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVideoCountByUidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetVideoCountByUidResp() {
            clear();
        }

        public GetVideoCountByUidResp clear() {
            code = 0;
            message = "";
            videoCount = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // videoCount travels as field number 4, so its tag is 32 (4<<3|0); writeTo,
            // computeSerializedSize and the case 32 in mergeFrom must keep using the same number.
            if (this.videoCount != 0) {
                output.writeInt32(4, this.videoCount);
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
            if (this.videoCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.videoCount);
            }
            return size;
        }

        public GetVideoCountByUidResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 18:
                        this.message = input.readString();
                        break;
                    // 32 is field 4 as varint, the number writeTo uses for videoCount; a field-3
                    // record goes to the default branch and is skipped.
                    case 32:
                        this.videoCount = input.readInt32();
                        break;
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1893);
        }

        /**
         * Returns 6, matching the min constant.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(6);
        }
    }

    /**
     * Request with a single field, resid as int64 field 1; min is 7 and max 1893.
     */
    public static final class PGetVideoCreateScriptReq extends EntMessageNano {

        public static final int none = 0;
        public static final int min = 7;
        public static final int max = 1893;

        private static volatile PGetVideoCreateScriptReq[] _emptyArray;
        public long resid;

        public static PGetVideoCreateScriptReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetVideoCreateScriptReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PGetVideoCreateScriptReq() {
            clear();
        }

        public PGetVideoCreateScriptReq clear() {
            resid = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.resid != 0L) {
                output.writeInt64(1, this.resid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.resid);
            }
            return size;
        }

        public PGetVideoCreateScriptReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.resid = input.readInt64();
                        break;
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1893);
        }

        /**
         * Returns 7, matching the min constant.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(7);
        }
    }

    /**
     * Response with code as int32 field 1, message as string field 2 and createScripts as string
     * field 3; min is 8 and max 1893.
     */
    public static final class PGetVideoCreateScriptResp extends EntMessageNano {

        public static final int none = 0;
        public static final int min = 8;
        public static final int max = 1893;

        private static volatile PGetVideoCreateScriptResp[] _emptyArray;
        public int code;
        public String message;
        public String createScripts;

        public static PGetVideoCreateScriptResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetVideoCreateScriptResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PGetVideoCreateScriptResp() {
            clear();
        }

        public PGetVideoCreateScriptResp clear() {
            code = 0;
            message = "";
            createScripts = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.code != 0) {
                output.writeInt32(1, this.code);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            // createScripts is one string rather than a repeated field, so its whole value travels
            // as a single length-delimited record and an empty string sends nothing.
            if (!this.createScripts.equals("")) {
                output.writeString(3, this.createScripts);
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
            if (!this.createScripts.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.createScripts);
            }
            return size;
        }

        public PGetVideoCreateScriptResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            for (; ; ) {
                int tag = input.readTag();
                switch (tag) {
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                    case 0:
                        return this;
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 18:
                        this.message = input.readString();
                        break;
                    // 26 is field 3 length-delimited (3<<3|2); if it appears more than once, the
                    // last value read wins, as for every singular string here.
                    case 26:
                        this.createScripts = input.readString();
                        break;
                }
            }
        }

        public Uint32 getMaxType() {
            return Uint32.toUInt(1893);
        }

        /**
         * Returns 8, matching the min constant.
         */
        public Uint32 getMinType() {
            return Uint32.toUInt(8);
        }
    }

}
