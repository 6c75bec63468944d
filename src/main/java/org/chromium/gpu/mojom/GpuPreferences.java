/*
 * Holds a fixed set of boolean flags, three ints and an optional array of BufferUsageAndFormat,
 * and writes them through an Encoder in encode, using STRUCT_SIZE 40 and its single header. encode
 * first gets mainEncoder from the header and then passes each value with fixed numbers that the
 * field names repeat, so flag9_3 goes with 9 and 3, and intAt16 goes with 16. equals and hashCode
 * visit the same fields in declaration order, which is not the order encode writes them in.
 */
package org.chromium.gpu.mojom;

import java.util.Arrays;

import org.chromium.gfx.mojom.BufferUsageAndFormat;
import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class GpuPreferences extends Struct {

	/**
	 * The constructor and the single DataHeader both use this size; the largest number encode
	 * passes is 32, which is below this 40.
	 */
	private static final int STRUCT_SIZE = 40;
	/**
	 * Holds exactly one header, built with second argument 0, and VERSION_40_HEADER is its element
	 * 0.
	 */
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_40_HEADER = VERSION_ARRAY[0];

	/**
	 * Each flagN_M field is sent in encode with the pair N, M; fields sharing N (8 to 11) take M
	 * from 0 to 7, and N = 32 uses only 0 and 1.
	 */
	public boolean flag8_0;
	public boolean flag8_1;
	public boolean flag8_2;
	public boolean flag8_3;
	public boolean flag8_4;
	public boolean flag8_5;
	public boolean flag8_6;
	/**
	 * Declared between flag8_6 and flag8_7 but encoded after all flag11 values with the number 12;
	 * equals and hashCode follow this declaration position.
	 */
	public int intAt12;
	public boolean flag8_7;
	public boolean flag9_0;
	public boolean flag9_1;
	public boolean flag9_2;
	public boolean flag9_3;
	public boolean flag9_4;
	public boolean flag9_5;
	public boolean flag9_6;
	public boolean flag9_7;
	public boolean flag10_0;
	public boolean flag10_1;
	public boolean flag10_2;
	public boolean flag10_3;
	public boolean flag10_4;
	public boolean flag10_5;
	public boolean flag10_6;
	public int intAt16;
	public int intAt20;
	public boolean flag10_7;
	public boolean flag11_0;
	public boolean flag11_1;
	public boolean flag11_2;
	public boolean flag11_3;
	public boolean flag11_4;
	public boolean flag11_5;
	public boolean flag11_6;
	public boolean flag11_7;
	/**
	 * May be null; encode then takes a separate branch with 24 and false, and equals treats two
	 * null arrays as equal.
	 */
	public BufferUsageAndFormat[] bufferFormats;
	public boolean flag32_0;
	public boolean flag32_1;

	/**
	 * Forwards STRUCT_SIZE and the given int to Struct; the public constructor always passes 0.
	 */
	private GpuPreferences(int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public GpuPreferences() {
		this(0);
	}

	@Override
	protected final void encode(Encoder encoder) {
		// Every write below goes through mainEncoder, which exists only after this header call, so
		// the header always comes first.
		Encoder mainEncoder = encoder.a(VERSION_40_HEADER);
		mainEncoder.a(flag8_0, 8, 0);
		mainEncoder.a(flag8_1, 8, 1);
		mainEncoder.a(flag8_2, 8, 2);
		mainEncoder.a(flag8_3, 8, 3);
		mainEncoder.a(flag8_4, 8, 4);
		mainEncoder.a(flag8_5, 8, 5);
		mainEncoder.a(flag8_6, 8, 6);
		mainEncoder.a(flag8_7, 8, 7);
		mainEncoder.a(flag9_0, 9, 0);
		mainEncoder.a(flag9_1, 9, 1);
		mainEncoder.a(flag9_2, 9, 2);
		mainEncoder.a(flag9_3, 9, 3);
		mainEncoder.a(flag9_4, 9, 4);
		mainEncoder.a(flag9_5, 9, 5);
		mainEncoder.a(flag9_6, 9, 6);
		mainEncoder.a(flag9_7, 9, 7);
		mainEncoder.a(flag10_0, 10, 0);
		mainEncoder.a(flag10_1, 10, 1);
		mainEncoder.a(flag10_2, 10, 2);
		mainEncoder.a(flag10_3, 10, 3);
		mainEncoder.a(flag10_4, 10, 4);
		mainEncoder.a(flag10_5, 10, 5);
		mainEncoder.a(flag10_6, 10, 6);
		mainEncoder.a(flag10_7, 10, 7);
		mainEncoder.a(flag11_0, 11, 0);
		mainEncoder.a(flag11_1, 11, 1);
		mainEncoder.a(flag11_2, 11, 2);
		mainEncoder.a(flag11_3, 11, 3);
		mainEncoder.a(flag11_4, 11, 4);
		mainEncoder.a(flag11_5, 11, 5);
		mainEncoder.a(flag11_6, 11, 6);
		mainEncoder.a(flag11_7, 11, 7);
		mainEncoder.a(intAt12, 12);
		mainEncoder.a(intAt16, 16);
		mainEncoder.a(intAt20, 20);
		// A null array and an empty array take different branches: null passes only 24 and false,
		// while an empty array passes length 0 and runs no loop iterations.
		if (bufferFormats == null) {
			mainEncoder.a(24, false);
		} else {
			// The element count is passed with 24 and -1, and elements are then written through
			// the returned arrayEncoder rather than through mainEncoder.
			Encoder arrayEncoder = mainEncoder.a(bufferFormats.length, 24,
					-1);
			// Element i goes at i * 8 + 8, so element 0 is at 8 and element 3 is at 32.
			for (int i = 0; i < bufferFormats.length; ++i) {
				// each element is an 8-byte pointer after the array header
				arrayEncoder.a(bufferFormats[i], i * 8 + 8,
						false);
			}
		}
		// The two flag32 values are written after the array, in the same position they hold after
		// bufferFormats in the field list.
		mainEncoder.a(flag32_0, 32, 0);
		mainEncoder.a(flag32_1, 32, 1);
	}

	/**
	 * Returns true only when every field matches; the checks run in declaration order and stop at
	 * the first difference, and the getClass comparison rejects other classes before the cast.
	 */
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
		GpuPreferences other = (GpuPreferences) object;
		if (flag8_0 != other.flag8_0)
			return false;
		if (flag8_1 != other.flag8_1)
			return false;
		if (flag8_2 != other.flag8_2)
			return false;
		if (flag8_3 != other.flag8_3)
			return false;
		if (flag8_4 != other.flag8_4)
			return false;
		if (flag8_5 != other.flag8_5)
			return false;
		if (flag8_6 != other.flag8_6)
			return false;
		if (intAt12 != other.intAt12)
			return false;
		if (flag8_7 != other.flag8_7)
			return false;
		if (flag9_0 != other.flag9_0)
			return false;
		if (flag9_1 != other.flag9_1)
			return false;
		if (flag9_2 != other.flag9_2)
			return false;
		if (flag9_3 != other.flag9_3)
			return false;
		if (flag9_4 != other.flag9_4)
			return false;
		if (flag9_5 != other.flag9_5)
			return false;
		if (flag9_6 != other.flag9_6)
			return false;
		if (flag9_7 != other.flag9_7)
			return false;
		if (flag10_0 != other.flag10_0)
			return false;
		if (flag10_1 != other.flag10_1)
			return false;
		if (flag10_2 != other.flag10_2)
			return false;
		if (flag10_3 != other.flag10_3)
			return false;
		if (flag10_4 != other.flag10_4)
			return false;
		if (flag10_5 != other.flag10_5)
			return false;
		if (flag10_6 != other.flag10_6)
			return false;
		if (intAt16 != other.intAt16)
			return false;
		if (intAt20 != other.intAt20)
			return false;
		if (flag10_7 != other.flag10_7)
			return false;
		if (flag11_0 != other.flag11_0)
			return false;
		if (flag11_1 != other.flag11_1)
			return false;
		if (flag11_2 != other.flag11_2)
			return false;
		if (flag11_3 != other.flag11_3)
			return false;
		if (flag11_4 != other.flag11_4)
			return false;
		if (flag11_5 != other.flag11_5)
			return false;
		if (flag11_6 != other.flag11_6)
			return false;
		if (flag11_7 != other.flag11_7)
			return false;
		// deepEquals compares elements through their own equals; two null arrays count as equal,
		// but null against an empty array does not.
		if (!Arrays.deepEquals(bufferFormats, other.bufferFormats))
			return false;
		if (flag32_0 != other.flag32_0)
			return false;
		if (flag32_1 != other.flag32_1)
			return false;
		return true;
	}

	/**
	 * Starts at 1, mixes in the class hash, then folds each field in declaration order as 31 *
	 * result + part, with int overflow wrapping silently; with class hash h, the value after the
	 * first step is 31 + h. Objects that are equal by equals get equal results because the same
	 * fields feed both methods.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getClass().hashCode();
		result = 31 * result + BindingsHelper.a(flag8_0);
		result = 31 * result + BindingsHelper.a(flag8_1);
		result = 31 * result + BindingsHelper.a(flag8_2);
		result = 31 * result + BindingsHelper.a(flag8_3);
		result = 31 * result + BindingsHelper.a(flag8_4);
		result = 31 * result + BindingsHelper.a(flag8_5);
		result = 31 * result + BindingsHelper.a(flag8_6);
		result = 31 * result + BindingsHelper.d(intAt12);
		result = 31 * result + BindingsHelper.a(flag8_7);
		result = 31 * result + BindingsHelper.a(flag9_0);
		result = 31 * result + BindingsHelper.a(flag9_1);
		result = 31 * result + BindingsHelper.a(flag9_2);
		result = 31 * result + BindingsHelper.a(flag9_3);
		result = 31 * result + BindingsHelper.a(flag9_4);
		result = 31 * result + BindingsHelper.a(flag9_5);
		result = 31 * result + BindingsHelper.a(flag9_6);
		result = 31 * result + BindingsHelper.a(flag9_7);
		result = 31 * result + BindingsHelper.a(flag10_0);
		result = 31 * result + BindingsHelper.a(flag10_1);
		result = 31 * result + BindingsHelper.a(flag10_2);
		result = 31 * result + BindingsHelper.a(flag10_3);
		result = 31 * result + BindingsHelper.a(flag10_4);
		result = 31 * result + BindingsHelper.a(flag10_5);
		result = 31 * result + BindingsHelper.a(flag10_6);
		result = 31 * result + BindingsHelper.d(intAt16);
		result = 31 * result + BindingsHelper.d(intAt20);
		result = 31 * result + BindingsHelper.a(flag10_7);
		result = 31 * result + BindingsHelper.a(flag11_0);
		result = 31 * result + BindingsHelper.a(flag11_1);
		result = 31 * result + BindingsHelper.a(flag11_2);
		result = 31 * result + BindingsHelper.a(flag11_3);
		result = 31 * result + BindingsHelper.a(flag11_4);
		result = 31 * result + BindingsHelper.a(flag11_5);
		result = 31 * result + BindingsHelper.a(flag11_6);
		result = 31 * result + BindingsHelper.a(flag11_7);
		// deepHashCode gives 0 for a null array and hashes each element through its own hashCode.
		result = 31 * result + Arrays.deepHashCode(bufferFormats);
		result = 31 * result + BindingsHelper.a(flag32_0);
		result = 31 * result + BindingsHelper.a(flag32_1);
		return result;
	}
}
