/*
 * Online states with an ObjectBox converter that stores Offline through Online as 0 to 5 in
 * declaration order, and UNKNOWN as -1.
 */
package com.obmevel.camera.userinfo;

import io.objectbox.converter.PropertyConverter;

/**
 * 在线状态
 */
public enum OnlineState {
    Offline,
    Invisible,
    Left,
    InGame,
    Busy,
    Online,
    UNKNOWN;

    public static class OnlineStateConverter implements PropertyConverter<OnlineState, Integer> {
        @Override
        public OnlineState convertToEntityProperty(Integer databaseValue) {
            // A null column reads back as null, not as UNKNOWN.
            if (databaseValue == null) {
                return null;
            }
            switch (databaseValue) {
                case 0:
                    return Offline;
                case 1:
                    return Invisible;
                case 2:
                    return Left;
                case 3:
                    return InGame;
                case 4:
                    return Busy;
                case 5:
                    return Online;
                default:
                    // Anything outside 0 to 5 reads as UNKNOWN; a stored 6 and the -1 written for
                    // UNKNOWN both give UNKNOWN.
                    return UNKNOWN;
            }
        }

        @Override
        public Integer convertToDatabaseValue(OnlineState entityProperty) {
            // Keep this switch in step with the one above: a constant added to the enum but not
            // here is written as -1 and reads back as UNKNOWN, losing its value.
            switch (entityProperty) {
                case Offline:
                    return 0;
                case Invisible:
                    return 1;
                case Left:
                    return 2;
                case InGame:
                    return 3;
                case Busy:
                    return 4;
                case Online:
                    return 5;
                default:
                    return -1;
            }
        }
    }
}
