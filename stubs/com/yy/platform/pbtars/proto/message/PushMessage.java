// Stand-in for the login SDK's push packet message (com.yy.platform.pbtars.proto.message), written as
// protobuf-lite 3.0.x generated code; the field numbers are this stand-in's own.
package com.yy.platform.pbtars.proto.message;

public final class PushMessage extends
    com.google.protobuf.GeneratedMessageLite<PushMessage, PushMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
  private PushMessage() {
  }
  public static final int MSG_TYPE_FIELD_NUMBER = 1;
  private int msgType_;
  public int getMsgType() { return msgType_; }
  private void setMsgType(int value) { msgType_ = value; }
  public static final int MSG_BODY_FIELD_NUMBER = 2;
  private com.google.protobuf.ByteString msgBody_ = com.google.protobuf.ByteString.EMPTY;
  public com.google.protobuf.ByteString getMsgBody() { return msgBody_; }
  private void setMsgBody(com.google.protobuf.ByteString value) {
    if (value == null) { throw new NullPointerException(); }
    msgBody_ = value;
  }
  public static final int MSG_DESC_FIELD_NUMBER = 3;
  private String msgDesc_ = "";
  public String getMsgDesc() { return msgDesc_; }
  private void setMsgDesc(String value) {
    if (value == null) { throw new NullPointerException(); }
    msgDesc_ = value;
  }
  public static final int SERVER_NAME_FIELD_NUMBER = 4;
  private String serverName_ = "";
  public String getServerName() { return serverName_; }
  private void setServerName(String value) {
    if (value == null) { throw new NullPointerException(); }
    serverName_ = value;
  }
  public static final int METHOD_FIELD_NUMBER = 5;
  private String method_ = "";
  public String getMethod() { return method_; }
  private void setMethod(String value) {
    if (value == null) { throw new NullPointerException(); }
    method_ = value;
  }
  public static final int HEADERS_FIELD_NUMBER = 6;
  private static final class HeadersDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<String, String> defaultEntry =
        com.google.protobuf.MapEntryLite.<String, String>newDefaultInstance(
            com.google.protobuf.WireFormat.FieldType.STRING, "",
            com.google.protobuf.WireFormat.FieldType.STRING, "");
  }
  private com.google.protobuf.MapFieldLite<String, String> headers_ =
      com.google.protobuf.MapFieldLite.<String, String>emptyMapField();
  private com.google.protobuf.MapFieldLite<String, String> internalGetMutableHeaders() {
    if (!headers_.isMutable()) { headers_ = headers_.mutableCopy(); }
    return headers_;
  }
  public int getHeadersCount() { return headers_.size(); }
  public java.util.Map<String, String> getHeadersMap() {
    return java.util.Collections.unmodifiableMap(headers_);
  }
  public String getHeadersOrDefault(String key, String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    return headers_.containsKey(key) ? headers_.get(key) : defaultValue;
  }
  private java.util.Map<String, String> getMutableHeadersMap() { return internalGetMutableHeaders(); }
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    if (msgType_ != 0) { output.writeInt32(1, msgType_); }
    if (!msgBody_.isEmpty()) { output.writeBytes(2, msgBody_); }
    if (!msgDesc_.isEmpty()) { output.writeString(3, getMsgDesc()); }
    if (!serverName_.isEmpty()) { output.writeString(4, getServerName()); }
    if (!method_.isEmpty()) { output.writeString(5, getMethod()); }
    for (java.util.Map.Entry<String, String> entry : headers_.entrySet()) {
      HeadersDefaultEntryHolder.defaultEntry.serializeTo(output, 6, entry.getKey(), entry.getValue());
    }
  }
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (msgType_ != 0) { size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, msgType_); }
    if (!msgBody_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, msgBody_); }
    if (!msgDesc_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getMsgDesc()); }
    if (!serverName_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getServerName()); }
    if (!method_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getMethod()); }
    for (java.util.Map.Entry<String, String> entry : headers_.entrySet()) {
      size += HeadersDefaultEntryHolder.defaultEntry.computeMessageSize(6, entry.getKey(), entry.getValue());
    }
    memoizedSerializedSize = size;
    return size;
  }
  public static PushMessage parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static PushMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
  public static Builder newBuilder(PushMessage prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<PushMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private Builder() { super(DEFAULT_INSTANCE); }
    public int getMsgType() { return instance.getMsgType(); }
    public Builder setMsgType(int value) {
      copyOnWrite();
      instance.setMsgType(value);
      return this;
    }
    public com.google.protobuf.ByteString getMsgBody() { return instance.getMsgBody(); }
    public Builder setMsgBody(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMsgBody(value);
      return this;
    }
    public String getMsgDesc() { return instance.getMsgDesc(); }
    public Builder setMsgDesc(String value) {
      copyOnWrite();
      instance.setMsgDesc(value);
      return this;
    }
    public String getServerName() { return instance.getServerName(); }
    public Builder setServerName(String value) {
      copyOnWrite();
      instance.setServerName(value);
      return this;
    }
    public String getMethod() { return instance.getMethod(); }
    public Builder setMethod(String value) {
      copyOnWrite();
      instance.setMethod(value);
      return this;
    }
    public Builder putHeaders(String key, String value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableHeadersMap().put(key, value);
      return this;
    }
    public java.util.Map<String, String> getHeadersMap() { return instance.getHeadersMap(); }
  }
  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: { return new PushMessage(); }
      case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
      case MAKE_IMMUTABLE: {
        headers_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: { return new Builder(); }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        PushMessage other = (PushMessage) arg1;
        msgType_ = visitor.visitInt(msgType_ != 0, msgType_, other.msgType_ != 0, other.msgType_);
        msgBody_ = visitor.visitByteString(msgBody_ != com.google.protobuf.ByteString.EMPTY, msgBody_, other.msgBody_ != com.google.protobuf.ByteString.EMPTY, other.msgBody_);
        msgDesc_ = visitor.visitString(!msgDesc_.isEmpty(), msgDesc_, !other.msgDesc_.isEmpty(), other.msgDesc_);
        serverName_ = visitor.visitString(!serverName_.isEmpty(), serverName_, !other.serverName_.isEmpty(), other.serverName_);
        method_ = visitor.visitString(!method_.isEmpty(), method_, !other.method_.isEmpty(), other.method_);
        headers_ = visitor.visitMap(headers_, other.headers_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                msgType_ = input.readInt32();
                break;
              }
              case 18: {
                msgBody_ = input.readBytes();
                break;
              }
              case 26: {
                msgDesc_ = input.readStringRequireUtf8();
                break;
              }
              case 34: {
                serverName_ = input.readStringRequireUtf8();
                break;
              }
              case 42: {
                method_ = input.readStringRequireUtf8();
                break;
              }
              case 50: {
                if (!headers_.isMutable()) { headers_ = headers_.mutableCopy(); }
                HeadersDefaultEntryHolder.defaultEntry.parseInto(headers_, input, extensionRegistry);
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (PushMessage.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<PushMessage>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
  private static final PushMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PushMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }
  public static PushMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
  private static volatile com.google.protobuf.Parser<PushMessage> PARSER;
  public static com.google.protobuf.Parser<PushMessage> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}
