/*
 * Gender values with an ObjectBox converter that stores them as integers: Male as 1, Female as 2,
 * and Unknown as -1.
 */
package com.obmevel.camera.userinfo;

import io.objectbox.converter.PropertyConverter;

public enum Gender {
    Female,
    Male,
    Unknown;

    public static class GenderConverter implements PropertyConverter<Gender, Integer> {
        @Override
        public Gender convertToEntityProperty(Integer databaseValue) {
            // A null column maps back to null rather than to Unknown.
            if (databaseValue == null) {
                return null;
            }
            switch (databaseValue) {
                case 1:
                    return Male;
                case 2:
                    return Female;
                // Any other stored number reads back as Unknown, including the -1 written for
                // Unknown, so Unknown round-trips.
                default:
                    return Unknown;
            }
        }

        @Override
        public Integer convertToDatabaseValue(Gender entityProperty) {
            switch (entityProperty) {
                case Male:
                    return 1;
                case Female:
                    return 2;
                default:
                    return -1;
            }
        }
    }
}
