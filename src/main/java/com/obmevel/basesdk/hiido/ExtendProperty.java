/*
 * Replaces Property's storage with an insertion-ordered map of PropertyPair entries keyed by name,
 * and joins them into one comma-separated string for reporting. Empty keys and keys over 256 bytes
 * are refused with a log line. A new value for an existing key replaces the old one in its
 * original position. Custom serialization writes and reads only this map.
 */
package com.obmevel.basesdk.hiido;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.hiidostatis.defs.obj.PropertyPair;
import com.yy.hiidostatis.inner.util.Util;
import com.yy.hiidostatis.inner.util.log.L;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

public class ExtendProperty extends Property {

    private static final long serialVersionUID = -6839046473425691434L;

    private static final String DIVIDE_PROPERTY = ",";

    private static final int MAX_SIZE = 30;

    /**
     * Keys are measured in bytes of the default charset, so under UTF-8 a 100-character key of
     * three-byte characters (300 bytes) is refused.
     */
    private static final int MAX_EVENT_FIELD_BYTES = 256;

    private LinkedHashMap<String, PropertyPair> mParams = new LinkedHashMap<String, PropertyPair>(MAX_SIZE);

    public ExtendProperty() {
    }

    @Override
    public void putString(String key, String value) {
        if (Util.empty(key)) {
            L.error(this, "key is not allow null.");
            return;
        }

        if (key.getBytes().length > MAX_EVENT_FIELD_BYTES) {
            L.warn(this, "key[%s] bytes[%d] must under %d bytes", key, key.getBytes().length, MAX_EVENT_FIELD_BYTES);
            return;
        }

        // An over-long value is only logged; it is stored as given, not cut.
        if (!Util.empty(value)) {
            if (value.length() > MAX_EVENT_FIELD_BYTES) {
                L.warn(this, "value length is %d, max length is %d,substring(0,%d)=%s", value.length(), MAX_EVENT_FIELD_BYTES, MAX_EVENT_FIELD_BYTES, value);
            }
        }

        mParams.put(key, new PropertyPair(key, value));
    }

    @Override
    public void putDouble(String key, double value) {
        // Only putDouble checks the cap, and it does so before looking at the key, so with 30
        // entries even replacing an existing key is refused.
        if (isOverSize()) {
            L.warn(this, "Property max size is %d,now is %d,so get up this inParam:key=[%s],value=[%s]", MAX_SIZE, size(), "" + key, "" + value);
            return;
        }

        if (Util.empty(key)) {
            L.error(this, "key is not allow null.");
            return;
        }

        if (key.getBytes().length > MAX_EVENT_FIELD_BYTES) {
            L.warn(this, "key[%s] bytes[%d] must under %d bytes", key, key.getBytes().length, MAX_EVENT_FIELD_BYTES);
            return;
        }

        mParams.put(key, new PropertyPair(key, value));
    }

    @Override
    public boolean containsKey(String key) {
        return mParams.containsKey(key);
    }

    @Override
    public boolean removeProperty(String key) {
        return mParams.remove(key) != null;
    }

    @Override
    public String getConnectedPropertys() {
        if (mParams == null || mParams.size() == 0) {
            return null;
        }
        if (mParams.size() == 1) {
            // One entry needs no divider. With several, each encoded pair is followed by a comma
            // and the last comma is removed, so pairs A and B give A,B.
            return Util.replaceEncode(mParams.values().iterator().next().getConnectedPair(), DIVIDE_PROPERTY);
        }

        StringBuilder sb = new StringBuilder();
        for (PropertyPair pro : mParams.values()) {
            sb.append(Util.replaceEncode(pro.getConnectedPair(), DIVIDE_PROPERTY)).append(DIVIDE_PROPERTY);
        }
        sb.replace(sb.length() - 1, sb.length(), "");
        return sb.toString();
    }

    @Override
    public void clear() {
        mParams.clear();
    }

    @Override
    public int size() {
        return mParams.size();
    }

    private boolean isOverSize() {
        return mParams.size() >= MAX_SIZE;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(mParams);
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // A stream holding null yields an empty map instead, so later calls never see a null
        // mParams.
        mParams = (LinkedHashMap<String, PropertyPair>) stream.readObject();
        if (mParams == null) {
            mParams = new LinkedHashMap<>();
        }
    }
}
