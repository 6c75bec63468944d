/*
 * Defines a FunctorBridge interface for attaching, drawing, invoking and detaching a GL functor
 * handle on a view or canvas. createBridge returns a new ReflectiveFunctorBridge on each call.
 * That implementation holds no state, and each of its methods passes its arguments straight to the
 * matching static method of ViewFunctorReflector.
 */
package com.duowan.c4.glue;

import android.graphics.Canvas;
import android.view.View;

public class ViewFunctorBridgeFactory {
    public static FunctorBridge createBridge() {
        return new ReflectiveFunctorBridge();
    }

    public interface FunctorBridge {
        boolean  canInvokeDrawGlFunctor(View containerView);
        void invokeFunctor(View containerView, long gLFunctor, boolean waitForCompletion);
        void callDrawGLFunction(Canvas canvas, long gLFunctor);
        void drawGLFunctor2(Canvas canvas, long gLFunctor, Runnable runnable);
        void detachFunctor(View containerView, long gLFunctor);
    }

    /**
     * Exceptions are caught and logged inside the reflector, so none of these methods throw on a
     * failed lookup or invocation.
     */
    public static class ReflectiveFunctorBridge implements FunctorBridge {
        @Override
        public boolean  canInvokeDrawGlFunctor(View containerView) {
            return ViewFunctorReflector.canInvokeDrawGlFunctor(containerView);
        }

        @Override
        public void invokeFunctor(View containerView, long gLFunctor, boolean waitForCompletion) {
            ViewFunctorReflector.invokeFunctor(containerView, gLFunctor, waitForCompletion);
        }

        @Override
        public void callDrawGLFunction(Canvas canvas, long gLFunctor) {
            // The reflector returns an int status, which is dropped here because the interface
            // method is void.
            ViewFunctorReflector.callDrawGLFunction(canvas, gLFunctor);
        }

        @Override
        public void drawGLFunctor2(Canvas canvas, long gLFunctor, Runnable runnable) {
            ViewFunctorReflector.drawGLFunctor2(canvas, gLFunctor, runnable);
        }

        @Override
        public void detachFunctor(View containerView, long gLFunctor) {
            ViewFunctorReflector.detachFunctor(containerView, gLFunctor);
        }
    }
}
