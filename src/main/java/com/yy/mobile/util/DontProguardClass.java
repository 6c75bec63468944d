package com.yy.mobile.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class (or member) whose names must survive shrinking, because it is read by reflection
 * (JSON models, JavaScript interfaces).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DontProguardClass {
}
