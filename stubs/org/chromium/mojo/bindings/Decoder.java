// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.Handle;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.mojo.system.SharedBufferHandle;
import org.chromium.mojo.system.UntypedHandle;

/**
 * Reads a message written by {@link Encoder}, checking as it goes: data is claimed in order and inside the message,
 * handles are claimed once, headers fit their kind, and non-nullable pointers and handles are present. A message that
 * fails a check is refused with {@link DeserializationException}.
 */
public class Decoder {
    private static final int MAX_RECURSION_DEPTH = 100;
    private static final DataHeader MAP_STRUCT_HEADER = new DataHeader(24, 0);

    /** The checks shared by all decoders of one message. */
    private static final class Validator {
        private final long mMaxMemory;
        private final long mNumberOfHandles;
        private long mMinNextClaimedHandle;
        private long mMinNextMemory;
        private long mStackDepth;

        Validator(long maxMemory, int numberOfHandles) {
            mMaxMemory = maxMemory;
            mNumberOfHandles = numberOfHandles;
        }

        void claimHandle(int handle) {
            if (handle < mMinNextClaimedHandle) {
                throw new DeserializationException("Trying to access handle out of order.");
            }
            if (handle >= mNumberOfHandles) {
                throw new DeserializationException("Trying to access non present handle.");
            }
            mMinNextClaimedHandle = handle + 1;
        }

        void claimMemory(long start, long end) {
            if (start % 8 != 0) {
                throw new DeserializationException("Incorrect starting alignment: " + start + ".");
            }
            if (start < mMinNextMemory) {
                throw new DeserializationException("Trying to access memory out of order.");
            }
            if (end < start) {
                throw new DeserializationException("Incorrect memory range.");
            }
            if (end > mMaxMemory) {
                throw new DeserializationException("Trying to access out of range memory.");
            }
            mMinNextMemory = (end + 7) & ~7L;
        }

        void increaseStackDepth() {
            ++mStackDepth;
            if (mStackDepth >= MAX_RECURSION_DEPTH) {
                throw new DeserializationException("Recursion depth limit exceeded.");
            }
        }

        void decreaseStackDepth() {
            --mStackDepth;
        }
    }

    private final Message mMessage;
    private final Validator mValidator;
    private final int mBaseOffset;

    public Decoder(Message message) {
        this(message, new Validator(message.getData().limit(), message.getHandles().size()), 0);
    }

    private Decoder(Message message, Validator validator, int baseOffset) {
        mMessage = message;
        mValidator = validator;
        mBaseOffset = baseOffset;
    }

    public void increaseStackDepth() {
        mValidator.increaseStackDepth();
    }

    public void decreaseStackDepth() {
        mValidator.decreaseStackDepth();
    }

    /** Reads and claims the header at this decoder's base, then the data it covers. */
    public DataHeader readDataHeader() {
        mValidator.claimMemory(mBaseOffset, mBaseOffset + DataHeader.HEADER_SIZE);
        DataHeader result = readDataHeaderAtOffset(0, false);
        mValidator.claimMemory(mBaseOffset + DataHeader.HEADER_SIZE, mBaseOffset + result.size);
        return result;
    }

    /** Reads a struct header and checks it against the struct's known versions. */
    public DataHeader readAndValidateDataHeader(DataHeader[] versionArray) {
        DataHeader header = readDataHeader();
        int maxVersionIndex = versionArray.length - 1;
        if (header.elementsOrVersion <= versionArray[maxVersionIndex].elementsOrVersion) {
            DataHeader referenceHeader = null;
            for (int index = maxVersionIndex; index >= 0; index--) {
                DataHeader dataHeader = versionArray[index];
                if (header.elementsOrVersion >= dataHeader.elementsOrVersion) {
                    referenceHeader = dataHeader;
                    break;
                }
            }
            if (referenceHeader == null || referenceHeader.size != header.size) {
                throw new DeserializationException("Header doesn't correspond to any known version.");
            }
        } else if (header.size < versionArray[maxVersionIndex].size) {
            throw new DeserializationException("Message newer than the last known version cannot be shorter than "
                    + "required by the last known version.");
        }
        return header;
    }

    public DataHeader readDataHeaderForPointerArray(int expectedLength) {
        return readDataHeaderForArray(BindingsHelper.POINTER_SIZE, expectedLength);
    }

    public DataHeader readDataHeaderForUnionArray(int expectedLength) {
        return readDataHeaderForArray(BindingsHelper.UNION_SIZE, expectedLength);
    }

    /** Reads the inline header of a union: size 0 for a null union, else 16, and the tag. */
    public DataHeader readDataHeaderForUnion(int offset) {
        DataHeader result = readDataHeaderAtOffset(offset, true);
        if (result.size == 0) {
            if (result.elementsOrVersion != 0) {
                throw new DeserializationException("Unexpected version tag for a null union.");
            }
        } else if (result.size != BindingsHelper.UNION_SIZE) {
            throw new DeserializationException("Unexpected size of a union.");
        }
        return result;
    }

    public DataHeader readDataHeaderForMap() {
        DataHeader si = readDataHeader();
        if (si.size != MAP_STRUCT_HEADER.size || si.elementsOrVersion != MAP_STRUCT_HEADER.elementsOrVersion) {
            throw new DeserializationException("Incorrect header for map.");
        }
        return si;
    }

    /** The decoder of the data a pointer at offset points to; null for a nullable null pointer. */
    public Decoder readPointer(int offset, boolean nullable) {
        int basePosition = mBaseOffset + offset;
        long pointerOffset = readLong(offset);
        if (pointerOffset == 0) {
            if (!nullable) {
                throw new DeserializationException("Trying to decode null pointer for a non-nullable type.");
            }
            return null;
        }
        long newPosition = basePosition + pointerOffset;
        if (newPosition < 0 || newPosition > Integer.MAX_VALUE) {
            throw new DeserializationException("Trying to access out of range memory.");
        }
        return new Decoder(mMessage, mValidator, (int) newPosition);
    }

    private ByteBuffer data() {
        return mMessage.getData();
    }

    private void validateBufferSize(int offset, int size) {
        if (offset < 0 || data().limit() < mBaseOffset + offset + size) {
            throw new DeserializationException("Buffer is smaller than expected.");
        }
    }

    public boolean readBoolean(int offset, int bit) {
        return (readByte(offset) & (1 << bit)) != 0;
    }

    public byte readByte(int offset) {
        validateBufferSize(offset, 1);
        return data().get(mBaseOffset + offset);
    }

    public short readShort(int offset) {
        validateBufferSize(offset, 2);
        return data().getShort(mBaseOffset + offset);
    }

    public int readInt(int offset) {
        validateBufferSize(offset, 4);
        return data().getInt(mBaseOffset + offset);
    }

    public float readFloat(int offset) {
        validateBufferSize(offset, 4);
        return data().getFloat(mBaseOffset + offset);
    }

    public long readLong(int offset) {
        validateBufferSize(offset, 8);
        return data().getLong(mBaseOffset + offset);
    }

    public double readDouble(int offset) {
        validateBufferSize(offset, 8);
        return data().getDouble(mBaseOffset + offset);
    }

    public String readString(int offset, boolean nullable) {
        int arrayNullability = nullable ? BindingsHelper.ARRAY_NULLABLE : BindingsHelper.NOTHING_NULLABLE;
        byte[] bytes = readBytes(offset, arrayNullability, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The handle at offset; InvalidHandle for a nullable absent one. */
    public Handle readHandle(int offset, boolean nullable) {
        int index = readInt(offset);
        if (index == -1) {
            if (!nullable) {
                throw new DeserializationException("Trying to decode an invalid handle for a non-nullable type.");
            }
            return InvalidHandle.INSTANCE;
        }
        mValidator.claimHandle(index);
        return mMessage.getHandles().get(index);
    }

    private <T extends Handle> T readHandle(int offset, boolean nullable, Class<T> kind) {
        Handle handle = readHandle(offset, nullable);
        // This stub refuses a handle that is not already of the requested kind. Chromium's Decoder
        // instead converts the handle it read to the requested kind (for example with
        // toMessagePipeHandle), and does not check what the handle is.
        if (!kind.isInstance(handle)) {
            throw new DeserializationException("Handle of the wrong kind: " + kind.getSimpleName() + " expected.");
        }
        return kind.cast(handle);
    }

    public UntypedHandle readUntypedHandle(int offset, boolean nullable) {
        return readHandle(offset, nullable, UntypedHandle.class);
    }

    public DataPipe.ConsumerHandle readConsumerHandle(int offset, boolean nullable) {
        return readHandle(offset, nullable, DataPipe.ConsumerHandle.class);
    }

    public DataPipe.ProducerHandle readProducerHandle(int offset, boolean nullable) {
        return readHandle(offset, nullable, DataPipe.ProducerHandle.class);
    }

    public MessagePipeHandle readMessagePipeHandle(int offset, boolean nullable) {
        return readHandle(offset, nullable, MessagePipeHandle.class);
    }

    public SharedBufferHandle readSharedBufferHandle(int offset, boolean nullable) {
        return readHandle(offset, nullable, SharedBufferHandle.class);
    }

    /** The interface at offset (a handle and a version), as a proxy of the given manager; null when absent. */
    public <T extends Interface, P extends Interface.Proxy> P readServiceInterface(int offset, boolean nullable,
            Interface.Manager<T, P> manager) {
        MessagePipeHandle handle = readMessagePipeHandle(offset, nullable);
        if (!handle.isValid()) {
            return null;
        }
        int version = readInt(offset + BindingsHelper.SERIALIZED_HANDLE_SIZE);
        return manager.attachProxy(handle, version);
    }

    public <I extends Interface> InterfaceRequest<I> readInterfaceRequest(int offset, boolean nullable) {
        MessagePipeHandle handle = readMessagePipeHandle(offset, nullable);
        if (!handle.isValid()) {
            return null;
        }
        return new InterfaceRequest<I>(handle);
    }

    public AssociatedInterfaceNotSupported readAssociatedServiceInterfaceNotSupported(int offset, boolean nullable) {
        return null;
    }

    public AssociatedInterfaceRequestNotSupported readAssociatedInterfaceRequestNotSupported(int offset,
            boolean nullable) {
        return null;
    }

    public boolean[] readBooleans(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        DataHeader si = d.readDataHeader();
        if (si.size < DataHeader.HEADER_SIZE + (si.elementsOrVersion + 7) / 8) {
            throw new DeserializationException("Array header is incorrect.");
        }
        checkLength(si, expectedLength);
        boolean[] result = new boolean[si.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readBoolean(DataHeader.HEADER_SIZE + i / 8, i % 8);
        }
        return result;
    }

    public byte[] readBytes(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        DataHeader si = d.readDataHeaderForArray(1, expectedLength);
        byte[] result = new byte[si.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readByte(DataHeader.HEADER_SIZE + i);
        }
        return result;
    }

    public short[] readShorts(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        DataHeader si = d.readDataHeaderForArray(2, expectedLength);
        short[] result = new short[si.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readShort(DataHeader.HEADER_SIZE + 2 * i);
        }
        return result;
    }

    public int[] readInts(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        DataHeader si = d.readDataHeaderForArray(4, expectedLength);
        int[] result = new int[si.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readInt(DataHeader.HEADER_SIZE + 4 * i);
        }
        return result;
    }

    public float[] readFloats(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        DataHeader si = d.readDataHeaderForArray(4, expectedLength);
        float[] result = new float[si.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readFloat(DataHeader.HEADER_SIZE + 4 * i);
        }
        return result;
    }

    public long[] readLongs(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        DataHeader si = d.readDataHeaderForArray(8, expectedLength);
        long[] result = new long[si.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readLong(DataHeader.HEADER_SIZE + 8 * i);
        }
        return result;
    }

    public double[] readDoubles(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        DataHeader si = d.readDataHeaderForArray(8, expectedLength);
        double[] result = new double[si.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readDouble(DataHeader.HEADER_SIZE + 8 * i);
        }
        return result;
    }

    public MessagePipeHandle[] readMessagePipeHandles(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        DataHeader si = d.readDataHeaderForArray(BindingsHelper.SERIALIZED_HANDLE_SIZE, expectedLength);
        MessagePipeHandle[] result = new MessagePipeHandle[si.elementsOrVersion];
        for (int i = 0; i < result.length; ++i) {
            result[i] = d.readMessagePipeHandle(DataHeader.HEADER_SIZE + BindingsHelper.SERIALIZED_HANDLE_SIZE * i,
                    BindingsHelper.isElementNullable(arrayNullability));
        }
        return result;
    }

    public <S extends Interface, P extends Interface.Proxy> S[] readServiceInterfaces(int offset,
            int arrayNullability, int expectedLength, Interface.Manager<S, P> manager) {
        Decoder d = readPointer(offset, BindingsHelper.isArrayNullable(arrayNullability));
        if (d == null) {
            return null;
        }
        DataHeader si = d.readDataHeaderForArray(BindingsHelper.SERIALIZED_INTERFACE_SIZE, expectedLength);
        S[] result = manager.buildArray(si.elementsOrVersion);
        for (int i = 0; i < result.length; ++i) {
            @SuppressWarnings("unchecked")
            S value = (S) d.readServiceInterface(
                    DataHeader.HEADER_SIZE + BindingsHelper.SERIALIZED_INTERFACE_SIZE * i,
                    BindingsHelper.isElementNullable(arrayNullability), manager);
            result[i] = value;
        }
        return result;
    }

    private DataHeader readDataHeaderAtOffset(int offset, boolean isUnion) {
        int size = readInt(offset + DataHeader.SIZE_OFFSET);
        int elementsOrVersion = readInt(offset + DataHeader.ELEMENTS_OR_VERSION_OFFSET);
        if (size < 0) {
            throw new DeserializationException("Negative size. Unsigned integers are not valid for java.");
        }
        if (elementsOrVersion < 0 && (!isUnion || elementsOrVersion != -1)) {
            throw new DeserializationException("Negative elements or version. Unsigned integers are not valid for "
                    + "java.");
        }
        return new DataHeader(size, elementsOrVersion);
    }

    private DataHeader readDataHeaderForArray(long elementSize, int expectedLength) {
        DataHeader dataHeader = readDataHeader();
        if (dataHeader.size < (DataHeader.HEADER_SIZE + elementSize * dataHeader.elementsOrVersion)) {
            throw new DeserializationException("Array header is incorrect.");
        }
        checkLength(dataHeader, expectedLength);
        return dataHeader;
    }

    private static void checkLength(DataHeader dataHeader, int expectedLength) {
        if (expectedLength != BindingsHelper.UNSPECIFIED_ARRAY_LENGTH
                && dataHeader.elementsOrVersion != expectedLength) {
            throw new DeserializationException("Incorrect array length. Expected: " + expectedLength + ", but got: "
                    + dataHeader.elementsOrVersion + ".");
        }
    }

    // Shrunk names.
    public void c() {
        increaseStackDepth();
    }

    public void d() {
        decreaseStackDepth();
    }

    public DataHeader a(DataHeader[] versionArray) {
        return readAndValidateDataHeader(versionArray);
    }

    public DataHeader b(int expectedLength) {
        return readDataHeaderForPointerArray(expectedLength);
    }

    public DataHeader a(int offset) {
        return readDataHeaderForUnion(offset);
    }

    public DataHeader b() {
        return readDataHeaderForMap();
    }

    public Decoder a(int offset, boolean nullable) {
        return readPointer(offset, nullable);
    }

    public boolean a(int offset, int bit) {
        return readBoolean(offset, bit);
    }

    public byte c(int offset) {
        return readByte(offset);
    }

    public short d(int offset) {
        return readShort(offset);
    }

    public int e(int offset) {
        return readInt(offset);
    }

    public float f(int offset) {
        return readFloat(offset);
    }

    public long g(int offset) {
        return readLong(offset);
    }

    public double h(int offset) {
        return readDouble(offset);
    }

    public String k(int offset, boolean nullable) {
        return readString(offset, nullable);
    }

    public Handle b(int offset, boolean nullable) {
        return readHandle(offset, nullable);
    }

    public UntypedHandle c(int offset, boolean nullable) {
        return readUntypedHandle(offset, nullable);
    }

    public DataPipe.ConsumerHandle d(int offset, boolean nullable) {
        return readConsumerHandle(offset, nullable);
    }

    public DataPipe.ProducerHandle e(int offset, boolean nullable) {
        return readProducerHandle(offset, nullable);
    }

    public MessagePipeHandle f(int offset, boolean nullable) {
        return readMessagePipeHandle(offset, nullable);
    }

    public SharedBufferHandle g(int offset, boolean nullable) {
        return readSharedBufferHandle(offset, nullable);
    }

    public <I extends Interface> InterfaceRequest<I> h(int offset, boolean nullable) {
        return readInterfaceRequest(offset, nullable);
    }

    public AssociatedInterfaceNotSupported i(int offset, boolean nullable) {
        return readAssociatedServiceInterfaceNotSupported(offset, nullable);
    }

    public AssociatedInterfaceRequestNotSupported j(int offset, boolean nullable) {
        return readAssociatedInterfaceRequestNotSupported(offset, nullable);
    }

    public <T extends Interface, P extends Interface.Proxy> P a(int offset, boolean nullable,
            Interface.Manager<T, P> manager) {
        return readServiceInterface(offset, nullable, manager);
    }

    public boolean[] a(int offset, int arrayNullability, int expectedLength) {
        return readBooleans(offset, arrayNullability, expectedLength);
    }

    public byte[] b(int offset, int arrayNullability, int expectedLength) {
        return readBytes(offset, arrayNullability, expectedLength);
    }

    public short[] c(int offset, int arrayNullability, int expectedLength) {
        return readShorts(offset, arrayNullability, expectedLength);
    }

    public int[] d(int offset, int arrayNullability, int expectedLength) {
        return readInts(offset, arrayNullability, expectedLength);
    }

    public long[] e(int offset, int arrayNullability, int expectedLength) {
        return readLongs(offset, arrayNullability, expectedLength);
    }

    public MessagePipeHandle[] f(int offset, int arrayNullability, int expectedLength) {
        return readMessagePipeHandles(offset, arrayNullability, expectedLength);
    }

    public float[] g(int offset, int arrayNullability, int expectedLength) {
        return readFloats(offset, arrayNullability, expectedLength);
    }

    public double[] h(int offset, int arrayNullability, int expectedLength) {
        return readDoubles(offset, arrayNullability, expectedLength);
    }

    public <S extends Interface, P extends Interface.Proxy> S[] a(int offset, int arrayNullability,
            int expectedLength, Interface.Manager<S, P> manager) {
        return readServiceInterfaces(offset, arrayNullability, expectedLength, manager);
    }
}
