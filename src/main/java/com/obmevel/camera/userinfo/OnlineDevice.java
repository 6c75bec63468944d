/*
 * Device kinds a user is online from, with an ObjectBox converter that stores PC, Mobile and
 * PC_Mobile as 0, 1 and 2, and UNKNOWN as -1.
 */
package com.obmevel.camera.userinfo;

import io.objectbox.converter.PropertyConverter;

public enum OnlineDevice {
    PC,
    Mobile,
    PC_Mobile,
    UNKNOWN;

    public static class OnlineDeviceConverter implements PropertyConverter<OnlineDevice, Integer> {
        @Override
        public OnlineDevice convertToEntityProperty(Integer databaseValue) {
            // Null in the database stays null instead of becoming UNKNOWN.
            if (databaseValue == null) {
                return null;
            }
            switch (databaseValue) {
                case 0:
                    return PC;
                case 1:
                    return Mobile;
                case 2:
                    return PC_Mobile;
                // Numbers outside 0 to 2, such as the -1 written for UNKNOWN, read back as
                // UNKNOWN.
                default:
                    return UNKNOWN;
            }
        }

        @Override
        public Integer convertToDatabaseValue(OnlineDevice entityProperty) {
            // The numbers are spelled out rather than taken from ordinal(), so reordering the
            // constants does not change what saved rows mean.
            switch (entityProperty) {
                case PC:
                    return 0;
                case Mobile:
                    return 1;
                case PC_Mobile:
                    return 2;
                default:
                    return -1;
            }
        }
    }
}
