/*
 * Holds one cookie as an 80-byte mojo struct and converts it to and from its wire layout. The
 * encoder method and decode must agree on every offset: four strings at 8 to 32, three Time values
 * at 40 to 56, both booleans packed at 64, and two ints at 68 and 72. equals and hashCode cover
 * the same eleven fields in the same order.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.Time;

public final class CanonicalCookie extends Struct {

    /**
     * The last int starts at 72 and takes 4 bytes, ending at 76, and 80 is the next multiple of 8.
     */
    private static final int STRUCT_SIZE = 80;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(80, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String name;
    public String value;
    public String domain;
    public String path;
    public Time creationDate;
    public Time expiryDate;
    public Time lastAccessDate;
    public boolean secure;
    public boolean httpOnly;
    public int sameSite;
    public int priority;


    /**
     * These defaults also apply to an instance built by decode before its fields are read.
     * priority starts at 1, not 0, so a new cookie encodes 1 at offset 72 unless the caller
     * changes it.
     */
    private CanonicalCookie(int version) {
        super(STRUCT_SIZE, version);
        this.secure = false;
        this.httpOnly = false;
        this.sameSite = 0;
        this.priority = 1;
    }

    public CanonicalCookie() {
        this(0);
    }

    public static CanonicalCookie decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
            // The header's b value is passed as the version, and each field below is read only
            // when it is at least 0.
            CanonicalCookie result = new CanonicalCookie(mainDataHeader.b);

            if (mainDataHeader.b >= 0) {

                result.name = decoder.k(8, false);
            }

            if (mainDataHeader.b >= 0) {

                result.value = decoder.k(16, false);
            }

            if (mainDataHeader.b >= 0) {

                result.domain = decoder.k(24, false);
            }

            if (mainDataHeader.b >= 0) {

                result.path = decoder.k(32, false);
            }

            if (mainDataHeader.b >= 0) {

                // The three Time fields pass true as the last argument where the strings pass
                // false, and encoding uses the same flags at the same offsets.
                result.creationDate = Time.a(decoder.a(40, true));
            }

            if (mainDataHeader.b >= 0) {

                result.expiryDate = Time.a(decoder.a(48, true));
            }

            if (mainDataHeader.b >= 0) {

                result.lastAccessDate = Time.a(decoder.a(56, true));
            }

            if (mainDataHeader.b >= 0) {

                // secure and httpOnly share offset 64 and are told apart by the last argument, 0
                // and 1. The encoder method uses the same pair.
                result.secure = decoder.a(64, 0);
            }

            if (mainDataHeader.b >= 0) {

                result.httpOnly = decoder.a(64, 1);
            }

            if (mainDataHeader.b >= 0) {

                // sameSite and priority are read as ints at 68 and 72, and each is then passed to
                // the b method of its enum class before decode returns.
                result.sameSite = decoder.e(68);
                CookieSameSite.b(result.sameSite);
            }

            if (mainDataHeader.b >= 0) {

                result.priority = decoder.e(72);
                CookiePriority.b(result.priority);
            }
            return result;
        } finally {
            decoder.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        // Uses the only entry of VERSION_ARRAY, size 80 and version 0, whatever version the
        // instance was decoded with.
        Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);


        encoder1.a(this.name, 8, false);


        encoder1.a(this.value, 16, false);


        encoder1.a(this.domain, 24, false);


        encoder1.a(this.path, 32, false);


        encoder1.a(this.creationDate, 40, true);


        encoder1.a(this.expiryDate, 48, true);


        encoder1.a(this.lastAccessDate, 56, true);


        encoder1.a(this.secure, 64, 0);


        encoder1.a(this.httpOnly, 64, 1);


        encoder1.a(this.sameSite, 68);


        encoder1.a(this.priority, 72);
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
        CanonicalCookie other = (CanonicalCookie) object;
        // Strings and Time values go through BindingsHelper, while booleans and ints are compared
        // with !=. The first difference returns false.
        if (!BindingsHelper.a(this.name, other.name)) {
            return false;
        }
        if (!BindingsHelper.a(this.value, other.value)) {
            return false;
        }
        if (!BindingsHelper.a(this.domain, other.domain)) {
            return false;
        }
        if (!BindingsHelper.a(this.path, other.path)) {
            return false;
        }
        if (!BindingsHelper.a(this.creationDate, other.creationDate)) {
            return false;
        }
        if (!BindingsHelper.a(this.expiryDate, other.expiryDate)) {
            return false;
        }
        if (!BindingsHelper.a(this.lastAccessDate, other.lastAccessDate)) {
            return false;
        }
        if (this.secure != other.secure) {
            return false;
        }
        if (this.httpOnly != other.httpOnly) {
            return false;
        }
        if (this.sameSite != other.sameSite) {
            return false;
        }
        if (this.priority != other.priority) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()  {
        // Starts from 31 plus the class hash and folds in each field as result * 31 plus its hash,
        // in the same order as equals, so equal cookies hash alike. Overflow simply wraps.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(this.name);
        result = 31 * result + BindingsHelper.a(this.value);
        result = 31 * result + BindingsHelper.a(this.domain);
        result = 31 * result + BindingsHelper.a(this.path);
        result = 31 * result + BindingsHelper.a(this.creationDate);
        result = 31 * result + BindingsHelper.a(this.expiryDate);
        result = 31 * result + BindingsHelper.a(this.lastAccessDate);
        result = 31 * result + BindingsHelper.a(this.secure);
        result = 31 * result + BindingsHelper.a(this.httpOnly);
        result = 31 * result + BindingsHelper.d(this.sameSite);
        result = 31 * result + BindingsHelper.d(this.priority);
        return result;
    }
}
