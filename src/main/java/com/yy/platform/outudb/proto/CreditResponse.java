// Written in the form of protobuf-lite 3.0.x generated code (the .proto is not in the tree).
package com.yy.platform.outudb.proto;

/**
 * Response message holding a numeric Errcode, three strings, an optional UserInfo sub-message and
 * a 64-bit server time; its setters are private, so outside this class changes go through Builder,
 * which edits its own copy.
 */
public final class CreditResponse extends
    com.google.protobuf.GeneratedMessageLite<CreditResponse, CreditResponse.Builder> implements ResponseOrBuilder {
  private CreditResponse() {
  }
  public static final int CODE_FIELD_NUMBER = 1;
  private int code_;
  public int getCodeValue() { return code_; }
  /**
   * Maps the stored number back to Errcode; a number that forNumber does not know yields
   * UNRECOGNIZED, while getCodeValue still returns the raw int and writeTo writes it back
   * unchanged.
   */
  public Errcode getCode() {
    Errcode result = Errcode.forNumber(code_);
    return result == null ? Errcode.UNRECOGNIZED : result;
  }
  private void setCodeValue(int value) { code_ = value; }
  private void setCode(Errcode value) {
    if (value == null) { throw new NullPointerException(); }
    code_ = value.getNumber();
  }
  public static final int MESSAGE_FIELD_NUMBER = 2;
  private String message_ = "";
  public String getMessage() { return message_; }
  private void setMessage(String value) {
    if (value == null) { throw new NullPointerException(); }
    message_ = value;
  }
  public static final int TIP_FIELD_NUMBER = 3;
  private String tip_ = "";
  public String getTip() { return tip_; }
  private void setTip(String value) {
    if (value == null) { throw new NullPointerException(); }
    tip_ = value;
  }
  public static final int EXTRA_FIELD_NUMBER = 4;
  private String extra_ = "";
  public String getExtra() { return extra_; }
  private void setExtra(String value) {
    if (value == null) { throw new NullPointerException(); }
    extra_ = value;
  }
  public static final int USER_INFO_FIELD_NUMBER = 5;
  /**
   * Presence is tracked by null: hasUserInfo reports whether the field was set or parsed, and
   * getUserInfo substitutes the shared default instance so callers never receive null.
   */
  private UserInfo userInfo_;
  public boolean hasUserInfo() { return userInfo_ != null; }
  public UserInfo getUserInfo() { return userInfo_ == null ? UserInfo.getDefaultInstance() : userInfo_; }
  private void setUserInfo(UserInfo value) {
    if (value == null) { throw new NullPointerException(); }
    userInfo_ = value;
  }
  public static final int SERVER_TIME_FIELD_NUMBER = 6;
  private long serverTime_;
  public long getServerTime() { return serverTime_; }
  private void setServerTime(long value) { serverTime_ = value; }
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // Fields equal to their defaults (0, empty string, null, 0L) are left out entirely, and the
    // rest are written in ascending field number.
    if (code_ != 0) { output.writeEnum(1, code_); }
    if (!message_.isEmpty()) { output.writeString(2, getMessage()); }
    if (!tip_.isEmpty()) { output.writeString(3, getTip()); }
    if (!extra_.isEmpty()) { output.writeString(4, getExtra()); }
    if (userInfo_ != null) { output.writeMessage(5, getUserInfo()); }
    if (serverTime_ != 0L) { output.writeInt64(6, serverTime_); }
  }
  @Override
  public int getSerializedSize() {
    // A value of -1 means not yet computed; the first result is stored in memoizedSerializedSize
    // and returned on later calls. Each condition here must match writeTo, or the reported size
    // will disagree with the bytes written.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (code_ != 0) { size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, code_); }
    if (!message_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getMessage()); }
    if (!tip_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getTip()); }
    if (!extra_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getExtra()); }
    if (userInfo_ != null) { size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, getUserInfo()); }
    if (serverTime_ != 0L) { size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, serverTime_); }
    memoizedSerializedSize = size;
    return size;
  }
  public static CreditResponse parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CreditResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
  /**
   * Starts from a builder over the empty default instance and merges prototype into it, so only
   * prototype's non-default fields are copied in.
   */
  public static Builder newBuilder(CreditResponse prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<CreditResponse, Builder> implements ResponseOrBuilder {
    private Builder() { super(DEFAULT_INSTANCE); }
    public Errcode getCode() { return instance.getCode(); }
    public Builder setCode(Errcode value) {
      // copyOnWrite gives the builder its own instance before the change, so messages already
      // returned by build() are not altered.
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    public Builder setCodeValue(int value) {
      copyOnWrite();
      instance.setCodeValue(value);
      return this;
    }
    public String getMessage() { return instance.getMessage(); }
    public Builder setMessage(String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }
    public String getTip() { return instance.getTip(); }
    public Builder setTip(String value) {
      copyOnWrite();
      instance.setTip(value);
      return this;
    }
    public String getExtra() { return instance.getExtra(); }
    public Builder setExtra(String value) {
      copyOnWrite();
      instance.setExtra(value);
      return this;
    }
    public UserInfo getUserInfo() { return instance.getUserInfo(); }
    public Builder setUserInfo(UserInfo value) {
      copyOnWrite();
      instance.setUserInfo(value);
      return this;
    }
    public long getServerTime() { return instance.getServerTime(); }
    public Builder setServerTime(long value) {
      copyOnWrite();
      instance.setServerTime(value);
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: { return new CreditResponse(); }
      // A non-null result signals that the message is initialized; with no required fields there
      // is nothing to check.
      case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
      case MAKE_IMMUTABLE: {
        // There are no repeated or map fields, so there is nothing to freeze.
        return null;
      }
      case NEW_BUILDER: { return new Builder(); }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        CreditResponse other = (CreditResponse) arg1;
        // Each call passes, for both sides, a flag saying the value differs from the default; when
        // merging, a set value from other replaces this one, so an unset field in other keeps the
        // current value.
        code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
        message_ = visitor.visitString(!message_.isEmpty(), message_, !other.message_.isEmpty(), other.message_);
        tip_ = visitor.visitString(!tip_.isEmpty(), tip_, !other.tip_.isEmpty(), other.tip_);
        extra_ = visitor.visitString(!extra_.isEmpty(), extra_, !other.extra_.isEmpty(), other.extra_);
        // For the sub-message the visitor receives the references directly, with null meaning
        // unset.
        userInfo_ = visitor.visitMessage(userInfo_, other.userInfo_);
        serverTime_ = visitor.visitLong(serverTime_ != 0L, serverTime_, other.serverTime_ != 0L, other.serverTime_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Tags combine field number and wire type as number*8 + type: 8 is field 1 as a
            // varint, 18, 26 and 34 are fields 2 to 4 length-delimited, 42 is field 5
            // length-delimited and 48 is field 6 as a varint.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 marks the end of input.
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped, so input with extra fields still parses; skipField
                // returns false on an end-group tag, which also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                code_ = input.readEnum();
                break;
              }
              case 18: {
                // Bytes that are not valid UTF-8 are rejected with an
                // InvalidProtocolBufferException.
                message_ = input.readStringRequireUtf8();
                break;
              }
              case 26: {
                tip_ = input.readStringRequireUtf8();
                break;
              }
              case 34: {
                extra_ = input.readStringRequireUtf8();
                break;
              }
              case 42: {
                UserInfo.Builder subBuilder = null;
                // If field 5 appears more than once, the new message is merged into the one
                // already read instead of replacing it.
                if (userInfo_ != null) { subBuilder = userInfo_.toBuilder(); }
                userInfo_ = input.readMessage(UserInfo.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(userInfo_);
                  userInfo_ = subBuilder.buildPartial();
                }
                break;
              }
              case 48: {
                serverTime_ = input.readInt64();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // dynamicMethod cannot throw checked exceptions, so the parse error is wrapped, with the
          // partly filled message attached for the caller.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM has no return of its own and falls through to this case once the loop
      // ends, returning DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the class with a volatile field creates one shared parser
        // lazily.
        if (PARSER == null) {
          synchronized (CreditResponse.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<CreditResponse>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
  private static final CreditResponse DEFAULT_INSTANCE;
  static {
    // The shared default is made immutable at class load; builders and parsers start from it.
    DEFAULT_INSTANCE = new CreditResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }
  public static CreditResponse getDefaultInstance() { return DEFAULT_INSTANCE; }
  private static volatile com.google.protobuf.Parser<CreditResponse> PARSER;
  public static com.google.protobuf.Parser<CreditResponse> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}
