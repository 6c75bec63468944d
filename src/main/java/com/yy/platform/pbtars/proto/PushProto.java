// Written in the form of protobuf-lite 3.0.x generated code (the .proto is not in the tree).
package com.yy.platform.pbtars.proto;

/**
 * Only holds the message classes; the private constructor keeps it from being instantiated.
 */
public final class PushProto {
  private PushProto() {}

  /**
   * KickNotify carries four proto3 scalar fields, and each keeps its default of 0 or "" until it
   * is set. Fields at their default are neither written nor counted in the size.
   */
  public static final class KickNotify extends
      com.google.protobuf.GeneratedMessageLite<KickNotify, KickNotify.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private KickNotify() {
    }
    public static final int BAN_UID_FIELD_NUMBER = 1;
    private long banUid_;
    public long getBanUid() { return banUid_; }
    /**
     * The setters are private, so only the Builder (after copyOnWrite) and parsing change a
     * message.
     */
    private void setBanUid(long value) { banUid_ = value; }
    public static final int BAN_NOTE_FIELD_NUMBER = 2;
    private String banNote_ = "";
    public String getBanNote() { return banNote_; }
    private void setBanNote(String value) {
      // Null is rejected because writeTo and getSerializedSize call isEmpty on this field.
      if (value == null) { throw new NullPointerException(); }
      banNote_ = value;
    }
    public static final int REASON_FIELD_NUMBER = 3;
    private String reason_ = "";
    public String getReason() { return reason_; }
    private void setReason(String value) {
      if (value == null) { throw new NullPointerException(); }
      reason_ = value;
    }
    public static final int EXTRA_FIELD_NUMBER = 4;
    private String extra_ = "";
    public String getExtra() { return extra_; }
    private void setExtra(String value) {
      if (value == null) { throw new NullPointerException(); }
      extra_ = value;
    }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      // Proto3 defaults are omitted, so a banUid of 0 writes nothing and reads back the same as an
      // absent one.
      if (banUid_ != 0L) { output.writeInt64(1, banUid_); }
      if (!banNote_.isEmpty()) { output.writeString(2, getBanNote()); }
      if (!reason_.isEmpty()) { output.writeString(3, getReason()); }
      if (!extra_.isEmpty()) { output.writeString(4, getExtra()); }
    }
    @Override
    public int getSerializedSize() {
      // The size is memoized after the first call, with -1 meaning not yet computed; this relies
      // on a built message no longer changing.
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      // For example, a banUid of 5 costs one tag byte plus one varint byte, 2 bytes in all; a
      // negative uid is sign-extended to a 10-byte varint, 11 bytes in all.
      if (banUid_ != 0L) { size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, banUid_); }
      if (!banNote_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getBanNote()); }
      if (!reason_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getReason()); }
      if (!extra_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getExtra()); }
      memoizedSerializedSize = size;
      return size;
    }
    public static KickNotify parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static KickNotify parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    /**
     * The prototype is merged over a fresh builder through VISIT, so only its non-default fields
     * are copied in.
     */
    public static Builder newBuilder(KickNotify prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<KickNotify, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
      private Builder() { super(DEFAULT_INSTANCE); }
      public long getBanUid() { return instance.getBanUid(); }
      public Builder setBanUid(long value) {
        // copyOnWrite gives the builder its own instance before the first change, so messages
        // already built from it are not altered.
        copyOnWrite();
        instance.setBanUid(value);
        return this;
      }
      public String getBanNote() { return instance.getBanNote(); }
      public Builder setBanNote(String value) {
        copyOnWrite();
        instance.setBanNote(value);
        return this;
      }
      public String getReason() { return instance.getReason(); }
      public Builder setReason(String value) {
        copyOnWrite();
        instance.setReason(value);
        return this;
      }
      public String getExtra() { return instance.getExtra(); }
      public Builder setExtra(String value) {
        copyOnWrite();
        instance.setExtra(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: { return new KickNotify(); }
        // A non-null result means initialized; with no required fields this case cannot fail.
        case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
        case MAKE_IMMUTABLE: {
          // There are no repeated or map fields, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: { return new Builder(); }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          KickNotify other = (KickNotify) arg1;
          // For each field the visitor gets whether this message and the other one hold a
          // non-default value, plus both values. When merging, the other's value wins only if it
          // is non-default.
          banUid_ = visitor.visitLong(banUid_ != 0L, banUid_, other.banUid_ != 0L, other.banUid_);
          banNote_ = visitor.visitString(!banNote_.isEmpty(), banNote_, !other.banNote_.isEmpty(), other.banNote_);
          reason_ = visitor.visitString(!reason_.isEmpty(), reason_, !other.reason_.isEmpty(), other.reason_);
          extra_ = visitor.visitString(!extra_.isEmpty(), extra_, !other.extra_.isEmpty(), other.extra_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag is (field number << 3) | wire type: 8 is field 1 as a varint, while 18, 26
              // and 34 are fields 2 to 4 as length-delimited; 0 marks the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped so that extra fields from a sender don't break the
                  // parse; skipField returns false on an end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  banUid_ = input.readInt64();
                  break;
                }
                case 18: {
                  // The bytes must be valid UTF-8, otherwise an InvalidProtocolBufferException
                  // ends the parse.
                  banNote_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
                  reason_ = input.readStringRequireUtf8();
                  break;
                }
                case 34: {
                  extra_ = input.readStringRequireUtf8();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so parse errors leave wrapped in a
            // RuntimeException that carries the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return and falls through to here after a finished parse; the
        // parsed values stay in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates a single parser lazily.
          if (PARSER == null) {
            synchronized (KickNotify.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<KickNotify>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final KickNotify DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new KickNotify();
      // The default instance is frozen at class load, and it is the template that newBuilder and
      // parseFrom start from.
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static KickNotify getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<KickNotify> PARSER;
    public static com.google.protobuf.Parser<KickNotify> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

}
