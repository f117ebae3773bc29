package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

/**
 * A socket adapter for Conscrypt in OkHttp.
 *
 * Helps to create a SSLSocketFactory to use Conscrypt in OkHttpClient:
 * ```
 *   val trustManager: X509TrustManager = // ...
 *   val sslContext = SSLContext.getInstance("TLSv1.3", Conscrypt.newProvider())
 *   sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
 *   val sslSocketFactory = sslContext.socketFactory
 *   OkHttpClient.Builder()
 *     .sslSocketFactory(sslSocketFactory, trustManager)
 *     .build();
 * ```
 */
class ConscryptSocketAdapter : SocketAdapter {

  companion object {
    /**
     * Matches only Conscrypt sockets, and only when Conscrypt is supported on this platform.
     */
    val FACTORY = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(sslSocket: SSLSocket) = ConscryptPlatform.isSupported &&
        Conscrypt.isConscrypt(sslSocket)

      override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
    }
  }

  override fun isSupported(): Boolean = ConscryptPlatform.isSupported

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  /**
   * Gives null for sockets from other providers, since the negotiated protocol is read through
   * Conscrypt.
   */
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return if (matchesSocket(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Sockets from other providers are left unconfigured: no session tickets and no ALPN list.
    if (matchesSocket(sslSocket)) {
      // Enable session tickets.
      Conscrypt.setUseSessionTickets(sslSocket, true)

      // Enable ALPN.
      Conscrypt.setApplicationProtocols(
        sslSocket,
        Platform.alpnProtocolNames(protocols).toTypedArray()
      )
    }
  }
}
