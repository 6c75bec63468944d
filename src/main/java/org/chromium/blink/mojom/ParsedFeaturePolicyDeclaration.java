/*
 * Holds an int, a boolean and an array of Origin, and writes them into a struct headed by
 * DataHeader(24, 0), with the int at offset 8, the boolean at offset 12 and the array at offset
 * 16. equals and hashCode cover all three fields, and the array is compared and hashed element by
 * element.
 */
package org.chromium.blink.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.url.mojom.Origin;

public final class ParsedFeaturePolicyDeclaration extends Struct {
    private static final DataHeader[] d = {new DataHeader(24, 0)};
    private static final DataHeader e = d[0];
    public int a;
    public boolean b;
    public Origin[] c;

    private ParsedFeaturePolicyDeclaration(int version) {
        super(24, version);
    }

    public ParsedFeaturePolicyDeclaration() {
        this(0);
    }

    @Override // org.chromium.mojo.bindings.Struct
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(e);
        encoder0.a(this.a, 8);
        encoder0.a(this.b, 12, 0);
        // A null array is written as a null entry at offset 16 with false, and the method returns
        // without creating an element encoder.
        if (this.c == null) {
            encoder0.a(16, false);
            return;
        }
        // Otherwise a nested encoder is opened with the array length at offset 16, and element i
        // is written at i * 8 + 8: for three origins that is 8, 16 and 24.
        Encoder encoder1 = encoder0.a(this.c.length, 16, -1);
        int i = 0;
        while (true) {
            Origin[] originArr = this.c;
            if (i < originArr.length) {
                encoder1.a(originArr[i], (i * 8) + 8, false);
                i++;
            } else {
                return;
            }
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ParsedFeaturePolicyDeclaration other = (ParsedFeaturePolicyDeclaration) object;
        if (this.a != other.a) {
            return false;
        }
        if (this.b != other.b) {
            return false;
        }
        Origin[] originArr = this.c;
        Origin[] originArr2 = other.c;
        // Arrays.deepEquals treats two null arrays as equal and a null against a non-null array as
        // unequal; otherwise it compares the origins pairwise with equals.
        if (Arrays.deepEquals(originArr, originArr2)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field is folded in order by multiplying by 31, and the array hash comes from
        // Arrays.deepHashCode, which returns 0 for a null array.
        return ((((((getClass().hashCode() + 31) * 31) + BindingsHelper.d(this.a)) * 31) + BindingsHelper.a(this.b)) * 31) + Arrays.deepHashCode(this.c);
    }
}
