/*
 * Holds five serial connection settings and converts them to and from a 32-byte struct. Four ints
 * sit at offsets 8, 12, 16 and 20, and a boolean sits at offset 24. Encode and decode use the same
 * offsets, so a round trip preserves every field. While decoding, dataBits, parityBit and stopBits
 * each pass through their validate method right after being read.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Struct;

public final class SerialConnectionInfo extends Struct {

  /**
   * The header takes bytes 0–7, the ints take 8–23 and the boolean takes 24; the declared size of
   * 32 leaves the remaining bytes unused.
   */
  private static final int STRUCT_SIZE = 32;
  private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
  private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
  public int bitrate = 0;
  public int dataBits = 0;
  public int parityBit = 0;
  public int stopBits = 0;
  /**
   * Defaults to false, like the ints default to 0, when built with the public constructor.
   */
  public boolean hasCtsFlowControl;

  private SerialConnectionInfo(int version) {
    super(STRUCT_SIZE, version);
  }

  public SerialConnectionInfo() {
    this(0);
  }

    public static SerialConnectionInfo decode(org.chromium.mojo.bindings.Decoder decoder0) {
    if (decoder0 == null) {
      return null;
    }
    SerialConnectionInfo result;
    // Paired with the call in finally, so it is undone even when a read or validation throws.
    decoder0.c();
    try {
        DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
        result = new SerialConnectionInfo(mainDataHeader.b);
        if (mainDataHeader.b >= 0) {

      result.bitrate = decoder0.e(8);

        }
        if (mainDataHeader.b >= 0) {

      result.dataBits = decoder0.e(12);
      // Validation runs before the next field is read, so a failure stops decoding at this field.
      SerialDataBits.validate(result.dataBits);

        }
        if (mainDataHeader.b >= 0) {

      result.parityBit = decoder0.e(16);
      SerialParityBit.validate(result.parityBit);

        }
        if (mainDataHeader.b >= 0) {

      result.stopBits = decoder0.e(20);
      SerialStopBits.validate(result.stopBits);

        }
        if (mainDataHeader.b >= 0) {

      result.hasCtsFlowControl = decoder0.a(24, 0);

        }
      } finally {
      decoder0.d();
    }
    return result;
  }


    @Override
    protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
      // All five writes go through the object returned for the header, at the offsets decode
      // reads.
      org.chromium.mojo.bindings.Encoder encoder1 = encoder.a(DEFAULT_STRUCT_INFO);

      encoder1.a(bitrate, 8);

      encoder1.a(dataBits, 12);

      encoder1.a(parityBit, 16);

      encoder1.a(stopBits, 20);

      encoder1.a(hasCtsFlowControl, 24, 0);

    }


    @Override
    public boolean equals(Object object) {
      if (object == this) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      SerialConnectionInfo other = (SerialConnectionInfo) object;
      if (this.bitrate != other.bitrate) {
        return false;
      }
      if (this.dataBits != other.dataBits) {
        return false;
      }
      if (this.parityBit != other.parityBit) {
        return false;
      }
      if (this.stopBits != other.stopBits) {
        return false;
      }
      if (this.hasCtsFlowControl != other.hasCtsFlowControl) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = getClass().hashCode() + 31;
      // Fields are mixed in declaration order; with class hash h, the result starts at h+31 and is
      // multiplied by 31 before each field is added.
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(bitrate);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(dataBits);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(parityBit);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(stopBits);
      result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(hasCtsFlowControl);
      return result;
    }
}
