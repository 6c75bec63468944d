/*
 * Encodes and decodes a struct with five fields: a CloneableMessage, an array of message pipe
 * handles, arrays of SerializedArrayBufferContents and Bitmap, and a boolean flag. deserialize and
 * the encoder method walk the same fixed 48-byte layout in the same order, so any change to an
 * offset must be made on both sides, and equals and hashCode cover the same five fields.
 */
package org.chromium.blink.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.MessagePipeHandle;
import org.chromium.skia.mojom.Bitmap;

/**
 * Layout: 8-byte header, data pointer at 8, ports at 16, the array-buffer array pointer at 24, the
 * images array pointer at 32 and hasSensitiveData at 40; the boolean's slot ends the struct at 48,
 * the size in STRUCT_VERSIONS.
 */
public final class TransferableMessage extends Struct {
    private static final DataHeader[] STRUCT_VERSIONS = {new DataHeader(48, 0)};
    private static final DataHeader DEFAULT_VERSION = STRUCT_VERSIONS[0];
    public SerializedArrayBufferContents[] arrayBufferContents;
    public CloneableMessage data;
    public boolean hasSensitiveData;
    public Bitmap[] images;
    public MessagePipeHandle[] ports;

    /**
     * arrayBufferContents, images and hasSensitiveData get explicit defaults here, while data and
     * ports keep Java's default of null.
     */
    private TransferableMessage(int i) {
        super(48, i);
        this.arrayBufferContents = null;
        this.images = null;
        this.hasSensitiveData = false;
    }

    public TransferableMessage() {
        this(0);
    }

    public static TransferableMessage deserialize(Message message) {
        return deserialize(new Decoder(message));
    }

    public static TransferableMessage deserialize(Decoder decoder) {
        // A null decoder yields a null struct instead of an exception.
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(STRUCT_VERSIONS);
            TransferableMessage transferableMessage = new TransferableMessage(mainDataHeader.b);
            // Each field sits behind the same mainDataHeader.b >= 0 test, so all five are read
            // together or none is.
            if (mainDataHeader.b >= 0) {
                transferableMessage.data = CloneableMessage.a(decoder.a(8, false));
            }
            if (mainDataHeader.b >= 0) {
                transferableMessage.ports = decoder.f(16, 0, -1);
            }
            if (mainDataHeader.b >= 0) {
                Decoder contentsDecoder = decoder.a(24, false);
                DataHeader contentsHeader = contentsDecoder.b(-1);
                transferableMessage.arrayBufferContents = new SerializedArrayBufferContents[contentsHeader.b];
                // Element i's pointer is read at 8 + 8i within the array, for example offset 16
                // for i = 1, and decoded with SerializedArrayBufferContents.a.
                for (int i = 0; i < contentsHeader.b; i++) {
                    transferableMessage.arrayBufferContents[i] = SerializedArrayBufferContents.a(contentsDecoder.a((i * 8) + 8, false));
                }
            }
            if (mainDataHeader.b >= 0) {
                Decoder imagesDecoder = decoder.a(32, false);
                DataHeader imagesHeader = imagesDecoder.b(-1);
                transferableMessage.images = new Bitmap[imagesHeader.b];
                for (int i = 0; i < imagesHeader.b; i++) {
                    transferableMessage.images[i] = Bitmap.decode(imagesDecoder.a((i * 8) + 8, false));
                }
            }
            if (mainDataHeader.b >= 0) {
                // The flag is read from offset 40 with 0 as the second argument, matching the
                // write at the end of the encoder method.
                transferableMessage.hasSensitiveData = decoder.a(40, 0);
            }
            return transferableMessage;
        } finally {
            decoder.d();
        }
    }

    @Override // org.chromium.mojo.bindings.Struct
    protected final void a(Encoder encoder) {
        Encoder mainEncoder = encoder.a(DEFAULT_VERSION);
        mainEncoder.a(this.data, 8, false);
        mainEncoder.a(this.ports, 16, 0, -1);
        SerializedArrayBufferContents[] serializedArrayBufferContentsArr = this.arrayBufferContents;
        // An if/else is used here rather than an early return, because images and hasSensitiveData
        // still have to be written after this field.
        if (serializedArrayBufferContentsArr == null) {
            mainEncoder.a(24, false);
        } else {
            Encoder contentsEncoder = mainEncoder.a(serializedArrayBufferContentsArr.length, 24, -1);
            for (int i = 0; i < this.arrayBufferContents.length; i++) {
                contentsEncoder.a(this.arrayBufferContents[i], (i * 8) + 8, false);
            }
        }
        Bitmap[] bitmapArr = this.images;
        if (bitmapArr == null) {
            mainEncoder.a(32, false);
        } else {
            Encoder imagesEncoder = mainEncoder.a(bitmapArr.length, 32, -1);
            for (int i = 0; i < this.images.length; i++) {
                imagesEncoder.a(this.images[i], (i * 8) + 8, false);
            }
        }
        // Written last at offset 40; a null array above does not skip it.
        mainEncoder.a(this.hasSensitiveData, 40, 0);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TransferableMessage transferableMessage = (TransferableMessage) obj;
        // All five fields must match, with the three arrays compared element by element through
        // Arrays.deepEquals.
        return BindingsHelper.a(this.data, transferableMessage.data) && Arrays.deepEquals(this.ports, transferableMessage.ports) && Arrays.deepEquals(this.arrayBufferContents, transferableMessage.arrayBufferContents) && Arrays.deepEquals(this.images, transferableMessage.images) && this.hasSensitiveData == transferableMessage.hasSensitiveData;
    }

    public int hashCode() {
        // Folds the field hashes with a multiplier of 31 in the order equals checks them: data,
        // ports, arrayBufferContents, images, hasSensitiveData.
        return ((((((((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.data)) * 31) + Arrays.deepHashCode(this.ports)) * 31) + Arrays.deepHashCode(this.arrayBufferContents)) * 31) + Arrays.deepHashCode(this.images)) * 31) + BindingsHelper.a(this.hasSensitiveData);
    }
}
