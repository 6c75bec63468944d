// Written in the form of protobuf-lite 3.0.x generated code (the .proto is not in the tree).
package com.yy.platform.outudb.proto;

public final class ThirdLoginRequest extends
    com.google.protobuf.GeneratedMessageLite<ThirdLoginRequest, ThirdLoginRequest.Builder> implements RequestOrBuilder {
  private ThirdLoginRequest() {
  }
  public static final int HEADER_FIELD_NUMBER = 1;
  /**
   * Null when absent; hasHeader tests this, and getHeader never returns null.
   */
  private Header header_;
  public boolean hasHeader() { return header_ != null; }
  public Header getHeader() { return header_ == null ? Header.getDefaultInstance() : header_; }
  private void setHeader(Header value) {
    if (value == null) { throw new NullPointerException(); }
    header_ = value;
  }
  public static final int IP_FIELD_NUMBER = 2;
  /**
   * Empty means unset, and an empty ip is not written.
   */
  private String ip_ = "";
  public String getIp() { return ip_; }
  private void setIp(String value) {
    if (value == null) { throw new NullPointerException(); }
    ip_ = value;
  }
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // Only non-default fields are written, header before ip by field number; this must match
    // getSerializedSize.
    if (header_ != null) { output.writeMessage(1, getHeader()); }
    if (!ip_.isEmpty()) { output.writeString(2, getIp()); }
  }
  @Override
  public int getSerializedSize() {
    // The -1 sentinel means not yet computed. Example: a 9-character ip adds 1 tag byte + 1 length
    // byte + 9 = 11.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (header_ != null) { size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getHeader()); }
    if (!ip_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getIp()); }
    memoizedSerializedSize = size;
    return size;
  }
  public static ThirdLoginRequest parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ThirdLoginRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
  /**
   * Builds from the default and merges in prototype's set fields.
   */
  public static Builder newBuilder(ThirdLoginRequest prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<ThirdLoginRequest, Builder> implements RequestOrBuilder {
    private Builder() { super(DEFAULT_INSTANCE); }
    public Header getHeader() { return instance.getHeader(); }
    public Builder setHeader(Header value) {
      // Copies the shared working instance before the first change, so built messages and the
      // default stay unchanged.
      copyOnWrite();
      instance.setHeader(value);
      return this;
    }
    public String getIp() { return instance.getIp(); }
    public Builder setIp(String value) {
      copyOnWrite();
      instance.setIp(value);
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: { return new ThirdLoginRequest(); }
      // Nothing is required, so initialization checks always pass.
      case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: { return new Builder(); }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ThirdLoginRequest other = (ThirdLoginRequest) arg1;
        // Both headers set leads to a field-by-field merge rather than replacement.
        header_ = visitor.visitMessage(header_, other.header_);
        // An empty ip in other counts as unset, so merging keeps this side's value.
        ip_ = visitor.visitString(!ip_.isEmpty(), ip_, !other.ip_.isEmpty(), other.ip_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // A return value of 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped; an end-group tag ends parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1, length-delimited; a repeated header is merged onto the one
              // already read.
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
                // Tag 18 is field 2; invalid UTF-8 throws instead of being replaced.
                ip_ = input.readStringRequireUtf8();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Failures are rethrown as RuntimeException wrapping the protocol exception, with the
          // partial request attached.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM falls through here and returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked on the volatile PARSER, so exactly one parser is created.
        if (PARSER == null) {
          synchronized (ThirdLoginRequest.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<ThirdLoginRequest>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
  private static final ThirdLoginRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ThirdLoginRequest();
    // Frozen at class load; it is shared by every builder start and every default getter.
    DEFAULT_INSTANCE.makeImmutable();
  }
  public static ThirdLoginRequest getDefaultInstance() { return DEFAULT_INSTANCE; }
  private static volatile com.google.protobuf.Parser<ThirdLoginRequest> PARSER;
  /**
   * Obtains the lazily created parser through GET_PARSER.
   */
  public static com.google.protobuf.Parser<ThirdLoginRequest> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}
