/*
 * Lists the error codes a response can carry and maps them to and from their wire numbers for
 * protobuf lite. The numbers are sparse, in runs of 0–7, 10–14, 20–24 and 31–34, plus 99 and 100.
 * forNumber turns a number back into a constant and returns null for any number not listed. The
 * *_VALUE constants repeat each number as a compile-time int that can be used as a switch label,
 * and internalValueMap gives the runtime access to forNumber through EnumLiteMap.
 */
package com.yy.platform.outudb.proto;

public enum Errcode
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>SUCCESS = 0;</code>
     */
    SUCCESS(0),
    /**
     * <code>NEXT_VER = 1;</code>
     */
    NEXT_VER(1),
    /**
     * <code>PWD_ERR = 2;</code>
     */
    PWD_ERR(2),
    /**
     * <code>USER_NOT = 3;</code>
     */
    USER_NOT(3),
    /**
     * <code>USER_LOCK = 4;</code>
     */
    USER_LOCK(4),
    /**
     * <code>REJECT = 5;</code>
     */
    REJECT(5),
    /**
     * <code>BAND = 6;</code>
     */
    BAND(6),
    /**
     * <code>PARAM_ERR = 7;</code>
     */
    PARAM_ERR(7),
    /**
     * <code>SMS_LIMIT = 10;</code>
     */
    SMS_LIMIT(10),
    /**
     * <code>SMSCODE_ERR = 11;</code>
     */
    SMSCODE_ERR(11),
    /**
     * <code>SMSCODE_EXPIRE = 12;</code>
     */
    SMSCODE_EXPIRE(12),
    /**
     * <code>VCODE_ERR = 13;</code>
     */
    VCODE_ERR(13),
    /**
     * <code>VCODE_EXPIRE = 14;</code>
     */
    VCODE_EXPIRE(14),
    /**
     * <code>CREDIT_ERR = 20;</code>
     */
    CREDIT_ERR(20),
    /**
     * <code>CREDIT_EXPIRE = 21;</code>
     */
    CREDIT_EXPIRE(21),
    /**
     * <code>DEVICE_ERR = 22;</code>
     */
    DEVICE_ERR(22),
    /**
     * <code>APPID_ERR = 23;</code>
     */
    APPID_ERR(23),
    /**
     * <code>GEN_CREDIT_ERR = 24;</code>
     */
    GEN_CREDIT_ERR(24),
    /**
     * <code>SESS_EXPIRE = 31;</code>
     */
    SESS_EXPIRE(31),
    /**
     * <code>SESS_DECODE = 32;</code>
     */
    SESS_DECODE(32),
    /**
     * <code>SESS_VER_ERR = 33;</code>
     */
    SESS_VER_ERR(33),
    /**
     * <code>SESS_NULL = 34;</code>
     */
    SESS_NULL(34),
    /**
     * <code>CLIENT_RETRY = 99;</code>
     */
    CLIENT_RETRY(99),
    /**
     * <code>SYS_BUSY = 100;</code>
     */
    SYS_BUSY(100),
    /**
     * Stands for numbers read from the wire that match no constant; forNumber has no case for -1,
     * so forNumber(-1) returns null, not this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>SUCCESS = 0;</code>
     */
    public static final int SUCCESS_VALUE = 0;
    /**
     * <code>NEXT_VER = 1;</code>
     */
    public static final int NEXT_VER_VALUE = 1;
    /**
     * <code>PWD_ERR = 2;</code>
     */
    public static final int PWD_ERR_VALUE = 2;
    /**
     * <code>USER_NOT = 3;</code>
     */
    public static final int USER_NOT_VALUE = 3;
    /**
     * <code>USER_LOCK = 4;</code>
     */
    public static final int USER_LOCK_VALUE = 4;
    /**
     * <code>REJECT = 5;</code>
     */
    public static final int REJECT_VALUE = 5;
    /**
     * <code>BAND = 6;</code>
     */
    public static final int BAND_VALUE = 6;
    /**
     * <code>PARAM_ERR = 7;</code>
     */
    public static final int PARAM_ERR_VALUE = 7;
    /**
     * <code>SMS_LIMIT = 10;</code>
     */
    public static final int SMS_LIMIT_VALUE = 10;
    /**
     * <code>SMSCODE_ERR = 11;</code>
     */
    public static final int SMSCODE_ERR_VALUE = 11;
    /**
     * <code>SMSCODE_EXPIRE = 12;</code>
     */
    public static final int SMSCODE_EXPIRE_VALUE = 12;
    /**
     * <code>VCODE_ERR = 13;</code>
     */
    public static final int VCODE_ERR_VALUE = 13;
    /**
     * <code>VCODE_EXPIRE = 14;</code>
     */
    public static final int VCODE_EXPIRE_VALUE = 14;
    /**
     * <code>CREDIT_ERR = 20;</code>
     */
    public static final int CREDIT_ERR_VALUE = 20;
    /**
     * <code>CREDIT_EXPIRE = 21;</code>
     */
    public static final int CREDIT_EXPIRE_VALUE = 21;
    /**
     * <code>DEVICE_ERR = 22;</code>
     */
    public static final int DEVICE_ERR_VALUE = 22;
    /**
     * <code>APPID_ERR = 23;</code>
     */
    public static final int APPID_ERR_VALUE = 23;
    /**
     * <code>GEN_CREDIT_ERR = 24;</code>
     */
    public static final int GEN_CREDIT_ERR_VALUE = 24;
    /**
     * <code>SESS_EXPIRE = 31;</code>
     */
    public static final int SESS_EXPIRE_VALUE = 31;
    /**
     * <code>SESS_DECODE = 32;</code>
     */
    public static final int SESS_DECODE_VALUE = 32;
    /**
     * <code>SESS_VER_ERR = 33;</code>
     */
    public static final int SESS_VER_ERR_VALUE = 33;
    /**
     * <code>SESS_NULL = 34;</code>
     */
    public static final int SESS_NULL_VALUE = 34;
    /**
     * <code>CLIENT_RETRY = 99;</code>
     */
    public static final int CLIENT_RETRY_VALUE = 99;
    /**
     * <code>SYS_BUSY = 100;</code>
     */
    public static final int SYS_BUSY_VALUE = 100;


    @Override
    public final int getNumber() {
        // Returns the number given to the constructor, which is -1 for UNRECOGNIZED.
        return value;
    }

    /**
     * Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Errcode valueOf(int value) {
        // Delegates entirely, so numbers not listed also give null here.
        return forNumber(value);
    }

    public static Errcode forNumber(int value) {
        // Example: forNumber(11) returns SMSCODE_ERR, while forNumber(8) returns null because 8
        // and 9 are unused.
        switch (value) {
            case 0:
                return SUCCESS;
            case 1:
                return NEXT_VER;
            case 2:
                return PWD_ERR;
            case 3:
                return USER_NOT;
            case 4:
                return USER_LOCK;
            case 5:
                return REJECT;
            case 6:
                return BAND;
            case 7:
                return PARAM_ERR;
            case 10:
                return SMS_LIMIT;
            case 11:
                return SMSCODE_ERR;
            case 12:
                return SMSCODE_EXPIRE;
            case 13:
                return VCODE_ERR;
            case 14:
                return VCODE_EXPIRE;
            case 20:
                return CREDIT_ERR;
            case 21:
                return CREDIT_EXPIRE;
            case 22:
                return DEVICE_ERR;
            case 23:
                return APPID_ERR;
            case 24:
                return GEN_CREDIT_ERR;
            case 31:
                return SESS_EXPIRE;
            case 32:
                return SESS_DECODE;
            case 33:
                return SESS_VER_ERR;
            case 34:
                return SESS_NULL;
            case 99:
                return CLIENT_RETRY;
            case 100:
                return SYS_BUSY;
            default:
                // Callers must check for null; AuthResponse keeps its code as an int, so such
                // numbers are not lost before this lookup.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Errcode>
    internalGetValueMap() {
        // Returns the single shared map instance built below.
        return internalValueMap;
    }

    /**
     * Anonymous EnumLiteMap that sends each lookup to forNumber, so the runtime and direct callers
     * use the same switch table.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            Errcode> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Errcode>() {
                @Override
                public Errcode findValueByNumber(int number) {
                    return Errcode.forNumber(number);
                }
            };

    /**
     * The wire number is fixed when each constant is built and differs from ordinal() from
     * SMS_LIMIT on (ordinal 8, number 10), so use getNumber(), not ordinal().
     */
    private final int value;

    private Errcode(int value) {
        this.value = value;
    }
}
