/*
 * Supplies OkHttp with the platform's default TLS checks: a socket factory whose context trusts
 * the system certificate authorities, the matching X509 trust manager, and the default hostname
 * verifier.
 */
package com.game.new3699game.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL工具类
 */
public class SSLSocketClient {

    /**
     * 返回使用系统信任证书的SocketFactory
     *
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered; checked failures from
            // getInstance or init are rethrown unchecked, so they surface when a client is built.
            sslContext.init(null, createTrustManagers(), new SecureRandom());

            return sslContext
                    .getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] createTrustManagers() {
        return new TrustManager[]{trustManager()};
    }

    /**
     * 返回系统默认的证书校验
     *
     * @return X509TrustManager
     */
    public static X509TrustManager trustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates;
            // the first X509TrustManager it offers is returned.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        // Reached only when the factory offers no X509 trust manager.
        throw new IllegalStateException("No X509TrustManager available");
    }


    /**
     * 返回系统默认的HostnameVerifier
     *
     * @return HostnameVerifier
     */
    public static HostnameVerifier hostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
