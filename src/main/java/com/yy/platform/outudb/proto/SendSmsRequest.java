// Written in the form of protobuf-lite 3.0.x generated code (the .proto is not in the tree).
package com.yy.platform.outudb.proto;

public final class SendSmsRequest extends
    com.google.protobuf.GeneratedMessageLite<SendSmsRequest, SendSmsRequest.Builder> implements RequestOrBuilder {
  private SendSmsRequest() {
  }
  public static final int HEADER_FIELD_NUMBER = 1;
  /**
   * Null means no header was set; hasHeader exposes this, while getHeader substitutes the shared
   * default.
   */
  private Header header_;
  public boolean hasHeader() { return header_ != null; }
  public Header getHeader() { return header_ == null ? Header.getDefaultInstance() : header_; }
  /**
   * Throws on null, so clearing the header is not possible through this setter.
   */
  private void setHeader(Header value) {
    if (value == null) { throw new NullPointerException(); }
    header_ = value;
  }
  public static final int PHONE_FIELD_NUMBER = 2;
  /**
   * phone_, nationCode_ and nonce_ default to "", which writeTo treats as absent, so an empty
   * phone is never transmitted.
   */
  private String phone_ = "";
  public String getPhone() { return phone_; }
  private void setPhone(String value) {
    if (value == null) { throw new NullPointerException(); }
    phone_ = value;
  }
  public static final int NATION_CODE_FIELD_NUMBER = 3;
  private String nationCode_ = "";
  public String getNationCode() { return nationCode_; }
  private void setNationCode(String value) {
    if (value == null) { throw new NullPointerException(); }
    nationCode_ = value;
  }
  public static final int NONCE_FIELD_NUMBER = 4;
  private String nonce_ = "";
  public String getNonce() { return nonce_; }
  private void setNonce(String value) {
    if (value == null) { throw new NullPointerException(); }
    nonce_ = value;
  }
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // Fields are written in ascending number, and each is skipped while it holds its default.
    // getSerializedSize below must apply the identical checks, or the length prefix written by an
    // enclosing message would disagree with the bytes.
    if (header_ != null) { output.writeMessage(1, getHeader()); }
    if (!phone_.isEmpty()) { output.writeString(2, getPhone()); }
    if (!nationCode_.isEmpty()) { output.writeString(3, getNationCode()); }
    if (!nonce_.isEmpty()) { output.writeString(4, getNonce()); }
  }
  @Override
  public int getSerializedSize() {
    // Returns the cached total once computed; -1 marks not yet computed.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (header_ != null) { size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getHeader()); }
    // Example: an 11-character ASCII phone adds 1 tag byte + 1 length byte + 11 = 13.
    if (!phone_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getPhone()); }
    if (!nationCode_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getNationCode()); }
    if (!nonce_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getNonce()); }
    memoizedSerializedSize = size;
    return size;
  }
  public static SendSmsRequest parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SendSmsRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
  /**
   * Copies the prototype's non-default fields onto a fresh builder; fields left at "" in prototype
   * stay "".
   */
  public static Builder newBuilder(SendSmsRequest prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<SendSmsRequest, Builder> implements RequestOrBuilder {
    /**
     * The builder's working instance begins as the shared default and is copied on the first
     * setter call.
     */
    private Builder() { super(DEFAULT_INSTANCE); }
    public Header getHeader() { return instance.getHeader(); }
    public Builder setHeader(Header value) {
      // Copies the working instance first when it is still shared, so the default and earlier
      // built requests keep their values.
      copyOnWrite();
      instance.setHeader(value);
      return this;
    }
    public String getPhone() { return instance.getPhone(); }
    public Builder setPhone(String value) {
      copyOnWrite();
      instance.setPhone(value);
      return this;
    }
    public String getNationCode() { return instance.getNationCode(); }
    public Builder setNationCode(String value) {
      copyOnWrite();
      instance.setNationCode(value);
      return this;
    }
    public String getNonce() { return instance.getNonce(); }
    public Builder setNonce(String value) {
      copyOnWrite();
      instance.setNonce(value);
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: { return new SendSmsRequest(); }
      // Always reports initialized; no field is required.
      case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: { return new Builder(); }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        SendSmsRequest other = (SendSmsRequest) arg1;
        // When both sides hold a header, the visitor combines them instead of taking one.
        header_ = visitor.visitMessage(header_, other.header_);
        // A string counts as set only when non-empty, so merging an empty phone from other keeps
        // the phone already here.
        phone_ = visitor.visitString(!phone_.isEmpty(), phone_, !other.phone_.isEmpty(), other.phone_);
        nationCode_ = visitor.visitString(!nationCode_.isEmpty(), nationCode_, !other.nationCode_.isEmpty(), other.nationCode_);
        nonce_ = visitor.visitString(!nonce_.isEmpty(), nonce_, !other.nonce_.isEmpty(), other.nonce_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag yields 0 at end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognized tags are skipped so that newer senders' extra fields do not break
                // parsing; an end-group tag stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // 10 = 1 << 3 | 2: field 1, length-delimited. A header seen twice is merged onto the
              // first rather than replacing it.
              case 10: {
                Header.Builder subBuilder = null;
                if (header_ != null) { subBuilder = header_.toBuilder(); }
                header_ = input.readMessage(Header.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(header_);
                  header_ = subBuilder.buildPartial();
                }
                break;
              }
              case 18: {
                // 18, 26 and 34 are fields 2, 3 and 4, all length-delimited UTF-8 strings; invalid
                // UTF-8 throws.
                phone_ = input.readStringRequireUtf8();
                break;
              }
              case 26: {
                nationCode_ = input.readStringRequireUtf8();
                break;
              }
              case 34: {
                nonce_ = input.readStringRequireUtf8();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Errors propagate as RuntimeException wrapping InvalidProtocolBufferException, with the
          // fields read so far attached.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // The merge case above falls through to here, returning the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The volatile field and the class lock together create exactly one parser even under
        // concurrent first use.
        if (PARSER == null) {
          synchronized (SendSmsRequest.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<SendSmsRequest>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Any runtime request not handled above fails here.
    throw new UnsupportedOperationException();
  }
  private static final SendSmsRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SendSmsRequest();
    // The shared default is frozen so that no builder can alter what every other caller sees as
    // empty.
    DEFAULT_INSTANCE.makeImmutable();
  }
  public static SendSmsRequest getDefaultInstance() { return DEFAULT_INSTANCE; }
  private static volatile com.google.protobuf.Parser<SendSmsRequest> PARSER;
  /**
   * Parser creation is deferred to the GET_PARSER case until first requested.
   */
  public static com.google.protobuf.Parser<SendSmsRequest> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}
