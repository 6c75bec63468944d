package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: AMBIENT_LIGHT, PROXIMITY, ACCELEROMETER, LINEAR_ACCELERATION, GYROSCOPE, MAGNETOMETER, PRESSURE, ABSOLUTE_ORIENTATION_EULER_ANGLES, ABSOLUTE_ORIENTATION_QUATERNION, RELATIVE_ORIENTATION_EULER_ANGLES, RELATIVE_ORIENTATION_QUATERNION. Decoding rejects any other number.
 */
public final class SensorType {
    private SensorType() {
    }

    /**
     * Eleven values, 0 through 10; inserting one mid-list would shift every later number and break
     * peers that decode by position.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 10;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
