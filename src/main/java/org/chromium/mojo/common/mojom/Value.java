/*
 * Holds one of eight kinds of value, chosen by a tag, and moves it to and from its inline union
 * form. Each setter records the tag along with the value, and which() reports it. encode and the
 * decoder a switch on the same tag to pick what sits at offset 8. equals and hashCode look only at
 * the field that the tag selects. A new Value has tag -1 until a setter runs or decoding finds a
 * known tag.
 */
package org.chromium.mojo.common.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Union;

/**
 * A value of a dictionary or a list: a union of null, bool, int, double, string, binary, dictionary and list. It
 * is 16 bytes inline: size and tag, then the value itself or a pointer to it.
 */
public final class Value extends Union {

    /**
     * These numbers are what encode writes at offset 4 and what the decoder switches on, so
     * renumbering them would change the meaning of encoded data.
     */
    public static final class Tag {
        public static final int NullValue = 0;
        public static final int BoolValue = 1;
        public static final int IntValue = 2;
        public static final int DoubleValue = 3;
        public static final int StringValue = 4;
        public static final int BinaryValue = 5;
        public static final int DictionaryValue = 6;
        public static final int ListValue = 7;
    }

    /**
     * -1 matches no tag, so an unset Value encodes only its size and tag. equals returns false for
     * two distinct unset values, since its switch has no case for -1.
     */
    private int mTag = -1;
    /**
     * Only the field that matches mTag is meaningful; the others keep whatever earlier setters
     * left in them.
     */
    private NullValue mNullValue;
    private boolean mBoolValue;
    private int mIntValue;
    private double mDoubleValue;
    private String mStringValue;
    private byte[] mBinaryValue;
    private DictionaryValue mDictionaryValue;
    private ListValue mListValue;

    public int which() {
        return mTag;
    }

    public void setNullValue(NullValue nullValue) {
        mTag = Tag.NullValue;
        mNullValue = nullValue;
    }

    public NullValue getNullValue() {
        return mNullValue;
    }

    /**
     * Like every setter, this switches the tag but leaves the previously set field in place. After
     * setIntValue(3) then setBoolValue(true), which() is 1, yet getIntValue() still returns 3.
     */
    public void setBoolValue(boolean boolValue) {
        mTag = Tag.BoolValue;
        mBoolValue = boolValue;
    }

    /**
     * Getters do not check the tag; on a mismatch they return the field's stored or default value,
     * such as false here.
     */
    public boolean getBoolValue() {
        return mBoolValue;
    }

    public void setIntValue(int intValue) {
        mTag = Tag.IntValue;
        mIntValue = intValue;
    }

    public int getIntValue() {
        return mIntValue;
    }

    public void setDoubleValue(double doubleValue) {
        mTag = Tag.DoubleValue;
        mDoubleValue = doubleValue;
    }

    public double getDoubleValue() {
        return mDoubleValue;
    }

    public void setStringValue(String stringValue) {
        mTag = Tag.StringValue;
        mStringValue = stringValue;
    }

    public String getStringValue() {
        return mStringValue;
    }

    public void setBinaryValue(byte[] binaryValue) {
        mTag = Tag.BinaryValue;
        mBinaryValue = binaryValue;
    }

    public byte[] getBinaryValue() {
        return mBinaryValue;
    }

    public void setDictionaryValue(DictionaryValue dictionaryValue) {
        mTag = Tag.DictionaryValue;
        mDictionaryValue = dictionaryValue;
    }

    public DictionaryValue getDictionaryValue() {
        return mDictionaryValue;
    }

    public void setListValue(ListValue listValue) {
        mTag = Tag.ListValue;
        mListValue = listValue;
    }

    public ListValue getListValue() {
        return mListValue;
    }

    @Override
    protected final void encode(Encoder encoder, int offset) {
        // Writes UNION_SIZE at offset and the tag at offset + 4; the value or its pointer follows
        // at offset + 8. For setIntValue(5) at offset 0, that puts the size in bytes 0 to 3, 2 in
        // bytes 4 to 7 and 5 in bytes 8 to 11.
        encoder.encode(BindingsHelper.UNION_SIZE, offset);
        encoder.encode(mTag, offset + 4);
        switch (mTag) {
            case Tag.NullValue:
                // Struct members are stored out of line behind a pointer, and false marks that
                // pointer as non-nullable.
                encoder.encode(mNullValue, offset + 8, false);
                break;
            case Tag.BoolValue:
                // The boolean goes into bit 0 of the byte at offset + 8.
                encoder.encode(mBoolValue, offset + 8, 0);
                break;
            case Tag.IntValue:
                encoder.encode(mIntValue, offset + 8);
                break;
            case Tag.DoubleValue:
                encoder.encode(mDoubleValue, offset + 8);
                break;
            case Tag.StringValue:
                encoder.encode(mStringValue, offset + 8, false);
                break;
            case Tag.BinaryValue:
                // NOTHING_NULLABLE requires a non-null array, and UNSPECIFIED_ARRAY_LENGTH allows
                // any length.
                encoder.encode(mBinaryValue, offset + 8, BindingsHelper.NOTHING_NULLABLE,
                        BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                break;
            case Tag.DictionaryValue:
                encoder.encode(mDictionaryValue, offset + 8, false);
                break;
            case Tag.ListValue:
                encoder.encode(mListValue, offset + 8, false);
                break;
            // With an unknown tag, such as the initial -1, only the size and tag are written.
            default:
                break;
        }
    }

    /** Reads the union at offset; null for a null union. */
    public static Value a(Decoder decoder, int offset) {
        org.chromium.mojo.bindings.DataHeader dataHeader = decoder.readDataHeaderForUnion(offset);
        // Zero size is how a null union is written, so the tag is ignored and no Value is built.
        if (dataHeader.size == 0) {
            return null;
        }
        Value result = new Value();
        // The union header carries the tag in elementsOrVersion, and that tag selects which field
        // is read from offset + 8.
        switch (dataHeader.elementsOrVersion) {
            case Tag.NullValue:
                // The nested struct is decoded from the decoder that readPointer returns; false
                // makes a null pointer a decoding error.
                result.mNullValue = NullValue.a(decoder.readPointer(offset + 8, false));
                result.mTag = Tag.NullValue;
                break;
            case Tag.BoolValue:
                result.mBoolValue = decoder.readBoolean(offset + 8, 0);
                result.mTag = Tag.BoolValue;
                break;
            case Tag.IntValue:
                result.mIntValue = decoder.readInt(offset + 8);
                result.mTag = Tag.IntValue;
                break;
            case Tag.DoubleValue:
                result.mDoubleValue = decoder.readDouble(offset + 8);
                result.mTag = Tag.DoubleValue;
                break;
            case Tag.StringValue:
                result.mStringValue = decoder.readString(offset + 8, false);
                result.mTag = Tag.StringValue;
                break;
            case Tag.BinaryValue:
                result.mBinaryValue = decoder.readBytes(offset + 8, BindingsHelper.NOTHING_NULLABLE,
                        BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                result.mTag = Tag.BinaryValue;
                break;
            case Tag.DictionaryValue:
                result.mDictionaryValue = DictionaryValue.a(decoder.readPointer(offset + 8, false));
                result.mTag = Tag.DictionaryValue;
                break;
            case Tag.ListValue:
                result.mListValue = ListValue.a(decoder.readPointer(offset + 8, false));
                result.mTag = Tag.ListValue;
                break;
            // An unknown tag still yields a Value, with tag -1 and no field set, rather than an
            // error.
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Value other = (Value) object;
        // Values with different tags are never equal, even if a leftover field happens to match.
        if (mTag != other.mTag) {
            return false;
        }
        switch (mTag) {
            case Tag.NullValue:
                return BindingsHelper.equals(mNullValue, other.mNullValue);
            case Tag.BoolValue:
                return mBoolValue == other.mBoolValue;
            case Tag.IntValue:
                return mIntValue == other.mIntValue;
            case Tag.DoubleValue:
                // Doubles compare with ==, so 0.0 and -0.0 count as equal.
                return mDoubleValue == other.mDoubleValue;
            case Tag.StringValue:
                return BindingsHelper.equals(mStringValue, other.mStringValue);
            case Tag.BinaryValue:
                // Byte arrays are compared by content, not by identity.
                return java.util.Arrays.equals(mBinaryValue, other.mBinaryValue);
            case Tag.DictionaryValue:
                return BindingsHelper.equals(mDictionaryValue, other.mDictionaryValue);
            case Tag.ListValue:
                return BindingsHelper.equals(mListValue, other.mListValue);
            default:
                return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        // Starts from the class hash, mixes in the tag, then adds only the active field with the
        // same factor 31. For an unset Value the switch falls to default and returns after the
        // tag.
        result = 31 * result + BindingsHelper.hashCode(mTag);
        switch (mTag) {
            case Tag.NullValue:
                return 31 * result + BindingsHelper.hashCode(mNullValue);
            case Tag.BoolValue:
                return 31 * result + BindingsHelper.hashCode(mBoolValue);
            case Tag.IntValue:
                return 31 * result + BindingsHelper.hashCode(mIntValue);
            case Tag.DoubleValue:
                return 31 * result + BindingsHelper.hashCode(mDoubleValue);
            case Tag.StringValue:
                return 31 * result + BindingsHelper.hashCode(mStringValue);
            case Tag.BinaryValue:
                return 31 * result + java.util.Arrays.hashCode(mBinaryValue);
            case Tag.DictionaryValue:
                return 31 * result + BindingsHelper.hashCode(mDictionaryValue);
            case Tag.ListValue:
                return 31 * result + BindingsHelper.hashCode(mListValue);
            default:
                return result;
        }
    }
}
