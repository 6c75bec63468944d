// Written in the form of protobuf-lite 3.0.x generated code (the .proto is not in the tree).
package com.yy.platform.outudb.proto;

/**
 * Holds two 64-bit ids and one text field. The constructor is private, so instances come only from
 * the builder, from parseFrom or from the shared default instance.
 */
public final class UserInfo extends
    com.google.protobuf.GeneratedMessageLite<UserInfo, UserInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
  private UserInfo() {
  }
  public static final int USER_ID_FIELD_NUMBER = 1;
  private long userId_;
  public long getUserId() { return userId_; }
  /**
   * Only Builder calls this setter, and it calls copyOnWrite first, so a message already returned
   * by build() keeps its value.
   */
  private void setUserId(long value) { userId_ = value; }
  public static final int SESSION_ID_FIELD_NUMBER = 2;
  private long sessionId_;
  public long getSessionId() { return sessionId_; }
  private void setSessionId(long value) { sessionId_ = value; }
  public static final int MESSAGE_FIELD_NUMBER = 3;
  private String message_ = "";
  public String getMessage() { return message_; }
  private void setMessage(String value) {
    // Null is rejected so that message_ is never null, since writeTo, getSerializedSize and VISIT
    // all call isEmpty on it.
    if (value == null) { throw new NullPointerException(); }
    message_ = value;
  }
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // A field equal to its default (0 or "") is skipped, so an all-default message serializes to
    // zero bytes. The field numbers 1 to 3 must match the tags read in MERGE_FROM_STREAM.
    if (userId_ != 0L) { output.writeInt64(1, userId_); }
    if (sessionId_ != 0L) { output.writeInt64(2, sessionId_); }
    if (!message_.isEmpty()) { output.writeString(3, getMessage()); }
  }
  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. The result can be cached because a
    // built instance's fields no longer change: every builder set copies the instance first.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    // The size is one tag byte plus the varint. A negative id is sign-extended to 10 bytes, so
    // userId -1 adds 11 bytes.
    if (userId_ != 0L) { size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, userId_); }
    if (sessionId_ != 0L) { size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, sessionId_); }
    if (!message_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getMessage()); }
    memoizedSerializedSize = size;
    return size;
  }
  public static UserInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
  /**
   * The builder starts from the default instance and then merges in prototype, which copies every
   * non-default field of prototype.
   */
  public static Builder newBuilder(UserInfo prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<UserInfo, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private Builder() { super(DEFAULT_INSTANCE); }
    public long getUserId() { return instance.getUserId(); }
    /**
     * copyOnWrite gives the builder its own instance before the change, so the default instance
     * and earlier built messages are not altered.
     */
    public Builder setUserId(long value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }
    public long getSessionId() { return instance.getSessionId(); }
    public Builder setSessionId(long value) {
      copyOnWrite();
      instance.setSessionId(value);
      return this;
    }
    public String getMessage() { return instance.getMessage(); }
    public Builder setMessage(String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: { return new UserInfo(); }
      // A non-null result reports the message as initialized, since this message has no required
      // fields to check.
      case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
      // Every field is a primitive or a String, so there is nothing to freeze.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: { return new Builder(); }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        UserInfo other = (UserInfo) arg1;
        // Each call passes whether this message and other hold a non-default value, and the
        // visitor picks the result. For a merge, a non-zero value in other replaces this one.
        userId_ = visitor.visitLong(userId_ != 0L, userId_, other.userId_ != 0L, other.userId_);
        sessionId_ = visitor.visitLong(sessionId_ != 0L, sessionId_, other.sessionId_ != 0L, other.sessionId_);
        message_ = visitor.visitString(!message_.isEmpty(), message_, !other.message_.isEmpty(), other.message_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown field numbers are skipped. skipField returns false on an end-group tag,
                // and that also stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // A tag is the field number shifted left by 3, OR'd with the wire type. 1<<3|0 = 8
              // is varint userId, 2<<3|0 = 16 is sessionId, and 3<<3|2 = 26 is the
              // length-delimited message.
              case 8: {
                userId_ = input.readInt64();
                break;
              }
              case 16: {
                sessionId_ = input.readInt64();
                break;
              }
              case 26: {
                // Bytes that are not valid UTF-8 raise InvalidProtocolBufferException instead of
                // producing a damaged string.
                message_ = input.readStringRequireUtf8();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // dynamicMethod cannot throw checked exceptions, so the error is wrapped unchecked, with
          // the partly filled message attached.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // When parsing ends, control falls through into this case, so MERGE_FROM_STREAM returns the
      // default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The volatile PARSER with a second null check under the class lock creates exactly one
        // parser, lazily, even under concurrent first calls.
        if (PARSER == null) {
          synchronized (UserInfo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<UserInfo>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
  private static final UserInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UserInfo();
    // The default instance is frozen when the class loads. newBuilder, parseFrom and the parser
    // all start from it.
    DEFAULT_INSTANCE.makeImmutable();
  }
  public static UserInfo getDefaultInstance() { return DEFAULT_INSTANCE; }
  private static volatile com.google.protobuf.Parser<UserInfo> PARSER;
  public static com.google.protobuf.Parser<UserInfo> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}
