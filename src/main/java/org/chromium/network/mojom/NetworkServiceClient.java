/*
 * Mojo interface for three requests, each carrying a request id and a response callback that the
 * implementation invokes to answer. The replies differ in arity: one credentials value for auth,
 * four values for a certificate request, and one Integer for a certificate error.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;
import org.chromium.url.mojom.Url;

public interface NetworkServiceClient extends Interface {

    interface Proxy extends NetworkServiceClient, Interface.Proxy {
    }

    Manager<NetworkServiceClient, NetworkServiceClient.Proxy> MANAGER = NetworkServiceClient_Internal.MANAGER;

    void onAuthRequired(int requestId, int processId, Url url, boolean isProxy, AuthChallengeInfo authInfo, NetworkServiceClient.OnAuthRequiredResponse callback);

    void onCertificateRequested(int requestId, int processId, SslCertRequestInfo certRequestInfo, NetworkServiceClient.OnCertificateRequestedResponse callback);

    void onSslCertificateError(int requestId, Url url, int certError, int resourceType, SslInfo sslInfo, boolean isMainFrame, NetworkServiceClient.OnSslCertificateErrorResponse callback);

    interface OnAuthRequiredResponse extends Callbacks.Callback1<AuthCredentials> {
    }

    /**
     * The reply order is certificate, short array, private key, then Boolean.
     */
    interface OnCertificateRequestedResponse extends Callbacks.Callback4<X509Certificate, short[], SslPrivateKey, Boolean> {
    }

    interface OnSslCertificateErrorResponse extends Callbacks.Callback1<Integer> {
    }
}
