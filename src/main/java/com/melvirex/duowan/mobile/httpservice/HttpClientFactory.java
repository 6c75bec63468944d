/*
 * Builds Apache HttpClient instances that use HTTP/1.1 with UTF-8 content and send https through a
 * TLS socket factory backed by the platform's default trust managers. createClient registers a
 * plain scheme and a TLS scheme on a thread-safe connection manager and wraps them in
 * YyHttpClient. If any step of that setup throws, it logs the message and returns a client built
 * from the params alone.
 */
package com.melvirex.duowan.mobile.httpservice;

import com.yy.pushsvc.util.PushLog;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpClientFactory {

    public static YyHttpClient createClient(HttpParams params) {
        try {
            // These calls change the caller's params object, and the returned client then uses
            // those values.
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store; the sockets this factory returns come from
            // sslContext instead.
            trustStore.load(null, null);

            TlsSocketFactory sf = new TlsSocketFactory(trustStore);
            sf.setHostnameVerifier(TlsSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80 ));
            schemeRegistry.register(new Scheme("https", sf, 443 ));

            // The thread-safe manager lets several threads share one client's connections;
            // DownloadTask shuts it down after each attempt.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);

            return new YyHttpClient(ccm, params);
        } catch (Exception e) {
            PushLog.inst().log("HttpClientFactory Create new client fail " + e.getMessage());
            return new YyHttpClient(params);
        }
    }

    private static class TlsSocketFactory extends SSLSocketFactory {
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            // null trust managers fall back to the platform's default certificate validation
            sslContext.init(null, null, null);
        }
        @Override
        public Socket createSocket(Socket socket, String host, int port,
            boolean autoClose) throws IOException, UnknownHostException {
            // Layers TLS over a socket that is already connected, then checks the host name
            // against the peer certificate. On a mismatch, verify throws and the socket is not
            // returned.
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }

        @Override
        public Socket createSocket() throws IOException {
            // Returns an unconnected socket from the same TLS context, and leaves connecting it to
            // the inherited factory code.
            return sslContext.getSocketFactory().createSocket();
        }
    }

    public static class YyHttpClient extends DefaultHttpClient {

        public YyHttpClient(ClientConnectionManager cman, HttpParams params) {
            super(cman, params);
        }

        public YyHttpClient(HttpParams params) {
            super(params);
        }

        public HttpResponse executeRequest(HttpUriRequest request) throws ClientProtocolException, IOException {
            return execute(request);
        }
    }
}
