// Stand-in for the sniper event-binding library (com.yy.android.sniper): marks a method that
// receives bus events of its parameter's type (the generated EventBinder does the subscribing).
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {
    String busName() default "";

    int busType() default 0;

    boolean sync() default false;

    int scheduler() default 0;
}
