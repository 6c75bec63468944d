/*
 * Carries two Time values, two string arrays, a cookie name, a Url and a sessionControl int as a
 * 64-byte mojo struct. sessionControl is limited to the three CookieDeletionSessionControl
 * constants. The encoder method and decode mirror each other field by field, and both string
 * arrays are written and read one element at a time. equals and hashCode treat the arrays by
 * content through Arrays.deepEquals and Arrays.deepHashCode.
 */
package org.chromium.network.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.Time;
import org.chromium.url.mojom.Url;

public final class CookieDeletionFilter extends Struct {

    /**
     * sessionControl, the last field, starts at 56 and ends at 60, so the size rounds up to 64.
     */
    private static final int STRUCT_SIZE = 64;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(64, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public Time startTime;
    public Time endTime;
    public String[] includedDomains;
    public String[] excludedDomains;
    public String cookieName;
    public Url url;
    public int sessionControl;


    private CookieDeletionFilter(int version) {
        super(STRUCT_SIZE, version);
        // A new filter starts with sessionControl 0, which is IGNORE_CONTROL.
        this.sessionControl = 0;
    }

    public CookieDeletionFilter() {
        this(0);
    }

    public static CookieDeletionFilter decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
            CookieDeletionFilter result = new CookieDeletionFilter(mainDataHeader.b);

            if (mainDataHeader.b >= 0) {

                result.startTime = Time.a(decoder.a(8, true));
            }

            if (mainDataHeader.b >= 0) {

                result.endTime = Time.a(decoder.a(16, true));
            }

            if (mainDataHeader.b >= 0) {

                // A null Decoder here leaves includedDomains null, which is distinct from an empty
                // array. Otherwise the header's b value is taken as the element count and element
                // i is read at 8 + 8 * i, so the third element sits at 24.
                Decoder decoder1 = decoder.a(24, true);
                if (decoder1 == null){
                    result.includedDomains = null;
                } else {
                    DataHeader header1 = decoder1.b(-1);
                    result.includedDomains = new String[header1.b];
                    for (int i1 = 0; i1 < header1.b; ++i1) {

                        result.includedDomains[i1] = decoder1.k(8 + 8 * i1, false);
                    }
                }
            }

            if (mainDataHeader.b >= 0) {

                // Same layout as includedDomains, at offset 32 of the struct.
                Decoder decoder1 = decoder.a(32, true);
                if (decoder1 == null){
                    result.excludedDomains = null;
                } else {
                    DataHeader header1 = decoder1.b(-1);
                    result.excludedDomains = new String[header1.b];
                    for (int i1 = 0; i1 < header1.b; ++i1) {

                        result.excludedDomains[i1] = decoder1.k(8 + 8 * i1, false);
                    }
                }
            }

            if (mainDataHeader.b >= 0) {

                result.cookieName = decoder.k(40, true);
            }

            if (mainDataHeader.b >= 0) {

                result.url = Url.decode(decoder.a(48, true));
            }

            if (mainDataHeader.b >= 0) {

                // Any value other than 0, 1 or 2 makes validate throw DeserializationException,
                // and the finally block still runs.
                result.sessionControl = decoder.e(56);
                CookieDeletionSessionControl.validate(result.sessionControl);
            }
            return result;
        } finally {
            decoder.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);


        encoder1.a(this.startTime, 8, true);


        encoder1.a(this.endTime, 16, true);


        // A null array takes the two-argument call at offset 24 instead of writing elements, and
        // decode's null branch is its counterpart. An empty array goes through the else branch
        // with zero iterations, so null and empty stay distinct.
        if (this.includedDomains == null) {
            encoder1.a(24, true);
        } else {
            Encoder encoder2 = encoder1.a(this.includedDomains.length, 24, -1);
            for (int i0 = 0; i0 < this.includedDomains.length; ++i0) {
                // The element offsets 8 + 8 * i0 match those decode reads, and each element passes
                // false.
                encoder2.a(this.includedDomains[i0],
                        8 + 8 * i0, false);
            }
        }


        if (this.excludedDomains == null) {
            encoder1.a(32, true);
        } else {
            Encoder encoder2 = encoder1.a(this.excludedDomains.length, 32, -1);
            for (int i0 = 0; i0 < this.excludedDomains.length; ++i0) {
                encoder2.a(this.excludedDomains[i0],
                        8 + 8 * i0, false);
            }
        }


        encoder1.a(this.cookieName, 40, true);


        encoder1.a(this.url, 48, true);


        // Written as stored; only decode checks the range.
        encoder1.a(this.sessionControl, 56);
    }


    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        CookieDeletionFilter other = (CookieDeletionFilter) object;
        if (!BindingsHelper.a(this.startTime, other.startTime)) {
            return false;
        }
        if (!BindingsHelper.a(this.endTime, other.endTime)) {
            return false;
        }
        // deepEquals treats two null arrays as equal and compares non-null ones element by
        // element, so separate arrays holding the same strings match.
        if (!Arrays.deepEquals(this.includedDomains, other.includedDomains)) {
            return false;
        }
        if (!Arrays.deepEquals(this.excludedDomains, other.excludedDomains)) {
            return false;
        }
        if (!BindingsHelper.a(this.cookieName, other.cookieName)) {
            return false;
        }
        if (!BindingsHelper.a(this.url, other.url)) {
            return false;
        }
        if (this.sessionControl != other.sessionControl) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()  {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(this.startTime);
        result = 31 * result + BindingsHelper.a(this.endTime);
        // deepHashCode gives content-based values that agree with deepEquals, and a null array
        // hashes to 0.
        result = 31 * result + Arrays.deepHashCode(this.includedDomains);
        result = 31 * result + Arrays.deepHashCode(this.excludedDomains);
        result = 31 * result + BindingsHelper.a(this.cookieName);
        result = 31 * result + BindingsHelper.a(this.url);
        result = 31 * result + BindingsHelper.d(this.sessionControl);
        return result;
    }
}
