// Written in the form of protobuf-lite 3.0.x generated code (the .proto is not in the tree).
package com.yy.platform.outudb.proto;

public final class SendSmsResponse extends
    com.google.protobuf.GeneratedMessageLite<SendSmsResponse, SendSmsResponse.Builder> implements ResponseOrBuilder {
  private SendSmsResponse() {
  }
  public static final int CODE_FIELD_NUMBER = 1;
  /**
   * Holds the raw enum number; it can hold numbers that Errcode has no constant for, as readEnum
   * stores them unchanged.
   */
  private int code_;
  public int getCodeValue() { return code_; }
  /**
   * Unknown numbers become UNRECOGNIZED instead of null; use getCodeValue to see the actual
   * number.
   */
  public Errcode getCode() {
    Errcode result = Errcode.forNumber(code_);
    return result == null ? Errcode.UNRECOGNIZED : result;
  }
  private void setCodeValue(int value) { code_ = value; }
  private void setCode(Errcode value) {
    // Throws on null, so the code cannot be reset to an absent state through this setter; setting
    // the zero-numbered constant has the same effect on the wire.
    if (value == null) { throw new NullPointerException(); }
    code_ = value.getNumber();
  }
  public static final int MESSAGE_FIELD_NUMBER = 2;
  /**
   * message_ and tip_ default to "" and are omitted from output while empty.
   */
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
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    if (code_ != 0) { output.writeEnum(1, code_); }
    if (!message_.isEmpty()) { output.writeString(2, getMessage()); }
    if (!tip_.isEmpty()) { output.writeString(3, getTip()); }
  }
  @Override
  public int getSerializedSize() {
    // Cached after the first computation. Example: code_ = 3 with empty strings gives
    // computeEnumSize(1, 3) = 1 tag byte + 1 value byte = 2.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (code_ != 0) { size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, code_); }
    if (!message_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getMessage()); }
    if (!tip_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getTip()); }
    memoizedSerializedSize = size;
    return size;
  }
  public static SendSmsResponse parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SendSmsResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
  /**
   * Merges prototype's non-default fields into a builder that starts from the shared default.
   */
  public static Builder newBuilder(SendSmsResponse prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<SendSmsResponse, Builder> implements ResponseOrBuilder {
    private Builder() { super(DEFAULT_INSTANCE); }
    public Errcode getCode() { return instance.getCode(); }
    public Builder setCode(Errcode value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    /**
     * Stores any int unchecked; this is the only way to send a number Errcode does not define.
     */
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
  }
  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: { return new SendSmsResponse(); }
      // No required fields, so a non-null result always reports initialized.
      case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: { return new Builder(); }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        SendSmsResponse other = (SendSmsResponse) arg1;
        // Zero and empty values count as unset, so merging another response never overwrites a set
        // field with a default.
        code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
        message_ = visitor.visitString(!message_.isEmpty(), message_, !other.message_.isEmpty(), other.message_);
        tip_ = visitor.visitString(!tip_.isEmpty(), tip_, !other.tip_.isEmpty(), other.tip_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Tag 0 marks end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped; skipField returns false at an end-group tag and
                // parsing stops there.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 8 is field 1 as a varint; readEnum keeps numbers Errcode lacks, and getCode maps
              // them to UNRECOGNIZED.
              case 8: {
                code_ = input.readEnum();
                break;
              }
              // 18 and 26 are fields 2 and 3, length-delimited; a later occurrence of either
              // replaces the earlier value.
              case 18: {
                message_ = input.readStringRequireUtf8();
                break;
              }
              case 26: {
                tip_ = input.readStringRequireUtf8();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Parse failures are rethrown unchecked, carrying this partially filled response.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Also reached by fall-through from MERGE_FROM_STREAM, which has no break.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily creates one shared parser; the volatile read avoids locking after the first call.
        if (PARSER == null) {
          synchronized (SendSmsResponse.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<SendSmsResponse>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
  private static final SendSmsResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SendSmsResponse();
    // The default instance is frozen so that builders must copy it before any change.
    DEFAULT_INSTANCE.makeImmutable();
  }
  public static SendSmsResponse getDefaultInstance() { return DEFAULT_INSTANCE; }
  private static volatile com.google.protobuf.Parser<SendSmsResponse> PARSER;
  public static com.google.protobuf.Parser<SendSmsResponse> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}
