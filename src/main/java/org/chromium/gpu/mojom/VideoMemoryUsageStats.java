/*
 * Holds an optional map from Integer keys to VideoMemoryProcessStats plus a long total, and encode
 * splits the map into two parallel arrays before writing. The map goes with 8 and totalBytes with
 * 16, and each value is then encoded through its own class. equals and hashCode hand the map to
 * BindingsHelper.a and fold in totalBytes after it.
 */
package org.chromium.gpu.mojom;

import java.util.Map;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class VideoMemoryUsageStats extends Struct {

	private static final int STRUCT_SIZE = 24;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_24_HEADER = VERSION_ARRAY[0];

	public Map<Integer, VideoMemoryProcessStats> processStats;
	public long totalBytes;

	private VideoMemoryUsageStats(int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public VideoMemoryUsageStats() {
		this(0);
	}

	@Override
	protected final void encode(Encoder encoder) {
		Encoder mainEncoder = encoder.a(VERSION_24_HEADER);
		// A null map passes only 8 and false, while an empty map still gets a map encoder with two
		// zero-length arrays.
		if (processStats == null) {
			mainEncoder.a(8, false);
		} else {
			// the map is written as a keys array followed by a values array
			Encoder mapEncoder = mainEncoder.a(8);
			int size = processStats.size();
			int keys[] = new int[size];
			VideoMemoryProcessStats[] values = new VideoMemoryProcessStats[size];
			int index = 0;
			// One pass over entrySet fills both arrays at the same index, so keys[i] and values[i]
			// always come from the same entry; entries 3→A then 7→B give keys [3, 7] and values
			// [A, B]. Unboxing a null key here throws NullPointerException.
			for (Map.Entry<Integer, VideoMemoryProcessStats> entry : processStats.entrySet()) {
				keys[index] = entry.getKey();
				values[index] = entry.getValue();
				++index;
			}
			// Keys go with 8 and values with 16, both through mapEncoder, and their order is the
			// map's iteration order.
			mapEncoder.a(keys, 8, 0, -1);
			Encoder valuesEncoder = mapEncoder.a(values.length, 16, -1);
			for (int i = 0; i < values.length; ++i) {
				// Value i goes at i * 8 + 8 in valuesEncoder, so the second value lands at 16.
				valuesEncoder.a(values[i],
						i * 8 + 8, false);
			}
		}
		mainEncoder.a(totalBytes, 16);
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
		VideoMemoryUsageStats other = (VideoMemoryUsageStats) object;
		if (!BindingsHelper.a(processStats, other.processStats))
			return false;
		if (totalBytes != other.totalBytes)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getClass().hashCode();
		result = 31 * result + BindingsHelper.a(processStats);
		result = 31 * result + BindingsHelper.b(totalBytes);
		return result;
	}
}
