/*
 * Calls hidden Android rendering methods through reflection so that a GL functor handle can be
 * drawn, invoked and detached on platform levels whose signatures differ. Each Method is looked up
 * once, during class initialization, and stays null if the running SDK is below its given level or
 * the class or public method is missing. The public methods use the first variant that resolved,
 * narrow the handle to int for int signatures, and log exceptions instead of throwing them.
 */
package com.duowan.c4.glue;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

public class ViewFunctorReflector {
    /**
     * BASE is the lowest level, so this lookup runs on every SDK. If it comes back null, the three
     * methods that use it fall into their catch blocks.
     */
    private static Method getViewRootImplMethod = loadMethodFromView(Build.VERSION_CODES.BASE, View.class, "getViewRootImpl");
    private static Method attachFunctorMethod = loadMethodByName(Build.VERSION_CODES.JELLY_BEAN, "android.view.ViewRootImpl", "attachFunctor", int.class);
    private static Method invokeFunctorMethod = loadMethodByName(Build.VERSION_CODES.LOLLIPOP, "android.view.ViewRootImpl", "invokeFunctor", long.class, boolean.class);
    private static Method detachFunctorIntMethod = loadMethodByName(Build.VERSION_CODES.JELLY_BEAN, "android.view.ViewRootImpl", "detachFunctor", int.class);
    private static Method detachFunctorLongMethod = loadMethodByName(Build.VERSION_CODES.LOLLIPOP, "android.view.ViewRootImpl", "detachFunctor", long.class);
    private static Method callDrawGLFunctionIntMethod = loadMethodByName(Build.VERSION_CODES.HONEYCOMB, "android.view.HardwareCanvas", "callDrawGLFunction", int.class);
    private static Method callDrawGLFunctionLongMethod = loadMethodByName(Build.VERSION_CODES.LOLLIPOP, "android.view.HardwareCanvas", "callDrawGLFunction", long.class);
    private static Method callDrawGLFunction2HardwareMethod = loadMethodByName(Build.VERSION_CODES.LOLLIPOP_MR1, "android.view.HardwareCanvas", "callDrawGLFunction2", long.class);
    private static Method callDrawGLFunction2DisplayListMethod = loadMethodByName(Build.VERSION_CODES.LOLLIPOP_MR1, "android.view.DisplayListCanvas", "callDrawGLFunction2", long.class);
    /**
     * Resolved only on Nougat and later; on older SDKs it stays null.
     */
    private static Method drawGLFunctor2Method = loadMethodByName(Build.VERSION_CODES.N, "android.view.DisplayListCanvas", "drawGLFunctor2", long.class, Runnable.class);

    public static boolean canInvokeDrawGlFunctor(View containerView) {
        try {
            // Returns true only when the view has a non-null root implementation; any exception is
            // logged and gives false.
            return getViewRootImplMethod.invoke(containerView) != null;
        } catch (Exception er) {
            org.chromium.base.Log.c("WebViewDelegateAdaptation", "canInvokeDrawGlFunctor invode error!!!", er);

            return false;
        }
    }

    public static int callDrawGLFunction(Canvas canvas, long gLFunctor) {
        Object returnValue = null;
        try {
            // The cast keeps only the low 32 bits of the handle.
            if(ViewFunctorReflector.callDrawGLFunctionIntMethod != null) returnValue = ViewFunctorReflector.callDrawGLFunctionIntMethod.invoke(canvas, (int) gLFunctor);
            else if(callDrawGLFunctionLongMethod != null) returnValue = callDrawGLFunctionLongMethod.invoke(canvas, gLFunctor);
            else if(callDrawGLFunction2HardwareMethod != null) returnValue = callDrawGLFunction2HardwareMethod.invoke(canvas, gLFunctor);
            else if(callDrawGLFunction2DisplayListMethod != null) returnValue = callDrawGLFunction2DisplayListMethod.invoke(canvas, gLFunctor);
        } catch (Exception er) {
            org.chromium.base.Log.c("WebViewDelegateAdaptation", "callDrawGLFunction invode error!!!", er);
        }

        // Boolean true maps to 0 and false to 2, and an Integer is returned unchanged. Anything
        // else maps to 2, including null from a void method, from no resolved variant, or from a
        // caught exception.
        int val = 2;
        if (returnValue instanceof Boolean) {
            val = ((Boolean) returnValue).booleanValue() ? 0 : 2;
        } else if (returnValue instanceof Integer) {
            val = ((Integer) returnValue).intValue();
        }

        return val;
    }

    public static void detachFunctor(View containerView, long gLFunctor) {
        try {
            Object rootViewImpl = getViewRootImplMethod.invoke(containerView);
            // A view with no root has nothing to detach from, so the method returns without doing
            // anything.
            if (rootViewImpl == null) {
                return;
            }
            if(detachFunctorIntMethod != null) detachFunctorIntMethod.invoke(rootViewImpl,  (int) gLFunctor);
            else if(detachFunctorLongMethod != null) detachFunctorLongMethod.invoke(rootViewImpl, gLFunctor);
        } catch (Exception er) {
            org.chromium.base.Log.c("WebViewDelegateAdaptation", "detachFunctor invode error!!!", er);
        }
    }

    public static void drawGLFunctor2(Canvas canvas, long gLFunctor, Runnable runnable) {
        try {
            // If the method did not resolve, invoking the null reference throws, and the catch
            // only logs it.
            drawGLFunctor2Method.invoke(canvas, gLFunctor, runnable);
        } catch (Exception er) {
            org.chromium.base.Log.c("WebViewDelegateAdaptation", "drawGLFunctor2 invode error!!!", er);
        }
    }

    public static void invokeFunctor(View containerView, long gLFunctor, boolean waitForCompletion) {
        try {
            Object rootViewImpl = getViewRootImplMethod.invoke(containerView);
            if (rootViewImpl == null) {
                return;
            }

            // The branch depends on the running SDK, not just on whether a field is null. From
            // Lollipop on only invokeFunctor is used. From Jelly Bean up to Lollipop,
            // attachFunctor receives the truncated handle and waitForCompletion is ignored. Below
            // Jelly Bean nothing is called.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(invokeFunctorMethod != null) invokeFunctorMethod.invoke(rootViewImpl, gLFunctor, waitForCompletion);
            }
            else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if(attachFunctorMethod != null) attachFunctorMethod.invoke(rootViewImpl, (int) gLFunctor);
            }
        } catch (Exception er) {
            org.chromium.base.Log.c("WebViewDelegateAdaptation", "invokeFunctor invode error!!!", er);
        }
    }

    /**
     * Returns null when the SDK is below needSdkLevel, the class is not found, or no public method
     * takes exactly these parameter types.
     */
    private static Method loadMethodByName(int needSdkLevel, String className, String methodName, Class<?>... params) {
        if (Build.VERSION.SDK_INT >= needSdkLevel) {
            try {
                Class<?> cls = Class.forName(className);
                return cls.getMethod(methodName, params);
            } catch (NoSuchMethodException er) {
                return null;
            } catch (ClassNotFoundException er2) {
                return null;
            }
        }

        return null;
    }

    /**
     * Works like loadMethodByName but receives the Class directly, so only a missing method yields
     * null.
     */
    private static Method loadMethodFromView(int needSdkLevel, Class<?> cls, String methodName, Class<?>... params) {
        if (Build.VERSION.SDK_INT >= needSdkLevel) {
            try {
                return cls.getMethod(methodName, params);
            } catch (NoSuchMethodException er) {
                return null;
            }
        }

        return null;
    }
}
