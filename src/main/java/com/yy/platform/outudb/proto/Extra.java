// Written in the form of protobuf-lite 3.0.x generated code (the .proto is not in the tree).
package com.yy.platform.outudb.proto;

/**
 * Message with no fields: it serializes to zero bytes, and parsing accepts any input by skipping
 * and discarding every field it finds.
 */
public final class Extra extends
    com.google.protobuf.GeneratedMessageLite<Extra, Extra.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
  private Extra() {
  }
  /**
   * Nothing to write, so the encoded form is always empty.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
  }
  @Override
  public int getSerializedSize() {
    // The size is always 0, yet it still goes through the -1 "not computed" check and the memoized
    // field like sized messages.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    memoizedSerializedSize = size;
    return size;
  }
  public static Extra parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Extra parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
  /**
   * Merging a field-less prototype adds nothing, so this yields the same empty content as
   * newBuilder().
   */
  public static Builder newBuilder(Extra prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<Extra, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private Builder() { super(DEFAULT_INSTANCE); }
  }
  @Override
  protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: { return new Extra(); }
      case IS_INITIALIZED: { return DEFAULT_INSTANCE; }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: { return new Builder(); }
      // With no fields there is nothing to compare or merge, so the message itself is returned.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Extra other = (Extra) arg1;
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
              // Every nonzero tag lands here and is skipped, so any fields in the input are
              // dropped; an end-group tag stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The wrapped exception carries this partial message for the caller, since dynamicMethod
          // declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Also reached by fall-through from MERGE_FROM_STREAM after parsing finishes.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Built lazily once under the class lock; volatile makes the assigned parser visible to
        // other threads.
        if (PARSER == null) {
          synchronized (Extra.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<Extra>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
  private static final Extra DEFAULT_INSTANCE;
  static {
    // The single shared empty instance, frozen before any use.
    DEFAULT_INSTANCE = new Extra();
    DEFAULT_INSTANCE.makeImmutable();
  }
  public static Extra getDefaultInstance() { return DEFAULT_INSTANCE; }
  private static volatile com.google.protobuf.Parser<Extra> PARSER;
  public static com.google.protobuf.Parser<Extra> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}
