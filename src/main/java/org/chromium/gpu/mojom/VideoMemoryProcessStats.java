/*
 * Pairs a long byte count with a boolean; encode writes them with 8, and with 16 and 0, and equals
 * and hashCode compare and fold both fields. VideoMemoryUsageStats uses instances as the values of
 * its map.
 */
package org.chromium.gpu.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class VideoMemoryProcessStats extends Struct {

	private static final int STRUCT_SIZE = 24;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_24_HEADER = VERSION_ARRAY[0];

	/**
	 * No range is checked, so a negative value is written as given.
	 */
	public long bytesUsed;
	public boolean active;

	private VideoMemoryProcessStats(int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public VideoMemoryProcessStats() {
		this(0);
	}

	@Override
	protected final void encode(Encoder encoder) {
		Encoder mainEncoder = encoder.a(VERSION_24_HEADER);
		mainEncoder.a(bytesUsed, 8);
		// The boolean is written second, with 16 and bit 0, after the long at 8.
		mainEncoder.a(active, 16, 0);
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
		VideoMemoryProcessStats other = (VideoMemoryProcessStats) object;
		if (bytesUsed != other.bytesUsed)
			return false;
		if (active != other.active)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getClass().hashCode();
		result = 31 * result + BindingsHelper.b(bytesUsed);
		result = 31 * result + BindingsHelper.a(active);
		return result;
	}
}
