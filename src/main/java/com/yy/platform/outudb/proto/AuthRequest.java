/*
 * Holds an authentication request as a protobuf-lite message and converts it to and from wire
 * bytes. It has two nested messages (fields 1 and 7) and six string fields (2–6 and 8). Values
 * come in through the Builder, which calls copyOnWrite and then the private setters, or through
 * the MERGE_FROM_STREAM branch of dynamicMethod, which reads tags from a CodedInputStream. writeTo
 * and getSerializedSize skip the same values (empty strings and null messages), and the size is
 * cached in memoizedSerializedSize, so the two methods must change together. One shared immutable
 * DEFAULT_INSTANCE seeds every builder and the parser, which is created on first use.
 */
package com.yy.platform.outudb.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class AuthRequest extends
        com.google.protobuf.GeneratedMessageLite<
                AuthRequest, AuthRequest.Builder> implements
        RequestOrBuilder {
    /**
     * Private, so instances come only from DEFAULT_INSTANCE, NEW_MUTABLE_INSTANCE or the Builder;
     * every string field starts as "" through its initializer, which keeps all string fields
     * non-null from the start.
     */
    private AuthRequest() {
    }

    /**
     * Field 1; null means unset, and writeTo and getSerializedSize test this raw field instead of
     * calling getHeader.
     */
    private Header header;

    public Header getHeader() {
        // Never returns null: an unset header reads as Header.getDefaultInstance(), so this getter
        // cannot tell an unset header from an empty one.
        return header == null ? Header.getDefaultInstance() : header;
    }

    /**
     * Reached through Builder.setHeader after copyOnWrite; a null argument throws
     * NullPointerException instead of clearing the field.
     */
    private void setHeader(Header value) {
        if (value == null) {
            throw new NullPointerException();
        }
        header = value;

    }


    /**
     * Field 2; "" means unset, and an empty token is never written to the wire.
     */
    private String token_ = "";

    /**
     * <code>string token = 2;</code>
     */
    public String getToken() {
        return token_;
    }

    private void setToken(
            String value) {
        // Null is rejected rather than stored, which keeps the rule that each string field is
        // non-null; the isEmpty checks in writeTo, getSerializedSize and VISIT depend on that
        // rule.
        if (value == null) {
            throw new NullPointerException();
        }

        token_ = value;
    }

    /**
     * Field 3, filled when tag 26 is parsed or when VISIT merges another request.
     */
    private String deviceId_ = "";

    /**
     * <code>string device_id = 3;</code>
     */
    public String getDeviceId() {
        return deviceId_;
    }

    /**
     * Field 4, filled when tag 34 is parsed or when VISIT merges another request.
     */
    private String phone_ = "";

    /**
     * <code>string phone = 4;</code>
     */
    public String getPhone() {
        return phone_;
    }

    /**
     * Field 5; set by Builder.setNonce or by parsing tag 42.
     */
    private String nonce_ = "";

    /**
     * <code>string nonce = 5;</code>
     */
    public String getNonce() {
        return nonce_;
    }

    private void setNonce(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        nonce_ = value;
    }

    /**
     * Field 6; set by Builder.setSign or by parsing tag 50.
     */
    private String sign_ = "";

    /**
     * <code>string sign = 6;</code>
     */
    public String getSign() {
        return sign_;
    }

    private void setSign(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        sign_ = value;
    }

    /**
     * Field 7; null means unset, and like header it is merged, not replaced, when its tag appears
     * again in a stream.
     */
    private Extra extra;

    public Extra getExtra() {
        // An unset extra reads as Extra.getDefaultInstance(), so callers never get null.
        return extra == null ? Extra.getDefaultInstance() : extra;
    }

    /**
     * Field 8, filled by parsing tag 66.
     */
    private String remark_ = "";

    /**
     * <code>string remark = 8;</code>
     */
    public String getRemark() {
        return remark_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The raw field is tested because getHeader() never returns null, so a check on the getter
        // would always pass.
        if (header != null) {
            output.writeMessage(1, getHeader());
        }
        // Example: token "abc" is written as tag byte 18 (field 2 << 3 | wire type 2), then length
        // byte 3, then the three UTF-8 bytes, which is 5 bytes in all.
        if (!getToken().isEmpty()) {
            output.writeString(2, getToken());
        }
        if (!getDeviceId().isEmpty()) {
            output.writeString(3, getDeviceId());
        }
        if (!getPhone().isEmpty()) {
            output.writeString(4, getPhone());
        }
        if (!getNonce().isEmpty()) {
            output.writeString(5, getNonce());
        }
        if (!getSign().isEmpty()) {
            output.writeString(6, getSign());
        }
        if (extra != null) {
            output.writeMessage(7, getExtra());
        }
        if (!getRemark().isEmpty()) {
            output.writeString(8, getRemark());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; after the first call the cached sum is
        // returned at once.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Adds the tag, the length prefix and the payload size of each field that is not a default
        // value, using the same conditions and field numbers as writeTo; if the two disagree, the
        // length written for an enclosing message will not match the bytes.
        size = 0;
        if (header != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getHeader());
        }
        if (!getToken().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getToken());
        }
        if (!getDeviceId().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getDeviceId());
        }
        if (!getPhone().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getPhone());
        }
        if (!getNonce().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getNonce());
        }
        if (!getSign().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getSign());
        }
        if (extra != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getExtra());
        }
        if (!getRemark().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(8, getRemark());
        }
        // Caching holds only because a built message is not changed afterwards; the Builder
        // setters call copyOnWrite before they write.
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        // Starts from DEFAULT_INSTANCE, so a new builder holds a request with every field unset.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The protobuf-lite runtime calls dynamicMethod for creation, merging, parsing and parser
        // lookup; a method that is not handled here reaches the UnsupportedOperationException at
        // the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AuthRequest();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Every field is a String or a message reference, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // With the merge visitor, a string that is not empty in other overwrites this one,
                // and an empty string in other leaves this one as it was; presence for strings
                // means "not empty".
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                AuthRequest other = (AuthRequest) arg1;
                // visitMessage combines the two nested headers, so a header present on both sides
                // is merged field by field, not replaced whole.
                header = visitor.visitMessage(header, other.header);
                token_ = visitor.visitString(!token_.isEmpty(), token_,
                        !other.token_.isEmpty(), other.token_);
                deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
                        !other.deviceId_.isEmpty(), other.deviceId_);
                phone_ = visitor.visitString(!phone_.isEmpty(), phone_,
                        !other.phone_.isEmpty(), other.phone_);
                nonce_ = visitor.visitString(!nonce_.isEmpty(), nonce_,
                        !other.nonce_.isEmpty(), other.nonce_);
                sign_ = visitor.visitString(!sign_.isEmpty(), sign_,
                        !other.sign_.isEmpty(), other.sign_);
                extra = visitor.visitMessage(extra, other.extra);
                remark_ = visitor.visitString(!remark_.isEmpty(), remark_,
                        !other.remark_.isEmpty(), other.remark_);
                GeneratedMessageLite.MergeFromVisitor mergeFrom = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Reads tags until the end of input (tag 0) or until skipField reports an
                // end-group tag. Each tag is the field number shifted left three bits plus the
                // wire type; for example, 10 = 1 << 3 | 2 is the length-delimited header.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and discarded, so if a parsed message
                                // is serialized again, they are gone.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // When a header was already read, the new one is merged into a
                                // builder made from the old one, so a repeated field 1 adds up
                                // instead of replacing the old one.
                                Header.Builder subBuilder = null;
                                if (header != null) {
                                    subBuilder = header.toBuilder();
                                }
                                header = input.readMessage(Header.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(header);
                                    header = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // readStringRequireUtf8 rejects invalid UTF-8 with an
                                // InvalidProtocolBufferException, which the handler below catches.
                                String s = input.readStringRequireUtf8();

                                // A later occurrence of the same tag overwrites the earlier value.
                                token_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                deviceId_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                phone_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                nonce_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                sign_ = s;
                                break;
                            }
                            case 58: {
                                // Handles a repeated field 7 the same way tag 10 handles header.
                                Extra.Builder subBuilder = null;
                                if (extra != null) {
                                    subBuilder = extra.toBuilder();
                                }
                                extra = input.readMessage(Extra.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(extra);
                                    extra = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                remark_ = s;
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Fields read before the error stay set; the exception carries this partly
                        // filled message and is wrapped in a RuntimeException because
                        // dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into an InvalidProtocolBufferException
                        // with the same message, so callers handle one exception type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to this case when its loop ends, so it returns
            // DEFAULT_INSTANCE, and the parsed values stay in this.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile, so a thread that reads a non-null
                // value also sees a fully built parser, and the second read inside the lock stops
                // two threads from each creating one.
                com.google.protobuf.Parser<AuthRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (AuthRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AuthRequest>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final AuthRequest DEFAULT_INSTANCE;

    static {
        // Built once when the class loads, then made immutable; newBuilder, NEW_BUILDER,
        // GET_DEFAULT_INSTANCE and the parser all share it.
        DEFAULT_INSTANCE = new AuthRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<AuthRequest> PARSER;

    /**
     * Changes a request through its setters; each setter calls copyOnWrite first, then forwards to
     * the private setter of the instance, and returns this so calls can be chained.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AuthRequest, Builder> implements
            RequestOrBuilder {
        // Construct using com.yy.platform.outudb.proto.AuthRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setHeader(Header value) {
            // copyOnWrite must come before the write; without it a setter could change the shared
            // DEFAULT_INSTANCE or a message already returned by build.
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }


        public Builder setToken(String value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
        }


        public Builder setNonce(
                String value) {
            copyOnWrite();
            instance.setNonce(value);
            return this;
        }


        public Builder setSign(
                String value) {
            copyOnWrite();
            instance.setSign(value);
            return this;
        }

    }

}
