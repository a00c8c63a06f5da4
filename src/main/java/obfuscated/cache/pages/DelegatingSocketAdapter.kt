package obfuscated.cache.pages

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

/**
 * 다른 [SocketAdapter]에 위임하는 소켓 어댑터입니다.
 *
 * 위임 인스턴스는 [selectorFactory]을 호출하여 결정합니다.
 */
public class DelegatingSocketAdapter(
    public val selectorFactory: SocketAdapterFactory
) : SocketAdapter {

    /**
     * It is set once, under the lock, by the first matching socket. It is then reused for every
     * later socket, even ones the factory would not match.
     */
    var delegate: SocketAdapter? = null

    /**
     * SSL 소켓과 일치하는지 여부를 반환합니다.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // This only asks the factory and never creates or caches a delegate.
        return selectorFactory.matchesSocket(sslSocket)
    }

    /**
     * 이 플랫폼이 작업을 지원하는지 여부입니다.
     */
    override fun isSupported(): Boolean {
        // Always true. When no delegate matches, the calls return null or do nothing instead.
        return true
    }

    /**
     * 소켓의 선택된 프로토콜을 반환합니다.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return synchronized(this) {
            // The delegate's method is called outside the lock. If no delegate exists and the
            // socket doesn't match, this returns null.
            delegate ?: if (selectorFactory.matchesSocket(sslSocket)) {
                selectorFactory.create(sslSocket).also { delegate = it }
            } else {
                null
            }
        }?.getSelectedProtocol(sslSocket)
    }

    /**
     * 라이브러리가 SSL 소켓에 대한 TLS 확장을 구성할 수 있도록 합니다 (예: SNI 및 ALPN).
     */
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        synchronized(this) {
            delegate ?: if (selectorFactory.matchesSocket(sslSocket)) {
                selectorFactory.create(sslSocket).also { delegate = it }
            } else {
                null
            }
        }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * 새로운 [SocketAdapter] 인스턴스를 생성합니다.
     */
    public interface SocketAdapterFactory {
        /**
         * SSL 소켓과 일치하는지 여부를 반환합니다.
         */
        public fun matchesSocket(sslSocket: SSLSocket): Boolean

        /**
         * 새로운 SocketAdapter 인스턴스를 생성합니다.
         */
        public fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
