// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.Handle;
import org.chromium.mojo.system.MessagePipeHandle;

/**
 * Writes a message, little-endian. Each encoder writes at its base offset; structs, arrays and strings pointed to are
 * placed after all the data written so far, the pointer holding the distance from the pointer itself.
 */
public class Encoder {
    private static final DataHeader MAP_STRUCT_HEADER = new DataHeader(24, 0);

    /** What all encoders of one message share. */
    private static final class EncoderState {
        final Core core;
        ByteBuffer byteBuffer;
        final List<Handle> handles = new ArrayList<>();
        int dataEnd;

        EncoderState(Core core, int sizeHint) {
            this.core = core;
            byteBuffer = ByteBuffer.allocate(sizeHint > 0 ? sizeHint : 1024).order(ByteOrder.LITTLE_ENDIAN);
        }

        void claimMemory(int size) {
            dataEnd += size;
            if (byteBuffer.capacity() < dataEnd) {
                int capacity = byteBuffer.capacity();
                while (capacity < dataEnd) {
                    capacity *= 2;
                }
                ByteBuffer bigger = ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
                bigger.put(byteBuffer.array(), 0, byteBuffer.capacity());
                byteBuffer = bigger;
            }
        }
    }

    private final EncoderState mEncoderState;
    private final int mBaseOffset;

    public Encoder(Core core, int sizeHint) {
        this(new EncoderState(core, sizeHint));
    }

    private Encoder(EncoderState encoderState) {
        mEncoderState = encoderState;
        mBaseOffset = encoderState.dataEnd;
    }

    void claimMemory(int size) {
        mEncoderState.claimMemory(BindingsHelper.align(size));
    }

    /** The message written so far. */
    public Message getMessage() {
        ByteBuffer data = mEncoderState.byteBuffer.duplicate();
        data.position(0);
        data.limit(mEncoderState.dataEnd);
        return new Message(data.slice().order(ByteOrder.LITTLE_ENDIAN), new ArrayList<>(mEncoderState.handles));
    }

    /** Claims the data of a new struct, array or union at the end and writes its header there. */
    public Encoder getEncoderAtDataOffset(DataHeader dataHeader) {
        Encoder result = new Encoder(mEncoderState);
        result.encode(dataHeader);
        return result;
    }

    /** Claims the header's size at this encoder's base and writes the header. */
    public void encode(DataHeader s) {
        mEncoderState.claimMemory(BindingsHelper.align(s.size));
        encode(s.size, DataHeader.SIZE_OFFSET);
        encode(s.elementsOrVersion, DataHeader.ELEMENTS_OR_VERSION_OFFSET);
    }

    private ByteBuffer buffer() {
        return mEncoderState.byteBuffer;
    }

    public void encode(int v, int offset) {
        buffer().putInt(mBaseOffset + offset, v);
    }

    public void encode(boolean v, int offset, int bit) {
        if (v) {
            byte encodedValue = buffer().get(mBaseOffset + offset);
            encodedValue |= (byte) (1 << bit);
            buffer().put(mBaseOffset + offset, encodedValue);
        }
    }

    public void encode(byte v, int offset) {
        buffer().put(mBaseOffset + offset, v);
    }

    public void encode(short v, int offset) {
        buffer().putShort(mBaseOffset + offset, v);
    }

    public void encode(long v, int offset) {
        buffer().putLong(mBaseOffset + offset, v);
    }

    public void encode(float v, int offset) {
        buffer().putFloat(mBaseOffset + offset, v);
    }

    public void encode(double v, int offset) {
        buffer().putDouble(mBaseOffset + offset, v);
    }

    public void encode(Struct v, int offset, boolean nullable) {
        if (v == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        encodePointerToNextUnclaimedData(offset);
        v.encode(this);
    }

    public void encode(Union v, int offset, boolean nullable) {
        if (v == null) {
            if (!nullable) {
                throw new SerializationException("Trying to encode a null union for a non-nullable type.");
            }
            encode(0L, offset);
            encode(0L, offset + 8);
            return;
        }
        v.encode(this, offset);
    }

    public void encode(String v, int offset, boolean nullable) {
        if (v == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        int arrayNullability = nullable ? BindingsHelper.ARRAY_NULLABLE : BindingsHelper.NOTHING_NULLABLE;
        encode(v.getBytes(StandardCharsets.UTF_8), offset, arrayNullability, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
    }

    public void encode(Handle v, int offset, boolean nullable) {
        if (v == null || !v.isValid()) {
            if (!nullable) {
                throw new SerializationException("Trying to encode an invalid handle for a non-nullable type.");
            }
            encode(-1, offset);
            return;
        }
        encode(mEncoderState.handles.size(), offset);
        mEncoderState.handles.add(v);
    }

    /** An interface travels in process as a handle that holds the object itself, then its version. */
    public <T extends Interface> void encode(T v, int offset, boolean nullable, Interface.Manager<T, ?> manager) {
        if (v == null) {
            encode((Handle) null, offset, nullable);
            encode(0, offset + 4);
            return;
        }
        // Chromium's encoder binds an implementation to a newly created message pipe through the
        // manager and sends the pipe end, and a proxy sends its own handle. This stub creates no
        // pipe: it wraps the object in a LocalInterfaceHandle, and it always takes the version
        // from the manager. So the receiving side gets the very same Java object.
        encode(new LocalInterfaceHandle(v), offset, nullable);
        encode(manager.getVersion(), offset + 4);
    }

    public <I extends Interface> void encode(InterfaceRequest<I> v, int offset, boolean nullable) {
        encode(v == null ? null : v.passHandle(), offset, nullable);
    }

    public void encode(AssociatedInterfaceNotSupported v, int offset, boolean nullable) {
        // The nullable argument is ignored here, and -1 with a zero version is written even for a
        // non-nullable field. Chromium's encoder encodes an invalid handle at this point and
        // throws SerializationException when the field is not nullable.
        encode(-1, offset);
        encode(0, offset + 4);
    }

    public void encode(AssociatedInterfaceRequestNotSupported v, int offset, boolean nullable) {
        encode(-1, offset);
    }

    public void encode(boolean[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        checkLength(v.length, expectedLength);
        byte[] bytes = new byte[(v.length + 7) / 8];
        for (int i = 0; i < bytes.length * 8 && i < v.length; ++i) {
            if (v[i]) {
                bytes[i / 8] |= (byte) (1 << (i % 8));
            }
        }
        encodeByteArray(bytes, v.length, offset);
    }

    public void encode(byte[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        checkLength(v.length, expectedLength);
        encodeByteArray(v, v.length, offset);
    }

    public void encode(short[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        Encoder e = encoderForArray(2, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            e.encode(v[i], DataHeader.HEADER_SIZE + 2 * i);
        }
    }

    public void encode(int[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        Encoder e = encoderForArray(4, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            e.encode(v[i], DataHeader.HEADER_SIZE + 4 * i);
        }
    }

    public void encode(float[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        Encoder e = encoderForArray(4, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            e.encode(v[i], DataHeader.HEADER_SIZE + 4 * i);
        }
    }

    public void encode(long[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        Encoder e = encoderForArray(8, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            e.encode(v[i], DataHeader.HEADER_SIZE + 8 * i);
        }
    }

    public void encode(double[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        Encoder e = encoderForArray(8, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            e.encode(v[i], DataHeader.HEADER_SIZE + 8 * i);
        }
    }

    public void encode(Handle[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        Encoder e = encoderForArray(BindingsHelper.SERIALIZED_HANDLE_SIZE, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            e.encode(v[i], DataHeader.HEADER_SIZE + BindingsHelper.SERIALIZED_HANDLE_SIZE * i,
                    BindingsHelper.isElementNullable(arrayNullability));
        }
    }

    public <T extends Interface> void encode(T[] v, int offset, int arrayNullability, int expectedLength,
            Interface.Manager<T, ?> manager) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        Encoder e = encoderForArray(BindingsHelper.SERIALIZED_INTERFACE_SIZE, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            e.encode(v[i], DataHeader.HEADER_SIZE + BindingsHelper.SERIALIZED_INTERFACE_SIZE * i,
                    BindingsHelper.isElementNullable(arrayNullability), manager);
        }
    }

    public <I extends Interface> void encode(InterfaceRequest<I>[] v, int offset, int arrayNullability,
            int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
            return;
        }
        Encoder e = encoderForArray(BindingsHelper.SERIALIZED_HANDLE_SIZE, v.length, offset, expectedLength);
        for (int i = 0; i < v.length; ++i) {
            e.encode(v[i], DataHeader.HEADER_SIZE + BindingsHelper.SERIALIZED_HANDLE_SIZE * i,
                    BindingsHelper.isElementNullable(arrayNullability));
        }
    }

    /** Writes a null pointer; refused for a non-nullable field. */
    public void encodeNullPointer(int offset, boolean nullable) {
        if (!nullable) {
            throw new SerializationException("Trying to encode a null pointer for a non-nullable type.");
        }
        buffer().putLong(mBaseOffset + offset, 0);
    }

    /** Starts an array of pointers (structs, strings, arrays) and returns its encoder. */
    public Encoder encodePointerArray(int length, int offset, int expectedLength) {
        return encoderForArray(BindingsHelper.POINTER_SIZE, length, offset, expectedLength);
    }

    /** Starts an array of inline unions and returns its encoder. */
    public Encoder encodeUnionArray(int length, int offset, int expectedLength) {
        return encoderForArray(BindingsHelper.UNION_SIZE, length, offset, expectedLength);
    }

    /** Starts a map (a struct of a keys array at 8 and a values array at 16) and returns its encoder. */
    public Encoder encoderForMap(int offset) {
        encodePointerToNextUnclaimedData(offset);
        return getEncoderAtDataOffset(MAP_STRUCT_HEADER);
    }

    private void checkLength(int length, int expectedLength) {
        if (expectedLength != BindingsHelper.UNSPECIFIED_ARRAY_LENGTH && length != expectedLength) {
            throw new SerializationException("Trying to encode a fixed array of incorrect length.");
        }
    }

    private void encodePointerToNextUnclaimedData(int offset) {
        encode((long) mEncoderState.dataEnd - (mBaseOffset + offset), offset);
    }

    private Encoder encoderForArray(int elementSizeInByte, int length, int offset, int expectedLength) {
        checkLength(length, expectedLength);
        return encoderForArrayByTotalSize(elementSizeInByte * length, length, offset);
    }

    private Encoder encoderForArrayByTotalSize(int byteSize, int length, int offset) {
        encodePointerToNextUnclaimedData(offset);
        return getEncoderAtDataOffset(new DataHeader(DataHeader.HEADER_SIZE + byteSize, length));
    }

    private void encodeByteArray(byte[] bytes, int length, int offset) {
        Encoder e = encoderForArrayByTotalSize(bytes.length, length, offset);
        for (int i = 0; i < bytes.length; ++i) {
            e.buffer().put(e.mBaseOffset + DataHeader.HEADER_SIZE + i, bytes[i]);
        }
    }

    // Shrunk names.
    public Encoder a(DataHeader dataHeader) {
        return getEncoderAtDataOffset(dataHeader);
    }

    public void a(int v, int offset) {
        encode(v, offset);
    }

    public void a(boolean v, int offset, int bit) {
        encode(v, offset, bit);
    }

    public void a(byte v, int offset) {
        encode(v, offset);
    }

    public void a(short v, int offset) {
        encode(v, offset);
    }

    public void a(long v, int offset) {
        encode(v, offset);
    }

    public void a(float v, int offset) {
        encode(v, offset);
    }

    public void a(double v, int offset) {
        encode(v, offset);
    }

    public void a(Struct v, int offset, boolean nullable) {
        encode(v, offset, nullable);
    }

    public void a(Union v, int offset, boolean nullable) {
        encode(v, offset, nullable);
    }

    public void a(String v, int offset, boolean nullable) {
        encode(v, offset, nullable);
    }

    public void a(Handle v, int offset, boolean nullable) {
        encode(v, offset, nullable);
    }

    public <T extends Interface> void a(T v, int offset, boolean nullable, Interface.Manager<T, ?> manager) {
        encode(v, offset, nullable, manager);
    }

    public <I extends Interface> void a(InterfaceRequest<I> v, int offset, boolean nullable) {
        encode(v, offset, nullable);
    }

    public void a(AssociatedInterfaceNotSupported v, int offset, boolean nullable) {
        encode(v, offset, nullable);
    }

    public void a(AssociatedInterfaceRequestNotSupported v, int offset, boolean nullable) {
        encode(v, offset, nullable);
    }

    public void a(boolean[] v, int offset, int arrayNullability, int expectedLength) {
        encode(v, offset, arrayNullability, expectedLength);
    }

    public void a(byte[] v, int offset, int arrayNullability, int expectedLength) {
        encode(v, offset, arrayNullability, expectedLength);
    }

    public void a(short[] v, int offset, int arrayNullability, int expectedLength) {
        encode(v, offset, arrayNullability, expectedLength);
    }

    public void a(int[] v, int offset, int arrayNullability, int expectedLength) {
        encode(v, offset, arrayNullability, expectedLength);
    }

    public void a(float[] v, int offset, int arrayNullability, int expectedLength) {
        encode(v, offset, arrayNullability, expectedLength);
    }

    public void a(long[] v, int offset, int arrayNullability, int expectedLength) {
        encode(v, offset, arrayNullability, expectedLength);
    }

    public void a(double[] v, int offset, int arrayNullability, int expectedLength) {
        encode(v, offset, arrayNullability, expectedLength);
    }

    public void a(Handle[] v, int offset, int arrayNullability, int expectedLength) {
        encode(v, offset, arrayNullability, expectedLength);
    }

    public <T extends Interface> void a(T[] v, int offset, int arrayNullability, int expectedLength,
            Interface.Manager<T, ?> manager) {
        encode(v, offset, arrayNullability, expectedLength, manager);
    }

    public <I extends Interface> void a(InterfaceRequest<I>[] v, int offset, int arrayNullability,
            int expectedLength) {
        encode(v, offset, arrayNullability, expectedLength);
    }

    public void a(int offset, boolean nullable) {
        encodeNullPointer(offset, nullable);
    }

    public Encoder a(int length, int offset, int expectedLength) {
        return encodePointerArray(length, offset, expectedLength);
    }

    public Encoder b(int length, int offset, int expectedLength) {
        return encodeUnionArray(length, offset, expectedLength);
    }

    public Encoder a(int offset) {
        return encoderForMap(offset);
    }
}
