/*
 * Reads little-endian binary fields from a byte array slice. Each pop call consumes bytes at the
 * current position, so fields must be popped in the order they were written. Variable-length
 * fields carry a 16-bit or 32-bit length prefix. Running short of bytes raises
 * BufferUnderflowException, while encoding errors and bad 32-bit lengths raise UnpackException.
 * toString prints the unread bytes without consuming them.
 */
package com.yy.mobile.yyprotocol.core;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Unpack
{
	protected ByteBuffer buffer;

	public Unpack(byte[] bytes)
	{
		this(bytes, 0, bytes.length);
	}

	public Unpack(byte[] bytes, int offset, int length)
	{
		buffer = ByteBuffer.wrap(bytes, offset, length);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
	}

	/**
	 * Bytes not yet popped; it drops as each pop advances the position.
	 */
	public int size() {
		return buffer.remaining();
	}
	
	public Uint32 popUint32()
	{
		return new Uint32(buffer.getInt());
	}
	
	public int popInt()
	{
		return buffer.getInt();
	}

	public long popLong()
    {
        return buffer.getLong();
    }
	
	public Uint8 popUint8()
	{
		return new Uint8(buffer.get());
	}
	
	public Uint16 popUint16()
	{
		return new Uint16(buffer.getShort());
	}

    public Int64 popInt64()
    {
        return new Int64(buffer.getLong());
    }

    public Uint64 popUint64()
    {
        return new Uint64(buffer.getLong());
    }
	
	public boolean popBoolean()
	{
		// Only a byte of exactly 1 is true; 0, 2 or 0xFF all give false.
		return 1 == (int)buffer.get();
	}
	
	public byte[] popBytes()
	{
		// The prefix is an unsigned 16-bit count, so lengths of 0 to 65535 are possible; it is not
		// checked against remaining, and a short buffer makes get throw BufferUnderflowException.
		byte[] bytes = new byte[toUnsigned(buffer.getShort())];
		buffer.get(bytes);
		return bytes;
	}
	
	public String popString()
	{
		try {
			byte[] bytes = this.popBytes();
			return new String(bytes, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new UnpackException();
		}
	}
	
	public String popString(String charset)
	{
		try {
			byte[] bytes = this.popBytes();
			return new String(bytes, charset);
		} catch (UnsupportedEncodingException e) {
			throw new UnpackException();
		}
	}

	public String popString32() {
		try {
			// checkedSize runs before allocation, so a corrupt prefix such as 0xFFFFFFFF (read as
			// -1) or one larger than the rest of the buffer fails fast.
			byte[] bytes = new byte[checkedSize(buffer.getInt())];
			buffer.get(bytes);
			return new String(bytes, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new UnpackException();
		}
	}
	
	public byte[] popBytes32()
	{
		byte[] bytes = new byte[checkedSize(buffer.getInt())];
		buffer.get(bytes);
		return bytes;
	}

	private int checkedSize(int size)
	{
		// The length prefix has already been consumed here, so remaining counts only payload
		// bytes.
		int remaining = buffer.remaining();
		if (size < 0 || size > remaining) {
			throw new UnpackException("size=" + size + ",but remaining=" + remaining);
		}
		return size;
	}
	
	public byte[] popBytesUint32()
	{
		int size = buffer.getInt();
		int remaining = buffer.remaining();
		if (size < 0 || size > remaining) {
			throw new UnpackException("size=" + size + ",but remaining=" + remaining);
		}
		
		byte[] bytes = new byte[size];
		buffer.get(bytes);
		return bytes;
	}
	
	@Override
	public String toString()
	{
		return "Pack [buffer=" + bufferString() + "]";
	}
	
	@SuppressLint("DefaultLocale")
	private String bufferString()
	{
		byte[] bytes = new byte[buffer.remaining()];
		// The position is restored after the read so that printing leaves the next pop unaffected.
		int position = buffer.position();
		buffer.get(bytes);
		((Buffer) buffer).position(position);
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// No zero padding, so 0x0A prints as "A" and 0xFF as "FF".
			hex.append(Integer.toHexString(bytes[i] & 0XFF).toUpperCase()).append(" ");
		}
		return hex.toString();
	}

    public int toUnsigned(short s) {
        // Masking maps the signed short back to 0..65535, e.g. -1 (0xFFFF) becomes 65535.
        return s & 0x0FFFF;
    }
}
