/*
 * Builds the one OkHttpClient the app shares, created lazily through a holder class the first time
 * getInstance runs. The client's SSL context uses the platform's default trust manager. It logs
 * request and response lines and allows 180 seconds each to connect, read and write. Any setup
 * failure is rethrown unchecked; during holder initialisation that surfaces as an initialisation
 * error.
 */
package com.norvavo.salesking.networking;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientProvider {
    private HttpClientProvider() {
    }

    public static OkHttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * The JVM initialises this holder once, on first access, and does so thread-safely, which
         * gives lazy single creation without locks.
         */
        private static OkHttpClient INSTANCE = getUnsafeOkHttpClient();
    }

    /**
     * Being public, calling this directly builds a separate client rather than the shared one.
     */
    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // platform default trust store and hostname verification
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default CA certificates.
            trustManagerFactory.init((KeyStore) null);
            // OkHttp needs the X509 trust manager passed in beside the socket factory built from
            // it.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC logs request and response lines with timings, without headers or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logging);

            // 180000 ms is three minutes for each phase.
            builder.connectTimeout(180000, TimeUnit.MILLISECONDS); // try to connect to the target host
            builder.readTimeout(180000, TimeUnit.MILLISECONDS); // try to read data
            builder.writeTimeout(180000, TimeUnit.MILLISECONDS); // try to write/send data

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
