package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

/**
 * Client receiving session events from a ContentDecryptionModule.
 */
public interface ContentDecryptionModuleClient extends Interface {


    /**
     * Proxies and stubs for this interface are built through this manager, which is defined in
     * ContentDecryptionModuleClient_Internal.
     */
    static final Interface.Manager<ContentDecryptionModuleClient, ContentDecryptionModuleClient.Proxy> MANAGER =
            ContentDecryptionModuleClient_Internal.MANAGER;


    /**
     * Called when sending a message for |session_id|.
     */
    void onSessionMessage(
            String sessionId, int messageType, byte[] message);

    /**
     * Called when the session for |session_id| has been closed.
     */
    void onSessionClosed(
            String sessionId);

    /**
     * Called when there has been change in keys or their status for session
     * |session_id|.
     */
    void onSessionKeysChange(
            String sessionId, boolean hasAdditionalUsableKey, CdmKeyInformation[] keysInfo);

    /**
     * Called when the expiry for session |session_id| has been changed to
     * |new_expiry_time|.
     */
    void onSessionExpirationUpdate(
            String sessionId, double newExpiryTime);


    /**
     * Caller-side handle; every method is one-way and gets no reply.
     */
    interface Proxy extends ContentDecryptionModuleClient, Interface.Proxy {
    }
}
