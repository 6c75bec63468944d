/*
 * Groups a Mailbox, a SyncToken and an int, and hands the nested parts to those classes: decode
 * passes each nested field to Mailbox.decode or SyncToken.decode, and encode passes them with 8
 * and 16. value uses 24 in both directions. equals and hashCode combine the three fields in the
 * same order.
 */
package org.chromium.gpu.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class MailboxHolder extends Struct {

	private static final int STRUCT_SIZE = 32;
	private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
			new DataHeader(STRUCT_SIZE, 0) };
	private static final DataHeader VERSION_32_HEADER = VERSION_ARRAY[0];

	public Mailbox mailbox;
	public SyncToken syncToken;
	public int value;

	private MailboxHolder(int elementsOrVersion) {
		super(STRUCT_SIZE, elementsOrVersion);
	}

	public MailboxHolder() {
		this(0);
	}

	/**
	 * Returns null for a null decoder; d() in finally balances c() even if a nested decode throws.
	 */
	public static MailboxHolder decode(Decoder decoder) {
		if (decoder == null) {
			return null;
		}
		decoder.c();
		try {
			DataHeader header = decoder.a(VERSION_ARRAY);
			MailboxHolder result = new MailboxHolder(header.b);
			if (header.b >= 0) {
				// If decoder.a(8, false) yields null, Mailbox.decode returns null and mailbox
				// stays null; the same holds for syncToken at 16.
				result.mailbox = Mailbox.decode(decoder.a(8, false));
			}
			if (header.b >= 0) {
				result.syncToken = SyncToken.decode(decoder.a(16, false));
			}
			if (header.b >= 0) {
				result.value = decoder.e(24);
			}
			return result;
		} finally {
			decoder.d();
		}
	}

	/**
	 * The numbers here match decode exactly (8, 16 and 24), so changing one side alone breaks the
	 * round trip between the two methods.
	 */
	@Override
	protected final void encode(Encoder encoder) {
		Encoder mainEncoder = encoder.a(VERSION_32_HEADER);
		mainEncoder.a(mailbox, 8, false);
		mainEncoder.a(syncToken, 16, false);
		mainEncoder.a(value, 24);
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
		MailboxHolder other = (MailboxHolder) object;
		if (!BindingsHelper.a(mailbox, other.mailbox))
			return false;
		if (!BindingsHelper.a(syncToken, other.syncToken))
			return false;
		if (value != other.value)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getClass().hashCode();
		result = 31 * result + BindingsHelper.a(mailbox);
		result = 31 * result + BindingsHelper.a(syncToken);
		result = 31 * result + BindingsHelper.d(value);
		return result;
	}
}
