/*
 * Declares the CdmStorage Mojo interface. Its single call, open, takes a file name and replies
 * through OpenResponse with a status, a File and an AssociatedInterfaceNotSupported value. Status
 * lists the accepted status codes, and MANAGER comes from CdmStorage_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.common.mojom.File;

public interface CdmStorage extends Interface  {


    public interface Proxy extends CdmStorage, Interface.Proxy {
    }

    public static final Interface.Manager<CdmStorage, CdmStorage.Proxy> MANAGER =  CdmStorage_Internal.MANAGER;



    /**
     * Status codes accepted on the wire: isValid returns true only for 0, 1 and 2, so validate(3)
     * throws DeserializationException.
     */
    public static final class Status {



        private Status() {}

        public static void validate(int value) {
            if (!isValid(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }
        public static boolean isValid(int value) {
            switch (value) {
                case 0:
                case 1:
                case 2:
                    return true;
                default:
                    return false;
            }
        }
    }

    interface OpenResponse extends
            Callbacks.Callback3<Integer, File, AssociatedInterfaceNotSupported> {
    }

    void open(String fileName, OpenResponse callback);
}
