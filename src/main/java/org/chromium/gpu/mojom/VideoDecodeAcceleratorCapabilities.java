/*
 * Holds an optional array of VideoDecodeAcceleratorSupportedProfile plus an int, flags, and writes
 * them in encode. The array goes with 8 and each element is handed to the array's own encoder,
 * then flags goes with 16. equals uses Arrays.deepEquals, so profiles are compared element by
 * element through their own equals.
 */
package org.chromium.gpu.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class VideoDecodeAcceleratorCapabilities extends Struct {

	private static final int STRUCT_SIZE = 24;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_24_HEADER = VERSION_ARRAY[0];

	public VideoDecodeAcceleratorSupportedProfile[] supportedProfiles;
	public int flags;

	private VideoDecodeAcceleratorCapabilities(int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public VideoDecodeAcceleratorCapabilities() {
		this(0);
	}

	@Override
	protected final void encode(Encoder encoder) {
		Encoder mainEncoder = encoder.a(VERSION_24_HEADER);
		// null passes only 8 and false; an empty array instead passes length 0 and writes no
		// elements.
		if (supportedProfiles == null) {
			mainEncoder.a(8, false);
		} else {
			Encoder arrayEncoder = mainEncoder.a(supportedProfiles.length, 8,
					-1);
			// Element i is written at i * 8 + 8, so three profiles land at 8, 16 and 24 within
			// arrayEncoder.
			for (int i = 0; i < supportedProfiles.length; ++i) {
				arrayEncoder
						.a(supportedProfiles[i], i * 8 + 8, false);
			}
		}
		mainEncoder.a(flags, 16);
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
		VideoDecodeAcceleratorCapabilities other = (VideoDecodeAcceleratorCapabilities) object;
		if (!Arrays.deepEquals(supportedProfiles, other.supportedProfiles))
			return false;
		if (flags != other.flags)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getClass().hashCode();
		// deepHashCode hashes each profile through its hashCode and gives 0 for a null array.
		result = 31 * result + Arrays.deepHashCode(supportedProfiles);
		result = 31 * result + BindingsHelper.d(flags);
		return result;
	}
}
