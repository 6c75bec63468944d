/*
 * Describes one profile with an int, two Size values and a boolean, and encodes them through the
 * header's encoder. encode orders the writes by number, not by declaration: profile at 8, flag at
 * 12 with 0, minResolution at 16 and maxResolution at 24. equals and hashCode follow declaration
 * order instead and check the two Size fields through BindingsHelper.a.
 */
package org.chromium.gpu.mojom;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class VideoDecodeAcceleratorSupportedProfile extends Struct {

	private static final int STRUCT_SIZE = 32;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_32_HEADER = VERSION_ARRAY[0];

	public int profile;
	public Size minResolution;
	public Size maxResolution;
	public boolean flag;

	private VideoDecodeAcceleratorSupportedProfile(int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public VideoDecodeAcceleratorSupportedProfile() {
		this(0);
	}

	@Override
	protected final void encode(Encoder encoder) {
		Encoder mainEncoder = encoder.a(VERSION_32_HEADER);
		mainEncoder.a(profile, 8);
		// flag is written right after profile even though it is declared last, since its number 12
		// falls between 8 and 16.
		mainEncoder.a(flag, 12, 0);
		mainEncoder.a(minResolution, 16, false);
		mainEncoder.a(maxResolution, 24, false);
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
		VideoDecodeAcceleratorSupportedProfile other = (VideoDecodeAcceleratorSupportedProfile) object;
		// The checks run in declaration order, so flag is compared last even though encode writes
		// it second.
		if (profile != other.profile)
			return false;
		if (!BindingsHelper.a(minResolution, other.minResolution))
			return false;
		if (!BindingsHelper.a(maxResolution, other.maxResolution))
			return false;
		if (flag != other.flag)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getClass().hashCode();
		result = 31 * result + BindingsHelper.d(profile);
		result = 31 * result + BindingsHelper.a(minResolution);
		result = 31 * result + BindingsHelper.a(maxResolution);
		result = 31 * result + BindingsHelper.a(flag);
		return result;
	}
}
