/*
 * Declares the MediaDrmStorage interface: five asynchronous calls, each answered through its own
 * single-argument callback type, plus a Proxy type and a manager taken from
 * MediaDrmStorage_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.common.mojom.UnguessableToken;

public interface MediaDrmStorage extends Interface {



    interface Proxy extends MediaDrmStorage, Interface.Proxy {
    }

    Manager<MediaDrmStorage, MediaDrmStorage.Proxy> manager = MediaDrmStorage_Internal.manager;


    interface InitializeResponse extends Callbacks.Callback1<UnguessableToken> { }


    void initialize(InitializeResponse callback);


    interface OnProvisionedResponse extends Callbacks.Callback1<Boolean> { }


    void provision(OnProvisionedResponse callback);


    interface SavePersistentSessionResponse extends Callbacks.Callback1<Boolean> { }


    void savePersistentSession(String emeSessionId, SessionData sessionData, SavePersistentSessionResponse callback);


    /**
     * Load is the one call whose reply carries a SessionData; initialize replies with an
     * UnguessableToken and the other three reply with a Boolean.
     */
    interface LoadPersistentSessionResponse extends Callbacks.Callback1<SessionData> { }


    void loadPersistentSession(String emeSessionId, LoadPersistentSessionResponse callback);


    interface RemovePersistentSessionResponse extends Callbacks.Callback1<Boolean> { }


    void removePersistentSession(String emeSessionId, RemovePersistentSessionResponse callback);

}
