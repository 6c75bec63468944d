/*
 * Bundles a boolean, an int and two longs and converts them both ways: decode reads them at 8, 12,
 * 16 and 24, and encode writes them at the same numbers, so the pair round-trips. After reading
 * namespaceId, decode also passes it to CommandBufferNamespace.b. equals requires all four fields
 * to match, and hashCode folds them in the same order.
 */
package org.chromium.gpu.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SyncToken extends Struct {

	private static final int STRUCT_SIZE = 32;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_32_HEADER = VERSION_ARRAY[0];

	public boolean verified;
	public int namespaceId;
	public long commandBufferId;
	public long releaseCount;

	private SyncToken(int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public SyncToken() {
		this(0);
	}

	/**
	 * Returns null for a null decoder, which lets MailboxHolder pass a nested decoder straight
	 * through without its own null check; d() runs in finally after c() whether or not a read
	 * throws.
	 */
	public static SyncToken decode(Decoder decoder) {
		if (decoder == null) {
			return null;
		}
		decoder.c();
		try {
			DataHeader header = decoder.a(VERSION_ARRAY);
			SyncToken result = new SyncToken(header.b);
			if (header.b >= 0) {
				result.verified = decoder.a(8, 0);
			}
			if (header.b >= 0) {
				result.namespaceId = decoder.e(12);
				// The result of this call is not kept; anything it throws leaves decode after the
				// finally block has run.
				CommandBufferNamespace.b(result.namespaceId);
			}
			if (header.b >= 0) {
				result.commandBufferId = decoder.g(16);
			}
			if (header.b >= 0) {
				result.releaseCount = decoder.g(24);
			}
			return result;
		} finally {
			decoder.d();
		}
	}

	@Override
	protected final void encode(Encoder encoder) {
		// The write order and numbers mirror decode, with verified at 8 and bit 0 ahead of
		// namespaceId at 12.
		Encoder mainEncoder = encoder.a(VERSION_32_HEADER);
		mainEncoder.a(verified, 8, 0);
		mainEncoder.a(namespaceId, 12);
		mainEncoder.a(commandBufferId, 16);
		mainEncoder.a(releaseCount, 24);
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
		SyncToken other = (SyncToken) object;
		if (verified != other.verified)
			return false;
		if (namespaceId != other.namespaceId)
			return false;
		if (commandBufferId != other.commandBufferId)
			return false;
		if (releaseCount != other.releaseCount)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getClass().hashCode();
		result = 31 * result + BindingsHelper.a(verified);
		result = 31 * result + BindingsHelper.d(namespaceId);
		result = 31 * result + BindingsHelper.b(commandBufferId);
		result = 31 * result + BindingsHelper.b(releaseCount);
		return result;
	}
}
