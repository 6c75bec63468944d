/*
 * Describes one encode profile with three ints and a Size, which encode writes in number order:
 * profile at 8, maxFramerate at 12, maxResolution at 16 and maxBitrate at 24. equals checks every
 * field, comparing maxResolution through BindingsHelper.a, and hashCode folds the same four fields
 * in declaration order.
 */
package org.chromium.gpu.mojom;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class VideoEncodeAcceleratorSupportedProfile extends Struct {

	private static final int STRUCT_SIZE = 32;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_32_HEADER = VERSION_ARRAY[0];

	public int profile;
	public Size maxResolution;
	public int maxFramerate;
	public int maxBitrate;

	private VideoEncodeAcceleratorSupportedProfile(
			int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public VideoEncodeAcceleratorSupportedProfile() {
		this(0);
	}

	@Override
	protected final void encode(Encoder encoder) {
		Encoder mainEncoder = encoder.a(VERSION_32_HEADER);
		mainEncoder.a(profile, 8);
		// maxFramerate is declared after maxResolution but written before it because 12 comes
		// before 16; the declared order matters only to equals and hashCode.
		mainEncoder.a(maxFramerate, 12);
		mainEncoder.a(maxResolution, 16, false);
		// maxBitrate at 24 is the last value written, inside STRUCT_SIZE 32.
		mainEncoder.a(maxBitrate, 24);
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
		VideoEncodeAcceleratorSupportedProfile other = (VideoEncodeAcceleratorSupportedProfile) object;
		if (profile != other.profile)
			return false;
		if (!BindingsHelper.a(maxResolution, other.maxResolution))
			return false;
		if (maxFramerate != other.maxFramerate)
			return false;
		if (maxBitrate != other.maxBitrate)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getClass().hashCode();
		result = 31 * result + BindingsHelper.d(profile);
		result = 31 * result + BindingsHelper.a(maxResolution);
		result = 31 * result + BindingsHelper.d(maxFramerate);
		result = 31 * result + BindingsHelper.d(maxBitrate);
		return result;
	}
}
