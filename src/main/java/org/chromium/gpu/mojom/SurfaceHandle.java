/*
 * Carries a single long, handle, which encode writes through the header's encoder with the number
 * 8; equals compares only that long, and hashCode folds it in after the class hash.
 */
package org.chromium.gpu.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SurfaceHandle extends Struct {

	private static final int STRUCT_SIZE = 16;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_16_HEADER = VERSION_ARRAY[0];

	/**
	 * Any long value is accepted; nothing checks a range before encoding.
	 */
	public long handle;

	private SurfaceHandle(int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public SurfaceHandle() {
		this(0);
	}

	@Override
	protected final void encode(Encoder encoder) {
		Encoder mainEncoder = encoder.a(VERSION_16_HEADER);
		mainEncoder.a(handle, 8);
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
		SurfaceHandle other = (SurfaceHandle) object;
		if (handle != other.handle)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// With one field, the result is 31 * (31 + class hash) + BindingsHelper.b(handle),
		// computed in wrapping int arithmetic.
		int result = 1;
		result = 31 * result + getClass().hashCode();
		result = 31 * result + BindingsHelper.b(handle);
		return result;
	}
}
