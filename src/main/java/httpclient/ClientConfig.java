/*
 * Holds default settings for a network client, with every final field set in the no-argument
 * constructor. The defaults turn on redirects and retry on connection failure, use no cookies and
 * the system DNS, take the default socket factory, and give the same value to the connect, read
 * and write timeouts. The proxy and TLS fields stay mutable and start out null.
 */
package httpclient;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import cert.ChainCleaner;
import cookie.CookieJar;
import dns.Dns;
import events.EventListener;
import factory.ListenerFactory;
import internal.ByteUtils;
import tls.DefaultHostnameVerifier;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

public final class ClientConfig {
    public Proxy proxy;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public ChainCleaner certificateChainCleaner;
    public final Dispatcher dispatcher = new Dispatcher();
    public final com.bumptech.glide.manager.m_2 connectionPool = new com.bumptech.glide.manager.m_2(22);
    /**
     * The interceptor lists start empty; the fields are final, but the lists themselves can still
     * be filled.
     */
    public final ArrayList interceptors = new ArrayList<>();
    public final ArrayList networkInterceptors = new ArrayList<>();
    public final ListenerFactory eventListenerFactory;
    public final boolean retryOnConnectionFailure;
    public final BitmapPool authenticator;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final CookieJar cookieJar;
    public final Dns dns;
    public final BitmapPool proxyAuthenticator;
    public final SocketFactory socketFactory;
    public final List connectionSpecs;
    public final List protocols;
    public final DefaultHostnameVerifier hostnameVerifier;
    public final CertificatePinner certificatePinner;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public ClientConfig() {
        EventListener noneListener = EventListener.NONE;
        byte[] emptyBytes = ByteUtils.EMPTY;
        eventListenerFactory = new ListenerFactory(noneListener);
        retryOnConnectionFailure = true;
        authenticator = BitmapPoolProvider.DEFAULT;
        followRedirects = true;
        followSslRedirects = true;
        cookieJar = NoCookieJar.INSTANCE;
        dns = SystemDns.INSTANCE;
        // proxyAuthenticator reuses the same object as authenticator, BitmapPoolProvider.DEFAULT.
        proxyAuthenticator = authenticator;
        SocketFactory factory = SocketFactory.getDefault();
        // The default factory is passed to ArgumentChecks.checkNotNullValue with the label
        // getDefault() before it is stored.
        ArgumentChecks.checkNotNullValue(factory, "getDefault()");
        socketFactory = factory;
        // Both fields point at the ClientDefaults lists themselves, not copies, so a change to
        // those lists shows up in every config.
        connectionSpecs = ClientDefaults.DEFAULT_CONNECTION_SPECS;
        protocols = ClientDefaults.DEFAULT_PROTOCOLS;
        hostnameVerifier = DefaultHostnameVerifier.INSTANCE;
        certificatePinner = CertificatePinner.DEFAULT;
        // All three timeouts are 10000, and they can't change after construction because the
        // fields are final.
        connectTimeout = 10000;
        readTimeout = 10000;
        writeTimeout = 10000;
    }
}
