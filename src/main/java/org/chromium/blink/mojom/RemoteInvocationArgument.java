/*
 * Holds one value of four possible kinds, a double, a boolean, a String16 or an int, and records
 * in a tag which kind is set. The setters switch the tag and fill one field. encode writes the
 * inline form chosen by the tag, and a(Decoder, int) rebuilds an instance from that form. equals
 * and hashCode look only at the field the tag selects.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Union;
import org.chromium.mojo_base.mojom.String16;

/**
 * An argument of a remote method call: a union of a number, a boolean, a string and a singleton (null or undefined).
 * It is 16 bytes inline: size and tag, then the value itself or a pointer to it.
 */
public final class RemoteInvocationArgument extends Union {

    /**
     * These numbers are written as the tag at offset+4 and switched on when decoding, so changing
     * one breaks reading of data written with the old number.
     */
    public static final class Tag {
        public static final int NumberValue = 0;
        public static final int BooleanValue = 1;
        public static final int StringValue = 2;
        public static final int SingletonValue = 3;
    }

    /**
     * -1 means no kind has been set; encode then writes the size and tag and no value.
     */
    private int mTag = -1;
    private double mNumberValue;
    private boolean mBooleanValue;
    private String16 mStringValue;
    private int mSingletonValue;

    public int which() {
        return mTag;
    }

    /**
     * Setters overwrite the tag without clearing the field set before, and getters return their
     * own field whatever the tag is, so check which() first: after setNumberValue(2.5) and then
     * setBooleanValue(true), getNumberValue() still returns 2.5.
     */
    public void setNumberValue(double numberValue) {
        mTag = Tag.NumberValue;
        mNumberValue = numberValue;
    }

    public double getNumberValue() {
        return mNumberValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        mTag = Tag.BooleanValue;
        mBooleanValue = booleanValue;
    }

    public boolean getBooleanValue() {
        return mBooleanValue;
    }

    public void setStringValue(String16 stringValue) {
        mTag = Tag.StringValue;
        mStringValue = stringValue;
    }

    public String16 getStringValue() {
        return mStringValue;
    }

    public void setSingletonValue(int singletonValue) {
        mTag = Tag.SingletonValue;
        mSingletonValue = singletonValue;
    }

    public int getSingletonValue() {
        return mSingletonValue;
    }

    @Override
    protected final void encode(Encoder encoder, int offset) {
        // With offset 24, the size goes at 24, the tag at 28 and the value or string pointer at
        // 32.
        encoder.encode(BindingsHelper.UNION_SIZE, offset);
        encoder.encode(mTag, offset + 4);
        switch (mTag) {
            case Tag.NumberValue:
                encoder.encode(mNumberValue, offset + 8);
                break;
            case Tag.BooleanValue:
                // The boolean occupies bit 0 of the byte at offset+8.
                encoder.encode(mBooleanValue, offset + 8, 0);
                break;
            case Tag.StringValue:
                // false marks the string pointer as non-nullable.
                encoder.encode(mStringValue, offset + 8, false);
                break;
            case Tag.SingletonValue:
                encoder.encode(mSingletonValue, offset + 8);
                break;
            default:
                break;
        }
    }

    /** Reads the union at offset; null for a null union. */
    public static RemoteInvocationArgument a(Decoder decoder, int offset) {
        // A zero size marks a null union, which is returned as null before any tag is read.
        org.chromium.mojo.bindings.DataHeader dataHeader = decoder.readDataHeaderForUnion(offset);
        if (dataHeader.size == 0) {
            return null;
        }
        RemoteInvocationArgument result = new RemoteInvocationArgument();
        // Each case reads its value from offset+8 and then sets the tag; a tag outside 0 to 3
        // leaves the result with tag -1 and no value.
        switch (dataHeader.elementsOrVersion) {
            case Tag.NumberValue:
                result.mNumberValue = decoder.readDouble(offset + 8);
                result.mTag = Tag.NumberValue;
                break;
            case Tag.BooleanValue:
                result.mBooleanValue = decoder.readBoolean(offset + 8, 0);
                result.mTag = Tag.BooleanValue;
                break;
            case Tag.StringValue:
                result.mStringValue = String16.decode(decoder.readPointer(offset + 8, false));
                result.mTag = Tag.StringValue;
                break;
            case Tag.SingletonValue:
                result.mSingletonValue = decoder.readInt(offset + 8);
                result.mTag = Tag.SingletonValue;
                break;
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
        RemoteInvocationArgument other = (RemoteInvocationArgument) object;
        // Unions holding different kinds are unequal even when their raw fields happen to match.
        if (mTag != other.mTag) {
            return false;
        }
        switch (mTag) {
            case Tag.NumberValue:
                return mNumberValue == other.mNumberValue;
            case Tag.BooleanValue:
                return mBooleanValue == other.mBooleanValue;
            case Tag.StringValue:
                return BindingsHelper.equals(mStringValue, other.mStringValue);
            case Tag.SingletonValue:
                return mSingletonValue == other.mSingletonValue;
            default:
                return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        // The tag is mixed in before the selected field, giving 31 * (31 * (31 + classHash) +
        // tagHash) + valueHash, while an unset union stops after the tag.
        result = 31 * result + BindingsHelper.hashCode(mTag);
        switch (mTag) {
            case Tag.NumberValue:
                return 31 * result + BindingsHelper.hashCode(mNumberValue);
            case Tag.BooleanValue:
                return 31 * result + BindingsHelper.hashCode(mBooleanValue);
            case Tag.StringValue:
                return 31 * result + BindingsHelper.hashCode(mStringValue);
            case Tag.SingletonValue:
                return 31 * result + BindingsHelper.hashCode(mSingletonValue);
            default:
                return result;
        }
    }
}
