/*
 * Supplies the manager, proxy and stub for an interface that has no calls of its own. The Proxy
 * adds nothing to the base proxy. Both stub paths check the header first and then answer only
 * interface control messages: -2 without a responder and -1 with one. Any other type returns
 * false, and so does a message whose decoding throws, after printing the error.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.system.Core;

class DownloadedTempFile_Internal {

    /**
     * The stub's control-message handlers receive this manager, so its name and its value 0 from
     * b() are what those handlers see.
     */
    public static final Interface.Manager<DownloadedTempFile, DownloadedTempFile.Proxy> a =
            new Interface.Manager<DownloadedTempFile, DownloadedTempFile.Proxy>() {

                @Override
                public String a() {
                    return "network::mojom::DownloadedTempFile";
                }

                @Override
                public int b() {
                    return 0;
                }

                @Override
                public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub a(Core core, DownloadedTempFile impl) {
                    return new Stub(core, impl);
                }

                @Override
                public DownloadedTempFile[] b(int size) {
                    return new DownloadedTempFile[size];
                }
            };

    /**
     * Has no methods beyond the base proxy's, since the interface defines no calls to send.
     */
    static final class Proxy extends Interface.AbstractProxy implements DownloadedTempFile.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }
    }

    static final class Stub extends Interface.Stub<DownloadedTempFile> {

        Stub(Core core, DownloadedTempFile impl) {
            super(core, impl);
        }

        /**
         * A message without a responder must pass the header check b(0). Only -2 is recognized,
         * and any other type returns false.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                switch (header.b()) {
                    // interface control message
                    case -2:
                        return InterfaceControlMessagesHelper.a(
                                DownloadedTempFile_Internal.a, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A decoding error is printed and turned into false, so it never leaves this
                // method as an exception.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * A message with a responder must pass b(1). Only -1 is dispatched, using this stub's core
         * and the same manager; every other type returns false.
         */
        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    // interface control message
                    case -1:
                        return InterfaceControlMessagesHelper.a(
                                a(), DownloadedTempFile_Internal.a, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
