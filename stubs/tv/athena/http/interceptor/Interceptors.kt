// Stand-ins for the athena HTTP interceptors (outside SDK): DNS through IDns, retries, cache headers.
package tv.athena.http.interceptor

import java.net.InetAddress
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.Response
import tv.athena.http.api.IDns

class DnsInterceptor(private val dns: IDns) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        val ips = dns.lookup(hostname)
        if (ips.isNullOrEmpty()) {
            return Dns.SYSTEM.lookup(hostname)
        }
        return ips.map { InetAddress.getByName(it) }
    }
}

/** Retries a failed call up to retryCount more times. */
class TimeoutInterceptor(private val retryCount: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: java.io.IOException) {
                if (attempt++ >= retryCount) throw e
            }
        }
    }
}

/** Asks the cache for answers up to maxAge seconds old. */
class CacheInterceptor(private val maxAge: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Cache-Control", "max-age=$maxAge").build())
}

/** Marks network answers cacheable for maxAge seconds. */
class NetworkCacheInterceptor(private val maxAge: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder().header("Cache-Control", "public, max-age=$maxAge")
            .removeHeader("Pragma").build()
}
