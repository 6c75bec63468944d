// Stand-in for the sniper service registry (com.yy.android.sniper): marks the implementation of
// an interface; the generated *$$$DartsFactory$$$* classes hold the actual mapping.
package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DartsRegister {
    Class<?> dependent();
}
