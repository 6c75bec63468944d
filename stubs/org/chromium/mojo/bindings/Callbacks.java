// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

/** Response callbacks. Implementations override call or its shrunk name a. */
public interface Callbacks {
    interface Callback0 {
        /**
         * Overriding neither default recurses until the stack overflows, whereas Mojo's call is
         * abstract.
         */
        default void call() {
            a();
        }

        default void a() {
            call();
        }
    }

    interface Callback1<T1> {
        default void call(T1 arg1) {
            a(arg1);
        }

        default void a(T1 arg1) {
            call(arg1);
        }
    }

    interface Callback2<T1, T2> {
        default void call(T1 arg1, T2 arg2) {
            a(arg1, arg2);
        }

        default void a(T1 arg1, T2 arg2) {
            call(arg1, arg2);
        }
    }

    interface Callback3<T1, T2, T3> {
        default void call(T1 arg1, T2 arg2, T3 arg3) {
            a(arg1, arg2, arg3);
        }

        default void a(T1 arg1, T2 arg2, T3 arg3) {
            call(arg1, arg2, arg3);
        }
    }

    interface Callback4<T1, T2, T3, T4> {
        default void call(T1 arg1, T2 arg2, T3 arg3, T4 arg4) {
            a(arg1, arg2, arg3, arg4);
        }

        default void a(T1 arg1, T2 arg2, T3 arg3, T4 arg4) {
            call(arg1, arg2, arg3, arg4);
        }
    }
}
