/*
 * Holds four int codes and moves them to and from a 24-sized layout, with a nested checker class
 * for each code. Decoding reads each int and at once passes it to the matching checker's b. That
 * call throws DeserializationException when the checker's a rejects the value, and the finally
 * block still calls d(). Encoding writes the four ints without checking, so only decoding enforces
 * the accepted values.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class VideoColorSpace extends Struct {

    private static final DataHeader[] e =
            new DataHeader[] {new DataHeader(24, 0)};
    private static final DataHeader f = e[0];

    /**
     * Checked by PrimaryId on decode; b, c and d go to TransferId, MatrixId and RangeId, in that
     * order.
     */
    public int a;

    public int b;

    public int c;

    public int d;


    private VideoColorSpace(int version) {
        super(24, version);
    }

    public VideoColorSpace() {
        this(0);
    }

    public static VideoColorSpace a(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader header = decoder0.a(e);
            VideoColorSpace result =
                    new VideoColorSpace(
                    header.b);
            // A rejected value ends the whole decode: the exception leaves before later fields are
            // read, and no partial struct is returned.
            if (header.b >= 0) {

                result.a= decoder0.e(8);

                PrimaryId.b(result.a);

            }
            if (header.b >= 0) {

                result.b= decoder0.e(12);

                TransferId.b(result.b);

            }
            if (header.b >= 0) {

                result.c= decoder0.e(16);

                MatrixId.b(result.c);

            }
            if (header.b >= 0) {

                result.d= decoder0.e(20);

                RangeId.b(result.d);

            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    /**
     * Positions 8, 12, 16 and 20 match the decoder; four 4-byte ints end at 24, the size in the
     * header table.
     */
    @Override
    protected final void a(Encoder encoder) {
        Encoder encoder0 = encoder.a(f);
        encoder0.a(this.a, 8);
        encoder0.a(this.b, 12);
        encoder0.a(this.c, 16);
        encoder0.a(this.d, 20);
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
        VideoColorSpace other = (VideoColorSpace) object;
        // Fields are compared in the same order hashCode folds them, so equal instances give equal
        // hashes.
        if (this.a != other.a) {
            return false;
        }
        if (this.b != other.b) {
            return false;
        }
        if (this.c != other.c) {
            return false;
        }
        if (this.d != other.d) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getClass().hashCode()));
        result = prime * result + BindingsHelper.d(this.a);
        result = prime * result + BindingsHelper.d(this.b);
        result = prime * result + BindingsHelper.d(this.c);
        result = prime * result + BindingsHelper.d(this.d);
        return result;
    }


    /**
     * Each nested class keeps the same pair: a says whether its switch accepts a value, and b
     * turns a false answer into DeserializationException. b relies only on a, so a case added to
     * a's switch is accepted by both.
     */
    public static final class PrimaryId {



        private PrimaryId() {}

        public static void b(int value) {
            if (!a(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }

        public static boolean a(int value) {
            switch (value) {
                default:
                    return false;
            }
        }
    }


    /**
     * Same check pair as PrimaryId, applied to field b during decoding.
     */
    public static final class TransferId {



        private TransferId() {}

        public static void b(int value) {
            if (!a(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }

        public static boolean a(int value) {
            switch (value) {
                default:
                    return false;
            }
        }
    }


    /**
     * Same check pair as PrimaryId, applied to field c during decoding.
     */
    public static final class MatrixId {



        private MatrixId() {}

        public static void b(int value) {
            if (!a(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }

        public static boolean a(int value) {
            switch (value) {
                default:
                    return false;
            }
        }
    }


    /**
     * Same check pair as PrimaryId, applied to field d during decoding.
     */
    public static final class RangeId {



        private RangeId() {}

        public static void b(int value) {
            if (!a(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }

        public static boolean a(int value) {
            switch (value) {
                default:
                    return false;
            }
        }
    }

}
