// Written in the form of protobuf-lite 3.0.x generated code (the .proto is not in the tree).
package com.yy.platform.outudb.proto;

/**
 * Message of ten string fields numbered 1 to 10, each defaulting to the empty string, which also
 * counts as unset; setters are private, so outside this class values are changed only through
 * Builder.
 */
public final class Header extends
    com.google.protobuf.GeneratedMessageLite<Header, Header.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
  private Header() {
  }
  public static final int APP_KEY_FIELD_NUMBER = 1;
  /**
   * Starts as the empty string rather than null, so getters never return null and the isEmpty
   * checks below cannot hit a null.
   */
  private String appKey_ = "";
  public String getAppKey() { return appKey_; }
  private void setAppKey(String value) {
    // Null is refused here, keeping the non-null rule that every isEmpty check in writeTo,
    // getSerializedSize and VISIT depends on; to clear a field, pass the empty string.
    if (value == null) { throw new NullPointerException(); }
    appKey_ = value;
  }
  public static final int USER_ID_FIELD_NUMBER = 2;
  private String userId_ = "";
  public String getUserId() { return userId_; }
  private void setUserId(String value) {
    if (value == null) { throw new NullPointerException(); }
    userId_ = value;
  }
  public static final int DEVICE_ID_FIELD_NUMBER = 3;
  private String deviceId_ = "";
  public String getDeviceId() { return deviceId_; }
  private void setDeviceId(String value) {
    if (value == null) { throw new NullPointerException(); }
    deviceId_ = value;
  }
  public static final int PLATFORM_FIELD_NUMBER = 4;
  private String platform_ = "";
  public String getPlatform() { return platform_; }
  private void setPlatform(String value) {
    if (value == null) { throw new NullPointerException(); }
    platform_ = value;
  }
  public static final int VERSION_FIELD_NUMBER = 5;
  private String version_ = "";
  public String getVersion() { return version_; }
  private void setVersion(String value) {
    if (value == null) { throw new NullPointerException(); }
    version_ = value;
  }
  public static final int CHANNEL_FIELD_NUMBER = 6;
  private String channel_ = "";
  public String getChannel() { return channel_; }
  private void setChannel(String value) {
    if (value == null) { throw new NullPointerException(); }
    channel_ = value;
  }
  public static final int TOKEN_FIELD_NUMBER = 7;
  private String token_ = "";
  public String getToken() { return token_; }
  private void setToken(String value) {
    if (value == null) { throw new NullPointerException(); }
    token_ = value;
  }
  public static final int LANGUAGE_FIELD_NUMBER = 8;
  private String language_ = "";
  public String getLanguage() { return language_; }
  private void setLanguage(String value) {
    if (value == null) { throw new NullPointerException(); }
    language_ = value;
  }
  public static final int REGION_FIELD_NUMBER = 9;
  private String region_ = "";
  public String getRegion() { return region_; }
  private void setRegion(String value) {
    if (value == null) { throw new NullPointerException(); }
    region_ = value;
  }
  public static final int SESSION_ID_FIELD_NUMBER = 10;
  private String sessionId_ = "";
  public String getSessionId() { return sessionId_; }
  private void setSessionId(String value) {
    if (value == null) { throw new NullPointerException(); }
    sessionId_ = value;
  }
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
    // An empty string is not written at all, so a field set to "" looks on the wire the same as
    // one never set; fields go out in ascending number.
    if (!appKey_.isEmpty()) { output.writeString(1, getAppKey()); }
    if (!userId_.isEmpty()) { output.writeString(2, getUserId()); }
    if (!deviceId_.isEmpty()) { output.writeString(3, getDeviceId()); }
    if (!platform_.isEmpty()) { output.writeString(4, getPlatform()); }
    if (!version_.isEmpty()) { output.writeString(5, getVersion()); }
    if (!channel_.isEmpty()) { output.writeString(6, getChannel()); }
    if (!token_.isEmpty()) { output.writeString(7, getToken()); }
    if (!language_.isEmpty()) { output.writeString(8, getLanguage()); }
    if (!region_.isEmpty()) { output.writeString(9, getRegion()); }
    if (!sessionId_.isEmpty()) { output.writeString(10, getSessionId()); }
  }
  @Override
  public int getSerializedSize() {
    // Returns the cached size when it is not -1; otherwise it sums the per-field sizes.
    // computeStringSize counts tag, length prefix and UTF-8 bytes, so appKey "abc" costs 1 + 1 + 3
    // = 5 bytes. The conditions must mirror writeTo.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (!appKey_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(1, getAppKey()); }
    if (!userId_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getUserId()); }
    if (!deviceId_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getDeviceId()); }
    if (!platform_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getPlatform()); }
    if (!version_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getVersion()); }
    if (!channel_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(6, getChannel()); }
    if (!token_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(7, getToken()); }
    if (!language_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(8, getLanguage()); }
    if (!region_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(9, getRegion()); }
    if (!sessionId_.isEmpty()) { size += com.google.protobuf.CodedOutputStream.computeStringSize(10, getSessionId()); }
    memoizedSerializedSize = size;
    return size;
  }
  public static Header parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Header parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
  /**
   * Merges prototype into a fresh builder; empty fields in prototype leave the builder's empty
   * defaults in place.
   */
  public static Builder newBuilder(Header prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<Header, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private Builder() { super(DEFAULT_INSTANCE); }
    public String getAppKey() { return instance.getAppKey(); }
    public Builder setAppKey(String value) {
      // copyOnWrite copies the instance first if it has already been built, so headers built
      // earlier keep their values.
      copyOnWrite();
      instance.setAppKey(value);
      return this;
    }
    public String getUserId() { return instance.getUserId(); }
    public Builder setUserId(String value) {
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }
    public String getDeviceId() { return instance.getDeviceId(); }
    public Builder setDeviceId(String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }
    public String getPlatform() { return instance.getPlatform(); }
    public Builder setPlatform(String value) {
      copyOnWrite();
      instance.setPlatform(value);
      return this;
    }
    public String getVersion() { return instance.getVersion(); }
    public Builder setVersion(String value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    public String getChannel() { return instance.getChannel(); }
    public Builder setChannel(String value) {
      copyOnWrite();
      instance.setChannel(value);
      return this;
    }
    public String getToken() { return instance.getToken(); }
    public Builder setToken(String value) {
      copyOnWrite();
      instance.setToken(value);
      return this;
    }
    public String getLanguage() { return instance.getLanguage(); }
    public Builder setLanguage(String value) {
      copyOnWrite();
      instance.setLanguage(value);
      return this;
    }
    public String getRegion() { return instance.getRegion(); }
    public Builder setRegion(String value) {
      copyOnWrite();
      instance.setRegion(value);
      return this;
    }
    public String getSessionId() { return instance.getSessionId(); }
    public Builder setSessionId(String value) {
      copyOnWrite();
      instance.setSessionId(value);
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      // Each parse and each copy-on-write starts from a new empty instance made here.
      case NEW_MUTABLE_INSTANCE: { return new Header(); }
      case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
      case MAKE_IMMUTABLE: {
        return null;
      }
      // The Builder constructor wraps the default instance; copyOnWrite replaces it before the
      // first change.
      case NEW_BUILDER: { return new Builder(); }
      // For each field the visitor learns whether this and other hold a non-empty value; in a
      // merge a non-empty value from other wins, so merging never overwrites a field with an empty
      // string.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Header other = (Header) arg1;
        appKey_ = visitor.visitString(!appKey_.isEmpty(), appKey_, !other.appKey_.isEmpty(), other.appKey_);
        userId_ = visitor.visitString(!userId_.isEmpty(), userId_, !other.userId_.isEmpty(), other.userId_);
        deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
        platform_ = visitor.visitString(!platform_.isEmpty(), platform_, !other.platform_.isEmpty(), other.platform_);
        version_ = visitor.visitString(!version_.isEmpty(), version_, !other.version_.isEmpty(), other.version_);
        channel_ = visitor.visitString(!channel_.isEmpty(), channel_, !other.channel_.isEmpty(), other.channel_);
        token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
        language_ = visitor.visitString(!language_.isEmpty(), language_, !other.language_.isEmpty(), other.language_);
        region_ = visitor.visitString(!region_.isEmpty(), region_, !other.region_.isEmpty(), other.region_);
        sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Each string tag is field*8 + 2 (length-delimited): field 1 gives 10, field 2 gives
            // 18, up to field 10 giving 82. A known field number sent with another wire type
            // produces a different tag and is skipped by default.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped and discarded; skipField returns false at an end-group
                // tag, which ends the loop like tag 0.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // readStringRequireUtf8 fails with InvalidProtocolBufferException on malformed
                // UTF-8, and a field repeated in the input keeps the last value read.
                appKey_ = input.readStringRequireUtf8();
                break;
              }
              case 18: {
                userId_ = input.readStringRequireUtf8();
                break;
              }
              case 26: {
                deviceId_ = input.readStringRequireUtf8();
                break;
              }
              case 34: {
                platform_ = input.readStringRequireUtf8();
                break;
              }
              case 42: {
                version_ = input.readStringRequireUtf8();
                break;
              }
              case 50: {
                channel_ = input.readStringRequireUtf8();
                break;
              }
              case 58: {
                token_ = input.readStringRequireUtf8();
                break;
              }
              case 66: {
                language_ = input.readStringRequireUtf8();
                break;
              }
              case 74: {
                region_ = input.readStringRequireUtf8();
                break;
              }
              case 82: {
                sessionId_ = input.readStringRequireUtf8();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The checked parse error is wrapped with the partially read header attached, since
          // dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Plain I/O failures are first converted to the protobuf exception type, so callers see
          // one kind of error.
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM ends by falling through to this case and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily creates one parser; the volatile field plus the second null check under the lock
        // keep two threads from each installing one.
        if (PARSER == null) {
          synchronized (Header.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<Header>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
  private static final Header DEFAULT_INSTANCE;
  static {
    // Created and frozen at class load; getDefaultInstance, newBuilder and the parser all start
    // from this shared instance.
    DEFAULT_INSTANCE = new Header();
    DEFAULT_INSTANCE.makeImmutable();
  }
  public static Header getDefaultInstance() { return DEFAULT_INSTANCE; }
  private static volatile com.google.protobuf.Parser<Header> PARSER;
  /**
   * Goes through getParserForType, which asks dynamicMethod for GET_PARSER.
   */
  public static com.google.protobuf.Parser<Header> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}
