/*
 * Holds a channel token and a route id and converts them to and from the binding wire form. decode
 * rebuilds an instance from a Decoder, and a(Encoder) writes the same two fields with the same
 * numeric arguments, 8 for channelToken and 16 for routeId, so a change to one side must be made
 * on the other. equals and hashCode both use the two fields.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.UnguessableToken;

/**
 * Identifies a command buffer.
 */
public final class CommandBufferId extends Struct {

    /**
     * STRUCT_SIZE feeds both the lone header in VERSION_ARRAY and the superclass constructor, so
     * version 0 is the only version listed.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE,
            0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public UnguessableToken channelToken;

    public int routeId;

    private CommandBufferId(int version) {
        super(STRUCT_SIZE, version);
    }

    /**
     * Default constructor.
     */
    public CommandBufferId() {
        this(0);
    }

    /**
     * Deserializes a new instance of this struct from a given decoder.
     */
    public static CommandBufferId decode(Decoder decoder) {
        // A null decoder gives back null instead of throwing.
        if (decoder == null) {
            return null;
        }
        decoder.c();
        // The finally block runs decoder.d() after decoder.c() even when reading a field throws,
        // so the two calls stay paired.
        try {
            DataHeader si = decoder.a(VERSION_ARRAY);
            CommandBufferId result = new CommandBufferId(si.b);

            if (si.b >= 0) {
                result.channelToken = UnguessableToken.a(decoder.a(8, false));
            }
            if (si.b >= 0) {
                result.routeId = decoder.e(16);
            }
            return result;
        } finally {
            decoder.d();
        }
    }

    /**
     * Serializes this struct into a given encoder.
     */
    @Override
    protected final void a(Encoder encoder) {
        Encoder encoderCompleter = encoder.a(DEFAULT_STRUCT_INFO);
        encoderCompleter.a(channelToken, 8, false);
        encoderCompleter.a(routeId, 16);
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

        CommandBufferId other = (CommandBufferId) object;
        if (!BindingsHelper.a(this.channelToken, other.channelToken)) {
          return false;
        }
        if (this.routeId != other.routeId) {
          return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1 and mixing in the class hash before each field, with a factor of 31 per
        // step, spreads instances whose fields are equal but whose classes differ.
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(this.channelToken);
        result = 31 * result + BindingsHelper.d(this.routeId);
        return result;
    }
}
