/*
 * Wraps one byte array, data, and converts it both ways: decode rebuilds a Mailbox from a Decoder,
 * and encode writes data with the same numbers 8, 0 and 16 that decode reads with, so the two stay
 * symmetric. equals and hashCode compare array contents, so two instances with equal bytes match
 * even when their arrays are distinct objects.
 */
package org.chromium.gpu.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class Mailbox extends Struct {

	private static final int STRUCT_SIZE = 16;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_16_HEADER = VERSION_ARRAY[0];

	public byte[] data;

	private Mailbox(int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public Mailbox() {
		this(0);
	}

	/**
	 * Returns null for a null decoder; otherwise c() is paired with d() in a finally block, so d()
	 * runs even when reading the header or the array throws.
	 */
	public static Mailbox decode(Decoder decoder) {
		if (decoder == null) {
			return null;
		}
		decoder.c();
		try {
			DataHeader header = decoder.a(VERSION_ARRAY);
			// The instance is built with header.b, and data is read only when header.b is
			// non-negative.
			Mailbox result = new Mailbox(header.b);
			if (header.b >= 0) {
				// fixed-size array of 16 bytes
				result.data = decoder.b(8, 0, 16);
			}
			return result;
		} finally {
			decoder.d();
		}
	}

	@Override
	protected final void encode(Encoder encoder) {
		Encoder mainEncoder = encoder.a(VERSION_16_HEADER);
		mainEncoder.a(data, 8, 0, 16);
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
		Mailbox other = (Mailbox) object;
		if (!Arrays.equals(data, other.data))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getClass().hashCode();
		result = 31 * result + Arrays.hashCode(data);
		return result;
	}
}
