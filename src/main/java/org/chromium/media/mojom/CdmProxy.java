/*
 * Declares a callable interface whose five methods all share the name a and differ only in their
 * parameter lists, so the compiler picks an overload from the argument types. Three overloads end
 * with a response callback, whose typed arguments arrive later; the two taking only an int and
 * byte arrays return nothing and take no callback. The nested classes hold integer enum values:
 * each a tests the range and each b throws DeserializationException outside it.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;

public interface CdmProxy extends Interface {

    interface Proxy extends CdmProxy, Interface.Proxy {
    }

    /**
     * The manager comes from CdmProxy_Internal under the field name cdmProxyManager.
     */
    Manager<CdmProxy, CdmProxy.Proxy> MANAGER = CdmProxy_Internal.cdmProxyManager;

    /**
     * Result arrives through InitializeResponse as four Integer values.
     */
    void a(AssociatedInterfaceNotSupported cdmContext, CdmProxy.InitializeResponse callback);

    /**
     * The result arrives through ProcessResponse as an Integer and a byte array.
     */
    void a(int function, int cryptoSessionId, byte[] data, int expectedOutputSize, CdmProxy.ProcessResponse callback);

    /**
     * Result arrives through CreateMediaCryptoSessionResponse as two Integers and a Long.
     */
    void a(byte[] initData, CdmProxy.CreateMediaCryptoSessionResponse callback);

    /**
     * Differs from the next overload only by the trailing keyBlob array.
     */
    void a(int cryptoSessionId, byte[] keyId, byte[] keyBlob);

    void a(int cryptoSessionId, byte[] keyId);

    interface CreateMediaCryptoSessionResponse extends Callbacks.Callback3<Integer, Integer, Long> {
    }

    interface InitializeResponse extends Callbacks.Callback4<Integer, Integer, Integer, Integer> {
    }

    interface ProcessResponse extends Callbacks.Callback2<Integer, byte[]> {
    }

    /** Values, in order: OK, FAIL. */
    final class Status {
        private Status() {
        }

        public static boolean a(int value) {
            return value >= 0 && value <= 1;
        }

        public static void b(int value) {
            // Any number outside 0 to 1 read from a message ends decoding here.
            if (!a(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }
    }

    /** Values, in order: NONE, INTEL_CONVERGED_SECURITY_AND_MANAGEABILITY_ENGINE. */
    final class Protocol {
        private Protocol() {
        }

        public static boolean a(int value) {
            return value >= 0 && value <= 1;
        }

        public static void b(int value) {
            if (!a(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }
    }

    /** Values, in order: INTEL_NEGOTIATE_CRYPTO_SESSION_KEY_EXCHANGE. */
    final class Function {
        private Function() {
        }

        public static boolean a(int value) {
            // The range is 0 to 0, so 0 is the only value a accepts and b lets through.
            return value >= 0 && value <= 0;
        }

        public static void b(int value) {
            if (!a(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }
    }
}
