// Stand-in for the sniper service registry (com.yy.android.sniper): marks the method where the
// registry starts; this stand-in's DartsApi loads the factories on first lookup instead.
package com.yy.android.sniper.annotation.sneak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface DartsInitialize {
}
