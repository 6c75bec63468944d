// Written in the form of protobuf-lite 3.0.x generated code (the .proto is not in the tree).
package com.yy.platform.pbtars.proto;

/**
 * Groups the request and response envelope messages. The private constructor keeps the outer class
 * from being instantiated.
 */
public final class PacketProto {
  private PacketProto() {}

  /**
   * A request envelope: service and method names, opaque payload bytes, and two string-to-string
   * maps, headers and ext. A present field overwrites the previous value, as do keys inside the
   * maps.
   */
  public static final class RequestMessage extends
      com.google.protobuf.GeneratedMessageLite<RequestMessage, RequestMessage.RequestPacketBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    private RequestMessage() {
    }
    public static final int SERVICE_NAME_FIELD_NUMBER = 1;
    private String serviceName_ = "";
    public String getServiceName() { return serviceName_; }
    private void setServiceName(String value) {
      // Null is rejected so that the isEmpty checks in writeTo, getSerializedSize and VISIT never
      // see null.
      if (value == null) { throw new NullPointerException(); }
      serviceName_ = value;
    }
    public static final int METHOD_NAME_FIELD_NUMBER = 2;
    private String methodName_ = "";
    public String getMethodName() { return methodName_; }
    private void setMethodName(String value) {
      if (value == null) { throw new NullPointerException(); }
      methodName_ = value;
    }
    public static final int PAYLOAD_FIELD_NUMBER = 3;
    /**
     * By default the payload is the shared empty ByteString. The VISIT case compares against it by
     * identity.
     */
    private com.google.protobuf.ByteString payload_ = com.google.protobuf.ByteString.EMPTY;
    public com.google.protobuf.ByteString getPayload() { return payload_; }
    private void setPayload(com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      payload_ = value;
    }
    public static final int HEADERS_FIELD_NUMBER = 4;
    /**
     * The holder class delays creating the entry prototype until the map is first serialized or
     * parsed. Both key and value are strings with "" as their default.
     */
    private static final class HeadersDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<String, String> defaultEntry =
          com.google.protobuf.MapEntryLite.<String, String>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING, "",
              com.google.protobuf.WireFormat.FieldType.STRING, "");
    }
    /**
     * Starts as the shared immutable empty map and is replaced by a private copy on the first
     * write.
     */
    private com.google.protobuf.MapFieldLite<String, String> headers_ =
        com.google.protobuf.MapFieldLite.<String, String>emptyMapField();
    private com.google.protobuf.MapFieldLite<String, String> internalGetMutableHeaders() {
      // The map is copied rather than changed in place, because the shared empty map and the maps
      // of frozen instances are immutable.
      if (!headers_.isMutable()) { headers_ = headers_.mutableCopy(); }
      return headers_;
    }
    public int getHeadersCount() { return headers_.size(); }
    public java.util.Map<String, String> getHeadersMap() {
      // Returns a read-only view, so callers cannot change the message through it. The view
      // reflects later changes to headers_.
      return java.util.Collections.unmodifiableMap(headers_);
    }
    public String getHeadersOrDefault(String key, String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      // A missing key returns defaultValue. A present key never maps to null, because putHeaders
      // rejects null values.
      return headers_.containsKey(key) ? headers_.get(key) : defaultValue;
    }
    /**
     * Only the builder calls this, after copyOnWrite, so the map it makes mutable belongs to the
     * builder's private instance.
     */
    private java.util.Map<String, String> getMutableHeadersMap() { return internalGetMutableHeaders(); }
    public static final int EXT_FIELD_NUMBER = 5;
    private static final class ExtDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<String, String> defaultEntry =
          com.google.protobuf.MapEntryLite.<String, String>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING, "",
              com.google.protobuf.WireFormat.FieldType.STRING, "");
    }
    /**
     * Follows the same copy-on-first-write scheme as headers_, but under field number 5.
     */
    private com.google.protobuf.MapFieldLite<String, String> ext_ =
        com.google.protobuf.MapFieldLite.<String, String>emptyMapField();
    private com.google.protobuf.MapFieldLite<String, String> internalGetMutableExt() {
      if (!ext_.isMutable()) { ext_ = ext_.mutableCopy(); }
      return ext_;
    }
    public int getExtCount() { return ext_.size(); }
    public java.util.Map<String, String> getExtMap() {
      return java.util.Collections.unmodifiableMap(ext_);
    }
    public String getExtOrDefault(String key, String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      return ext_.containsKey(key) ? ext_.get(key) : defaultValue;
    }
    private java.util.Map<String, String> getMutableExtMap() { return internalGetMutableExt(); }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      // Empty strings and an empty payload are omitted, so a request with only headers set writes
      // just the map entries.
      if (!serviceName_.isEmpty()) { output.writeString(1, getServiceName()); }
      if (!methodName_.isEmpty()) { output.writeString(2, getMethodName()); }
      if (!payload_.isEmpty()) { output.writeBytes(3, payload_); }
      // Each map entry is written as its own length-delimited record under field 4, holding key
      // and value as inner fields 1 and 2. An empty map writes nothing, and entries appear in map
      // iteration order.
      for (java.util.Map.Entry<String, String> entry : headers_.entrySet()) {
        HeadersDefaultEntryHolder.defaultEntry.serializeTo(output, 4, entry.getKey(), entry.getValue());
      }
      for (java.util.Map.Entry<String, String> entry : ext_.entrySet()) {
        ExtDefaultEntryHolder.defaultEntry.serializeTo(output, 5, entry.getKey(), entry.getValue());
      }
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!serviceName_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getServiceName()); }
      if (!methodName_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getMethodName()); }
      // The size is the tag, plus the length varint, plus the bytes. A 200-byte payload needs a
      // 2-byte length, so it costs 1 + 2 + 200 = 203 bytes.
      if (!payload_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, payload_); }
      // This must add exactly what writeTo emits for each entry, or the cached size will disagree
      // with the bytes actually written.
      for (java.util.Map.Entry<String, String> entry : headers_.entrySet()) {
        size += HeadersDefaultEntryHolder.defaultEntry.computeMessageSize(4, entry.getKey(), entry.getValue());
      }
      for (java.util.Map.Entry<String, String> entry : ext_.entrySet()) {
        size += ExtDefaultEntryHolder.defaultEntry.computeMessageSize(5, entry.getKey(), entry.getValue());
      }
      // The cache stays valid because a built instance's fields and frozen maps no longer change.
      memoizedSerializedSize = size;
      return size;
    }
    public static RequestMessage parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RequestMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RequestPacketBuilder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    /**
     * Starts from the default instance and merges in prototype's set fields and all of its map
     * entries.
     */
    public static RequestPacketBuilder newBuilder(RequestMessage prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
    public static final class RequestPacketBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<RequestMessage, RequestPacketBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
      private RequestPacketBuilder() { super(DEFAULT_INSTANCE); }
      public String getServiceName() { return instance.getServiceName(); }
      public RequestPacketBuilder setServiceName(String value) {
        copyOnWrite();
        instance.setServiceName(value);
        return this;
      }
      public String getMethodName() { return instance.getMethodName(); }
      public RequestPacketBuilder setMethodName(String value) {
        copyOnWrite();
        instance.setMethodName(value);
        return this;
      }
      public com.google.protobuf.ByteString getPayload() { return instance.getPayload(); }
      public RequestPacketBuilder setPayload(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
      /**
       * Both nulls are checked before copyOnWrite, so a rejected call leaves the builder
       * untouched. Putting an existing key replaces its earlier value.
       */
      public RequestPacketBuilder putHeaders(String key, String value) {
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableHeadersMap().put(key, value);
        return this;
      }
      /**
       * Returns a read-only view of the builder's current instance, which reflects later puts.
       */
      public java.util.Map<String, String> getHeadersMap() { return instance.getHeadersMap(); }
      /**
       * Follows the same rules as putHeaders, but writes into the ext map.
       */
      public RequestPacketBuilder putExt(String key, String value) {
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableExtMap().put(key, value);
        return this;
      }
      public java.util.Map<String, String> getExtMap() { return instance.getExtMap(); }
    }
    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: { return new RequestMessage(); }
        case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
        case MAKE_IMMUTABLE: {
          // Both maps are frozen so that a built request cannot be changed through MapFieldLite,
          // and later builder writes must copy first.
          headers_.makeImmutable();
          ext_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: { return new RequestPacketBuilder(); }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RequestMessage other = (RequestMessage) arg1;
          serviceName_ = visitor.visitString(!serviceName_.isEmpty(), serviceName_, !other.serviceName_.isEmpty(), other.serviceName_);
          methodName_ = visitor.visitString(!methodName_.isEmpty(), methodName_, !other.methodName_.isEmpty(), other.methodName_);
          // Whether the payload is set is judged by identity with the shared EMPTY constant, not
          // by its length.
          payload_ = visitor.visitByteString(payload_ != com.google.protobuf.ByteString.EMPTY, payload_, other.payload_ != com.google.protobuf.ByteString.EMPTY, other.payload_);
          // For a merge, other's entries are added into this map, and on a shared key other's
          // value wins.
          headers_ = visitor.visitMap(headers_, other.headers_);
          ext_ = visitor.visitMap(ext_, other.ext_);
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
                // All five fields are length-delimited: 1<<3|2 = 10, 18 for the method name, 26
                // for the payload, 34 for a header entry and 42 for an ext entry.
                case 10: {
                  serviceName_ = input.readStringRequireUtf8();
                  break;
                }
                case 18: {
                  methodName_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
                  payload_ = input.readBytes();
                  break;
                }
                case 34: {
                  // Each tag-34 record holds one entry. The map is made mutable first because it
                  // may still be the shared empty map. A key seen twice keeps the later value.
                  if (!headers_.isMutable()) { headers_ = headers_.mutableCopy(); }
                  HeadersDefaultEntryHolder.defaultEntry.parseInto(headers_, input, extensionRegistry);
                  break;
                }
                case 42: {
                  if (!ext_.isMutable()) { ext_ = ext_.mutableCopy(); }
                  ExtDefaultEntryHolder.defaultEntry.parseInto(ext_, input, extensionRegistry);
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The error is wrapped unchecked with the partly parsed request attached, because
            // dynamicMethod cannot throw checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // When parsing ends, control falls through into this case, so MERGE_FROM_STREAM returns
        // the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Uses double-checked locking on the volatile PARSER, so one parser is created lazily
          // even with concurrent first callers.
          if (PARSER == null) {
            synchronized (RequestMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<RequestMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final RequestMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RequestMessage();
      // The default instance is frozen at class load, including its empty maps, so builders and
      // parsers start from an unchangeable prototype.
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static RequestMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<RequestMessage> PARSER;
    public static com.google.protobuf.Parser<RequestMessage> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /**
   * A response envelope: an integer return code, a text message, opaque data bytes and one headers
   * map. Unlike the request, it has no ext map.
   */
  public static final class ResponseMessage extends
      com.google.protobuf.GeneratedMessageLite<ResponseMessage, ResponseMessage.ResponsePacketBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    private ResponseMessage() {
    }
    public static final int RET_CODE_FIELD_NUMBER = 1;
    private int retCode_;
    public int getRetCode() { return retCode_; }
    private void setRetCode(int value) { retCode_ = value; }
    public static final int RET_MSG_FIELD_NUMBER = 2;
    private String retMsg_ = "";
    public String getRetMsg() { return retMsg_; }
    private void setRetMsg(String value) {
      // Null is rejected so that retMsg_ stays non-null for the isEmpty checks.
      if (value == null) { throw new NullPointerException(); }
      retMsg_ = value;
    }
    public static final int DATA_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;
    public com.google.protobuf.ByteString getData() { return data_; }
    private void setData(com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      data_ = value;
    }
    public static final int HEADERS_FIELD_NUMBER = 4;
    private static final class HeadersDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<String, String> defaultEntry =
          com.google.protobuf.MapEntryLite.<String, String>newDefaultInstance(
              com.google.protobuf.WireFormat.FieldType.STRING, "",
              com.google.protobuf.WireFormat.FieldType.STRING, "");
    }
    private com.google.protobuf.MapFieldLite<String, String> headers_ =
        com.google.protobuf.MapFieldLite.<String, String>emptyMapField();
    /**
     * Copies the map on its first write, because the shared empty map and frozen maps are
     * immutable.
     */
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
      // A missing key returns defaultValue, and a null key throws before the lookup.
      return headers_.containsKey(key) ? headers_.get(key) : defaultValue;
    }
    private java.util.Map<String, String> getMutableHeadersMap() { return internalGetMutableHeaders(); }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      // A retCode of 0 is omitted. A negative code is sign-extended to a 10-byte varint, so -1
      // costs 1 + 10 = 11 bytes.
      if (retCode_ != 0) { output.writeInt32(1, retCode_); }
      if (!retMsg_.isEmpty()) { output.writeString(2, getRetMsg()); }
      if (!data_.isEmpty()) { output.writeBytes(3, data_); }
      // Each header is written as a separate length-delimited entry under field 4, with key and
      // value as inner fields 1 and 2.
      for (java.util.Map.Entry<String, String> entry : headers_.entrySet()) {
        HeadersDefaultEntryHolder.defaultEntry.serializeTo(output, 4, entry.getKey(), entry.getValue());
      }
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      // This must match writeTo exactly, because the cached value is reused for every later call.
      if (retCode_ != 0) { size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, retCode_); }
      if (!retMsg_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getRetMsg()); }
      if (!data_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, data_); }
      for (java.util.Map.Entry<String, String> entry : headers_.entrySet()) {
        size += HeadersDefaultEntryHolder.defaultEntry.computeMessageSize(4, entry.getKey(), entry.getValue());
      }
      memoizedSerializedSize = size;
      return size;
    }
    public static ResponseMessage parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ResponseMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ResponsePacketBuilder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static ResponsePacketBuilder newBuilder(ResponseMessage prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
    public static final class ResponsePacketBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<ResponseMessage, ResponsePacketBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
      private ResponsePacketBuilder() { super(DEFAULT_INSTANCE); }
      public int getRetCode() { return instance.getRetCode(); }
      public ResponsePacketBuilder setRetCode(int value) {
        copyOnWrite();
        instance.setRetCode(value);
        return this;
      }
      public String getRetMsg() { return instance.getRetMsg(); }
      public ResponsePacketBuilder setRetMsg(String value) {
        copyOnWrite();
        instance.setRetMsg(value);
        return this;
      }
      public com.google.protobuf.ByteString getData() { return instance.getData(); }
      public ResponsePacketBuilder setData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setData(value);
        return this;
      }
      /**
       * The null checks come before copyOnWrite, so a failed put does not leave the builder with a
       * needless copy. A repeated key replaces the earlier value.
       */
      public ResponsePacketBuilder putHeaders(String key, String value) {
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
        case NEW_MUTABLE_INSTANCE: { return new ResponseMessage(); }
        case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
        case MAKE_IMMUTABLE: {
          // headers_ is the only map here, so it is the only field that needs freezing.
          headers_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: { return new ResponsePacketBuilder(); }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResponseMessage other = (ResponseMessage) arg1;
          // For a merge, a non-zero retCode in other replaces this one, while a zero in other
          // leaves the current code.
          retCode_ = visitor.visitInt(retCode_ != 0, retCode_, other.retCode_ != 0, other.retCode_);
          retMsg_ = visitor.visitString(!retMsg_.isEmpty(), retMsg_, !other.retMsg_.isEmpty(), other.retMsg_);
          // As in the request, whether data is set is judged by identity with the shared EMPTY
          // constant.
          data_ = visitor.visitByteString(data_ != com.google.protobuf.ByteString.EMPTY, data_, other.data_ != com.google.protobuf.ByteString.EMPTY, other.data_);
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
                // 1<<3|0 = 8 is the varint retCode. 18 and 26 are the length-delimited message and
                // data, and 34 is one header entry.
                case 8: {
                  retCode_ = input.readInt32();
                  break;
                }
                case 18: {
                  retMsg_ = input.readStringRequireUtf8();
                  break;
                }
                case 26: {
                  data_ = input.readBytes();
                  break;
                }
                case 34: {
                  // The map is made mutable before inserting, because it may still be the shared
                  // empty map. A repeated key keeps the later value.
                  if (!headers_.isMutable()) { headers_ = headers_.mutableCopy(); }
                  HeadersDefaultEntryHolder.defaultEntry.parseInto(headers_, input, extensionRegistry);
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The error is rethrown unchecked, with the partly parsed response attached for the
            // caller.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // When parsing finishes, control falls through here, so MERGE_FROM_STREAM returns the
        // default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates a single parser lazily.
          if (PARSER == null) {
            synchronized (ResponseMessage.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<ResponseMessage>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResponseMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResponseMessage();
      // Freezing at class load makes the default instance, with its empty headers, unchangeable
      // for every builder and parser that starts from it.
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResponseMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResponseMessage> PARSER;
    public static com.google.protobuf.Parser<ResponseMessage> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

}
