/*
 * Holds an authentication reply as a protobuf-lite message: an error code kept as a raw enum
 * number (field 1) plus user id, session id, message and tip strings (fields 2–5). Data comes in
 * through the MERGE_FROM_STREAM branch of dynamicMethod or through VISIT merging. It goes out
 * through writeTo, and getSerializedSize applies the same skip rules and caches the result in
 * memoizedSerializedSize. A static immutable DEFAULT_INSTANCE seeds builders and the parser, which
 * is created on first use.
 */
package com.yy.platform.outudb.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class AuthResponse extends
        com.google.protobuf.GeneratedMessageLite<
                AuthResponse, AuthResponse.Builder> implements
        ResponseOrBuilder {
    private AuthResponse() {
        // The strings are set to "" here rather than where they are declared, so the getters never
        // return null and the isEmpty calls in writeTo and VISIT do not throw.
        userId_ = "";
        sessionId_ = "";
        message_ = "";
        tip_ = "";
    }

    /**
     * Field 1 is kept as a raw int, so a number that Errcode does not list is kept through a parse
     * and written back out unchanged; 0, which is SUCCESS, is the unset value.
     */
    private int code_;


    private String userId_;

    /**
     * <code>string user_id = 2;</code>
     */
    public String getUserId() {
        // Field 2, parsed from tag 18.
        return userId_;
    }

    private String sessionId_;

    /**
     * <code>string session_id = 3;</code>
     */
    public String getSessionId() {
        // Field 3, parsed from tag 26.
        return sessionId_;
    }

    private String message_;

    /**
     * <code>string message = 4;</code>
     */
    public String getMessage() {
        // Field 4, parsed from tag 34.
        return message_;
    }

    private String tip_;

    /**
     * <code>string tip = 5;</code>
     */
    public String getTip() {
        // Field 5, parsed from tag 42.
        return tip_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // SUCCESS has number 0, the proto3 default, so a successful response writes no field 1 at
        // all; code 2 (PWD_ERR) is written as tag byte 8 followed by varint 2.
        if (code_ != Errcode.SUCCESS.getNumber()) {
            output.writeEnum(1, code_);
        }
        if (!getUserId().isEmpty()) {
            output.writeString(2, getUserId());
        }
        if (!getSessionId().isEmpty()) {
            output.writeString(3, getSessionId());
        }
        if (!getMessage().isEmpty()) {
            output.writeString(4, getMessage());
        }
        if (!getTip().isEmpty()) {
            output.writeString(5, getTip());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; once computed, the cached value holds
        // because the message is not changed afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // The condition must match writeTo. For example, code 2 adds 2 bytes, one for the tag and
        // one for the value, while a negative raw code is encoded as a sign-extended 10-byte
        // varint.
        if (code_ != Errcode.SUCCESS.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, code_);
        }
        if (!getUserId().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getUserId());
        }
        if (!getSessionId().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getSessionId());
        }
        if (!getMessage().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getMessage());
        }
        if (!getTip().isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getTip());
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        // Starts from DEFAULT_INSTANCE, so a fresh builder holds code 0 and four empty strings.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The protobuf-lite runtime calls dynamicMethod for creation, merging, parsing and parser
        // lookup; an operation that is not handled here throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AuthResponse();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor =
                        (GeneratedMessageLite.Visitor) arg0;
                AuthResponse other = (AuthResponse) arg1;
                // Presence for the code means "not zero", which matches the wire rule, so merging
                // in a response whose code is 0 keeps the existing code.
                code_ = visitor.visitInt(code_ != 0, code_,
                        other.code_ != 0, other.code_);
                // Strings count as present only when they are not empty, so an empty string in
                // other does not clear a value here.
                userId_ = visitor.visitString(!userId_.isEmpty(), userId_,
                        !other.userId_.isEmpty(), other.userId_);
                sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_,
                        !other.sessionId_.isEmpty(), other.sessionId_);
                message_ = visitor.visitString(!message_.isEmpty(), message_,
                        !other.message_.isEmpty(), other.message_);
                tip_ = visitor.visitString(!tip_.isEmpty(), tip_,
                        !other.tip_.isEmpty(), other.tip_);
                GeneratedMessageLite.MergeFromVisitor mergeFrom = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Loops until tag 0 (end of input) or until skipField reports an end-group tag;
                // unknown fields are skipped and dropped.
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
                            case 8: {
                                // readEnum returns the number without checking it against Errcode,
                                // so unknown codes are stored as they are; callers map them with
                                // Errcode.forNumber and must handle its null result.
                                int rawValue = input.readEnum();

                                code_ = rawValue;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                // A later occurrence of a string tag overwrites the earlier value.
                                userId_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                sessionId_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                message_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                tip_ = s;
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Fields parsed before the error stay set; the exception carries this
                        // partial message and is wrapped in a RuntimeException because
                        // dynamicMethod throws no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are turned into an InvalidProtocolBufferException, so
                        // callers see one exception type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to this case after its loop, so it returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER, so the parser is created once
                // even when threads race on first use.
                com.google.protobuf.Parser<AuthResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (AuthResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AuthResponse>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final AuthResponse DEFAULT_INSTANCE;

    static {
        // Created and frozen when the class loads; builders, the parser and GET_DEFAULT_INSTANCE
        // share this one object.
        DEFAULT_INSTANCE = new AuthResponse();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<AuthResponse> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AuthResponse, Builder> implements
            ResponseOrBuilder {
        // Construct using com.yy.platform.outudb.proto.AuthResponse.newBuilder()
        private Builder() {
            // Seeds the builder with the immutable default, which is copied before it is first
            // changed.
            super(DEFAULT_INSTANCE);
        }

    }

}
