/*
 * Defines two protobuf-lite messages on top of GeneratedMessageLite: ReportMessage, with two
 * uint64 fields and one string, and RequestHeader, with eleven string fields. Encoding goes
 * through writeTo and getSerializedSize, which skip any field at its zero or empty default and
 * must agree field by field on numbers and order. Decoding, merging, builder creation and parser
 * lookup go through dynamicMethod, which the base class calls with a MethodToInvoke code. Each
 * message keeps one DEFAULT_INSTANCE that builders start from and a lazily built PARSER tied to
 * it. RequestHeader values are set only through its builder, which copies before writing so a
 * built message stays unchanged.
 */
package com.yy.platform.pbtars.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RequestProto {
  /**
   * Private constructor: the outer class only holds the nested message types and is never
   * instantiated.
   */
  private RequestProto() {}

  /**
   * Marker type shared by the message and its builder; it adds nothing beyond
   * MessageLiteOrBuilder.
   */
  public interface ReportMessageOrBuilder extends
      MessageLiteOrBuilder {

  }

  /**
   * Message with uid_ as field 1, seq_ as field 2 (both uint64) and name_ as field 3 (string); its
   * fields change only through parsing or VISIT.
   */
  public  static final class ReportMessage extends
      GeneratedMessageLite<
          ReportMessage, ReportMessage.ReportMessageBuilder> implements
      ReportMessageOrBuilder {
    /**
     * Private, so new instances come only from the NEW_MUTABLE_INSTANCE case and the static
     * initializer.
     */
    private ReportMessage() {
    }
    private long uid_;
    private long seq_;
    /**
     * Starts as a non-null string so the isEmpty checks in writeTo, getSerializedSize and VISIT
     * never meet null.
     */
    private String name_ = "";
    public String getName() {
      return name_;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {

      // Zero is the proto3 default and is omitted; a reader that finds no field 1 leaves uid_ at
      // 0, so the value round-trips unchanged.
      if (uid_ != 0L) {
        output.writeUInt64(1, uid_);
      }
      if (seq_ != 0L) {
        output.writeUInt64(2, seq_);
      }
      if (!name_.isEmpty()) {
        output.writeString(3, getName());
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize holds -1 until the first call and the cached byte count after it,
      // so the fields must not change once a size has been computed.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (uid_ != 0L) {
        // Adds one tag byte plus the varint length: uid_ = 300 needs a two-byte varint and adds 3,
        // while uid_ = 5 adds 2.
        size += CodedOutputStream
          .computeUInt64Size(1, uid_);
      }
      if (seq_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(2, seq_);
      }
      if (!name_.isEmpty()) {
        // Adds the tag, the length prefix and the UTF-8 bytes, so name_ = "abc" adds 1 + 1 + 3 =
        // 5.
        size += CodedOutputStream.computeStringSize(3, getName());
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Each MethodToInvoke value selects one lifecycle operation; any value not listed reaches
      // the default case and throws.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with every field at its default, used when the base class needs a new
          // mutable copy.
          return new ReportMessage();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated or map fields, so nothing needs freezing and null is returned.
          return null;
        }
        case NEW_BUILDER: {
          return new ReportMessage.ReportMessageBuilder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          ReportMessage other = (ReportMessage) arg1;
          // Each visit call receives both values plus whether each one is set (non-zero or
          // non-empty), so a merging visitor keeps this value when other's is unset and takes
          // other's when it is set.
          uid_ = visitor.visitLong(uid_ != 0L, uid_,
           other.uid_ != 0L, other.uid_);
          seq_ = visitor.visitLong(seq_ != 0L, seq_,
           other.seq_ != 0L, other.seq_);
          name_ = visitor.visitString(!name_.isEmpty(), name_,
        	  !other.name_.isEmpty(), other.name_);
          GeneratedMessageLite.MergeFromVisitor mergeFrom = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          // Returns this instance, now holding the visited result.
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
        	  (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Reads tag-value pairs into this instance until the input ends or an end-group tag
          // appears.
          while (!done) {
            try {
              // readTag returns 0 once the input is exhausted, and case 0 turns that into loop
              // exit.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown tags are skipped and dropped, and skipField returns false on an
                // end-group tag, which also ends the loop. Java takes default only when no other
                // case matches, so its place before the numbered cases does not matter.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // A tag is the field number shifted left 3 bits, OR'd with the wire type: 1 << 3 |
                // 0 (varint) = 8 for uid_, and 2 << 3 | 0 = 16 for seq_.
                case 8: {

                  uid_ = input.readUInt64();
                  break;
                }
                case 16: {

                	seq_ = input.readUInt64();
                  break;
                }
                // 3 << 3 | 2 (length-delimited) = 26 for name_.
                case 26: {
                  // Throws InvalidProtocolBufferException on bytes that are not valid UTF-8, which
                  // the catch below wraps.
                  String s = input.readStringRequireUtf8();

                  // Plain assignment, so if field 3 appears twice the later value wins.
                  name_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so the parse error is wrapped in a
              // RuntimeException with this partly filled message attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Any other I/O failure becomes an InvalidProtocolBufferException with the same
              // message, so callers find one exception type inside the RuntimeException.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Double-checked locking: the outer test skips the lock once PARSER exists, and the
          // inner test stops two threads from each creating one.
          if (PARSER == null) {
            synchronized (ReportMessage.class) {
              if (PARSER == null) {
                PARSER =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }


    /**
     * Shared empty message built once at class load; it serializes to zero bytes because every
     * field is at its default.
     */
    private static final ReportMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ReportMessage();
      // makeImmutable runs the MAKE_IMMUTABLE case above, which has nothing to freeze here.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class ReportMessageBuilder extends
        GeneratedMessageLite.Builder<
          ReportMessage, ReportMessage.ReportMessageBuilder> implements
        ReportMessageOrBuilder {
      private ReportMessageBuilder() {
        // Starts from DEFAULT_INSTANCE, so an untouched builder builds a message equal to it.
        super(DEFAULT_INSTANCE);
      }

    }

    /**
     * volatile, so a PARSER assigned inside the lock is seen fully built by threads that read it
     * without locking.
     */
    private static volatile Parser<ReportMessage> PARSER;


  }






  public interface RequestHeaderOrBuilder extends
      MessageLiteOrBuilder {

  }

  /**
   * Message of eleven string fields numbered 1 to 11 in declaration order, from appKey_ to extra_;
   * RequestHeaderBuilder's setters forward to the private setters here.
   */
  public  static final class RequestHeader extends
      GeneratedMessageLite<
          RequestHeader, RequestHeader.RequestHeaderBuilder> implements
      RequestHeaderOrBuilder {
    /**
     * Use {@code RequestHeader.newBuilder()} to construct.
     */
    private RequestHeader() {
    }
    /**
     * Every field starts empty, so an untouched header encodes to zero bytes.
     */
    private String appKey_ = "";
    public String getAppKey() {
      return appKey_;
    }

    /**
     * Rejects null with NullPointerException because writeTo, getSerializedSize and VISIT call
     * isEmpty on every field.
     */
    private void setAppKey(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      appKey_ = value;
    }


    private String userId_ = "";
    public String getUserId() {
      return userId_;
    }
    private void setUserId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      userId_ = value;
    }


    private String deviceId_ = "";
    public String getDeviceId() {
      return deviceId_;
    }
    private void setDeviceId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      deviceId_ = value;
    }



    private String platform_ = "";
    public String getPlatform() {
      return platform_;
    }
    private void setPlatform(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      platform_ = value;
    }

    private String version_ = "";
    public String getVersion() {
      return version_;
    }
    private void setVersion(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      version_ = value;
    }


    private String channel_ = "";
    public String getChannel() {
      return channel_;
    }
    private void setChannel(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      channel_ = value;
    }


    private String token_ = "";
    public String getToken() {
      return token_;
    }
    private void setToken(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      token_ = value;
    }


    private String language_ = "";
    public String getLanguage() {
      return language_;
    }
    private void setLanguage(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      language_ = value;
    }



    private String region_ = "";
    public String getRegion() {
      return region_;
    }
    private void setRegion(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      region_ = value;
    }


    private String sessionId_ = "";
    public String getSessionId() {
      return sessionId_;
    }
    private void setSessionId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      sessionId_ = value;
    }


    private String extra_ = "";
    public String getExtra() {
      return extra_;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {

      // Fields are written in ascending field number, and each empty string is omitted, matching
      // getSerializedSize.
      if (!appKey_.isEmpty()) {
        output.writeString(1, getAppKey());
      }
      if (!userId_.isEmpty()) {
        output.writeString(2, getUserId());
      }
      if (!deviceId_.isEmpty()) {
        output.writeString(3, getDeviceId());
      }
      if (!platform_.isEmpty()) {
        output.writeString(4, getPlatform());
      }
      if (!version_.isEmpty()) {
        output.writeString(5, getVersion());
      }
      if (!channel_.isEmpty()) {
        output.writeString(6, getChannel());
      }
      if (!token_.isEmpty()) {
        output.writeString(7, getToken());
      }
      if (!language_.isEmpty()) {
        output.writeString(8, getLanguage());
      }
      if (!region_.isEmpty()) {
        output.writeString(9, getRegion());
      }
      if (!sessionId_.isEmpty()) {
        output.writeString(10, getSessionId());
      }
      if (!extra_.isEmpty()) {
        output.writeString(11, getExtra());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (!appKey_.isEmpty()) {
        // Example: appKey_ = "abc" adds 1 tag byte + 1 length byte + 3 = 5.
        size += CodedOutputStream
          .computeStringSize(1, getAppKey());
      }
      if (!userId_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getUserId());
      }
      if (!deviceId_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(3, getDeviceId());
      }
      if (!platform_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(4, getPlatform());
      }
      if (!version_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(5, getVersion());
      }
      if (!channel_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(6, getChannel());
      }
      if (!token_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(7, getToken());
      }
      if (!language_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(8, getLanguage());
      }
      if (!region_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(9, getRegion());
      }
      if (!sessionId_.isEmpty()) {
        // Fields 10 and 11 still use a one-byte tag (82 and 90 are below 128), so their overhead
        // matches fields 1 to 9.
        size += CodedOutputStream.computeStringSize(10, getSessionId());
      }
      if (!extra_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(11, getExtra());
      }
      memoizedSerializedSize = size;
      return size;
    }
    /**
     * Copies from DEFAULT_INSTANCE, so every new builder begins with all eleven fields empty.
     */
    public static RequestHeaderBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RequestHeader();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new RequestHeader.RequestHeaderBuilder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          RequestHeader other = (RequestHeader) arg1;
          // Same presence rule as ReportMessage, with non-empty meaning set, so a merge never
          // turns a filled field back into an empty one.
          appKey_ = visitor.visitString(!appKey_.isEmpty(), appKey_,
              !other.appKey_.isEmpty(), other.appKey_);
          userId_ = visitor.visitString(!userId_.isEmpty(), userId_,
              !other.userId_.isEmpty(), other.userId_);
          deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
              !other.deviceId_.isEmpty(), other.deviceId_);
          platform_ = visitor.visitString(!platform_.isEmpty(), platform_,
              !other.platform_.isEmpty(), other.platform_);
          version_ = visitor.visitString(!version_.isEmpty(), version_,
              !other.version_.isEmpty(), other.version_);

          channel_ = visitor.visitString(!channel_.isEmpty(), channel_,
              !other.channel_.isEmpty(), other.channel_);
          token_ = visitor.visitString(!token_.isEmpty(), token_,
              !other.token_.isEmpty(), other.token_);

          language_ = visitor.visitString(!language_.isEmpty(), language_,
              !other.language_.isEmpty(), other.language_);
          region_ = visitor.visitString(!region_.isEmpty(), region_,
              !other.region_.isEmpty(), other.region_);

          sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_,
              !other.sessionId_.isEmpty(), other.sessionId_);
          extra_ = visitor.visitString(!extra_.isEmpty(), extra_,
              !other.extra_.isEmpty(), other.extra_);

          GeneratedMessageLite.MergeFromVisitor mergeFrom = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
        	  (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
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
                // Every field here is a length-delimited string, so each tag is field << 3 | 2:
                // field 1 gives 10, field 2 gives 18, and so on up to field 11, which gives 90.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  appKey_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  userId_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  deviceId_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  platform_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  version_ = s;
                  break;
                }
                case 50: {
                  String s = input.readStringRequireUtf8();

                  channel_ = s;
                  break;
                }

                case 58: {
                  String s = input.readStringRequireUtf8();

                  token_ = s;
                  break;
                }

                case 66: {
                  String s = input.readStringRequireUtf8();

                  language_ = s;
                  break;
                }

                case 74: {
                  String s = input.readStringRequireUtf8();

                  region_ = s;
                  break;
                }
                case 82: {
                  String s = input.readStringRequireUtf8();

                  sessionId_ = s;
                  break;
                }

                case 90: {
                  String s = input.readStringRequireUtf8();

                  extra_ = s;
                  break;
                }

              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Same lazy double-checked creation as in ReportMessage, locking on RequestHeader.class.
          if (PARSER == null) {
            synchronized (RequestHeader.class) {
              if (PARSER == null) {
                PARSER =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }


    private static final RequestHeader DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RequestHeader();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class RequestHeaderBuilder extends
        GeneratedMessageLite.Builder<
          RequestHeader, RequestHeaderBuilder> implements
        RequestHeaderOrBuilder {
      // Construct using RequestHeader.newBuilder()
      private RequestHeaderBuilder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * copyOnWrite runs before each write, so after build() has handed out the current instance a
       * later set goes to a fresh copy instead of changing the built message; a null value still
       * throws in the message's setter.
       */
      public RequestHeaderBuilder setAppKey(String value) {
        copyOnWrite();
        this.instance.setAppKey(value);
        return this;
      }

      /**
       * Each setter returns this so calls chain, for example
       * newBuilder().setAppKey(a).setUserId(b).build().
       */
      public RequestHeaderBuilder setUserId(String value) {
        copyOnWrite();
        this.instance.setUserId(value);
        return this;
      }

      public RequestHeaderBuilder setDeviceId(String value) {
        copyOnWrite();
        this.instance.setDeviceId(value);
        return this;
      }

      public RequestHeaderBuilder setPlatform(String value) {
        copyOnWrite();
        this.instance.setPlatform(value);
        return this;
      }

      public RequestHeaderBuilder setVersion(String value) {
        copyOnWrite();
        this.instance.setVersion(value);
        return this;
      }


      public RequestHeaderBuilder setChannel(String value) {
        copyOnWrite();
        this.instance.setChannel(value);
        return this;
      }

      public RequestHeaderBuilder setToken(String value) {
        copyOnWrite();
        this.instance.setToken(value);
        return this;
      }

      public RequestHeaderBuilder setLanguage(String value) {
        copyOnWrite();
        this.instance.setLanguage(value);
        return this;
      }

      public RequestHeaderBuilder setRegion(String value) {
        copyOnWrite();
        this.instance.setRegion(value);
        return this;
      }

      public RequestHeaderBuilder setSessionId(String value) {
        copyOnWrite();
        this.instance.setSessionId(value);
        return this;
      }
    }

    private static volatile Parser<RequestHeader> PARSER;
  }


}
