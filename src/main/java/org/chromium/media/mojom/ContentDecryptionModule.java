package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.url.mojom.Origin;

/**
 * Content Decryption Module (CDM) interface for managing decryption sessions.
 */
public interface ContentDecryptionModule extends Interface {


    /**
     * Proxies and stubs for this interface are built through this manager, which is defined in
     * ContentDecryptionModule_Internal.
     */
    static final Interface.Manager<ContentDecryptionModule, ContentDecryptionModule.Proxy> MANAGER =
            ContentDecryptionModule_Internal.a;


    /**
     * Sets the client to receive the callbacks from the CDM.
     */
    void a(
            ContentDecryptionModuleClient client);

    /**
     * Initialize the CDM.
     */
    void a(
            String keySystem, Origin securityOrigin, CdmConfig cdmConfig, InitializeResponse callback);


    /**
     * Replies with the promise result, an Integer and a Decryptor.
     */
    interface InitializeResponse extends Callbacks.Callback3<CdmPromiseResult,  Integer, Decryptor> {
    }

    /**
     * Sets a server certificate.
     */
    void a(
            byte[] certificateData, SetServerCertificateResponse callback);


    interface SetServerCertificateResponse extends Callbacks.Callback1<CdmPromiseResult> {
    }

    /**
     * Creates a session and generates a request from the specified init data.
     */
    void a(
            int sessionType, int initDataType, byte[] initData, CreateSessionAndGenerateRequestResponse callback);


    /**
     * The String reply is the session id of the created session.
     */
    interface CreateSessionAndGenerateRequestResponse extends Callbacks.Callback2<CdmPromiseResult,
            String> {
    }

    /**
     * Loads an existing session with |session_id| into the cdm.
     */
    void a(
            int sessionType, String sessionId, LoadSessionResponse callback);


    /**
     * The String reply is a session id.
     */
    interface LoadSessionResponse extends Callbacks.Callback2<CdmPromiseResult,  String> {
    }

    /**
     * Gets the status of this CDM for the specified minimum HDCP version.
     */
    void a(
            int minHdcpVersion, GetStatusForPolicyResponse callback);


    /**
     * The Integer reply carries the status for the requested HDCP version.
     */
    interface GetStatusForPolicyResponse extends Callbacks.Callback2<CdmPromiseResult,  Integer> {
    }

    /**
     * Updates the session |session_id| with |response|.
     */
    void a(
            String sessionId, byte[] response, UpdateSessionResponse callback);


    interface UpdateSessionResponse extends Callbacks.Callback1<CdmPromiseResult> {
    }

    /**
     * Closes the session |session_id|.
     */
    void a(
            String sessionId, CloseSessionResponse callback);


    interface CloseSessionResponse extends Callbacks.Callback1<CdmPromiseResult> {
    }

    /**
     * Removes the session |session_id|.
     */
    void a(
            String sessionId, RemoveSessionResponse callback);


    interface RemoveSessionResponse extends Callbacks.Callback1<CdmPromiseResult> {
    }


    /**
     * Caller-side handle that sends each call over the message pipe.
     */
    interface Proxy extends ContentDecryptionModule, Interface.Proxy {
    }
}
