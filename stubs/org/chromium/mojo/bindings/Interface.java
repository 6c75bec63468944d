// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import java.io.Closeable;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;

/** Base of the generated interfaces, with their proxies, stubs and managers. */
public interface Interface extends Closeable {
    /**
     * Closing does nothing by default in this stub, whereas Mojo's Interface leaves close for each
     * implementation to provide.
     */
    @Override
    default void close() {
    }

    /** The client side of an interface: its calls become messages to a receiver. */
    interface Proxy extends Interface {
        default Handler getProxyHandler() {
            return e();
        }

        /** Shrunk name of {@link #getProxyHandler}. */
        default Handler e() {
            return getProxyHandler();
        }

        /** What a proxy sends its messages through. */
        interface Handler extends Closeable {
            Core getCore();

            MessageReceiverWithResponder getMessageReceiver();

            @Override
            void close();

            /** Shrunk name of {@link #getMessageReceiver}. */
            default MessageReceiverWithResponder a() {
                return getMessageReceiver();
            }

            /** Shrunk name of {@link #getCore}. */
            default Core b() {
                return getCore();
            }
        }
    }

    /** Base of the generated proxies. */
    abstract class AbstractProxy implements Proxy {
        private static final class HandlerImpl implements Proxy.Handler {
            private final Core mCore;
            private final MessageReceiverWithResponder mMessageReceiver;

            HandlerImpl(Core core, MessageReceiverWithResponder messageReceiver) {
                mCore = core;
                mMessageReceiver = messageReceiver;
            }

            @Override
            public Core getCore() {
                return mCore;
            }

            @Override
            public MessageReceiverWithResponder getMessageReceiver() {
                return mMessageReceiver;
            }

            @Override
            public void close() {
                mMessageReceiver.close();
            }
        }

        private final HandlerImpl mHandler;

        protected AbstractProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            mHandler = new HandlerImpl(core, messageReceiver);
        }

        @Override
        public Handler getProxyHandler() {
            return mHandler;
        }

        @Override
        public Handler e() {
            return mHandler;
        }

        @Override
        public void close() {
            mHandler.close();
        }
    }

    /** Base of the generated stubs: takes messages and calls the implementation. */
    abstract class Stub<I extends Interface> implements MessageReceiverWithResponder {
        private final Core mCore;
        private final I mImpl;

        public Stub(Core core, I impl) {
            mCore = core;
            mImpl = impl;
        }

        protected Core getCore() {
            return mCore;
        }

        protected I getImpl() {
            return mImpl;
        }

        /** Shrunk name of {@link #getCore}. */
        protected Core a() {
            return getCore();
        }

        /** Shrunk name of {@link #getImpl}. */
        protected I b() {
            return getImpl();
        }

        @Override
        public void close() {
            mImpl.close();
        }
    }

    /** Names an interface and builds its proxies, stubs and arrays. Subclasses override either name of each. */
    abstract class Manager<I extends Interface, P extends Proxy> {
        public String getName() {
            return a();
        }

        public int getVersion() {
            return b();
        }

        public P buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return b(core, messageReceiver);
        }

        public Stub<I> buildStub(Core core, I impl) {
            return a(core, impl);
        }

        public I[] buildArray(int size) {
            return b(size);
        }

        /** Shrunk name of {@link #getName}. */
        public String a() {
            return getName();
        }

        /** Shrunk name of {@link #getVersion}. */
        public int b() {
            return getVersion();
        }

        /** Shrunk name of {@link #buildProxy}. */
        public P b(Core core, MessageReceiverWithResponder messageReceiver) {
            return buildProxy(core, messageReceiver);
        }

        /** Shrunk name of {@link #buildStub}. */
        public Stub<I> a(Core core, I impl) {
            return buildStub(core, impl);
        }

        /** Shrunk name of {@link #buildArray}. */
        public I[] b(int size) {
            return buildArray(size);
        }

        /**
         * A proxy for an interface received in a message. In this in-process runtime the handle holds the object:
         * a proxy is returned as it is, an implementation is reached through its stub.
         */
        @SuppressWarnings("unchecked")
        public P attachProxy(MessagePipeHandle handle, int version) {
            if (!(handle instanceof LocalInterfaceHandle)) {
                throw new DeserializationException("No interface behind this handle.");
            }
            Interface target = ((LocalInterfaceHandle) handle).target;
            if (target instanceof Proxy) {
                return (P) target;
            }
            // Unlike Mojo, which routes the proxy over the message pipe, this stub makes the proxy
            // send straight to a stub of the implementation, with no Core.
            return buildProxy(null, buildStub(null, (I) target));
        }
    }
}
