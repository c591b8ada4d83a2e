/*
 * Sets up TLS client session caching on an SSLContext or a conscrypt OpenSSLContextImpl. The
 * SSLContext overloads set a cache of 800 sessions with a 604800-second (seven-day) timeout. Below
 * Android P they also attach the platform SSLSessionCache through reflection. The
 * OpenSSLContextImpl variants attach a directory-backed FileClientSessionCache as a persistent
 * cache. installSSLSessionCache2 takes its directory and timeout from HeyConfig and also picks the
 * session Strategy. Failures in the optional steps are swallowed, so the context is still usable
 * with only an in-memory cache.
 */
package com.heytap.nearx.okhttp.extension.util

import android.net.SSLSessionCache
import android.os.Build
import com.heytap.conscrypt.Strategy
import com.heytap.nearx.okhttp.extension.HeyConfig
import java.io.File
import java.io.IOException
import javax.net.ssl.SSLContext
import org.oconscrypt.ClientSessionContext
import org.oconscrypt.FileClientSessionCache
import org.oconscrypt.OpenSSLContextImpl
import org.oconscrypt.SSLClientSessionCache

internal object SSLUtils {
    /**
     * A null cache returns before any setting is applied, so the size and timeout are set only
     * when a cache is supplied.
     */
    fun installSSLSessionCache(cache: SSLSessionCache?, context: SSLContext) {
        if (cache == null) {
            return
        }
        context.clientSessionContext.sessionCacheSize =
            800
        context.clientSessionContext.sessionTimeout =
            604800
        // Below API 28 the static install(SSLSessionCache, SSLContext) method is looked up by
        // reflection and invoked with a null receiver. Any failure is ignored, which leaves only
        // the size and timeout in effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val params = arrayOf<Class<*>>(SSLSessionCache::class.java, SSLContext::class.java)
            try {
                val method = SSLSessionCache::class.java.getMethod("install", *params)
                method.invoke(null, cache, context)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Same as above, except that the SSLSessionCache is built from the given directory. A failure
     * in that constructor is swallowed along with any reflection error.
     */
    fun installSSLSessionCache(file: File?, context: SSLContext) {
        if (file == null) {
            return
        }
        context.clientSessionContext.sessionCacheSize =
            800
        context.clientSessionContext.sessionTimeout =
            604800
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val params =
                arrayOf<Class<*>>(SSLSessionCache::class.java, SSLContext::class.java)
            try {
                val sslSessionCache = SSLSessionCache(file)
                val method = SSLSessionCache::class.java.getMethod("install", *params)
                method.invoke(null, sslSessionCache, context)
            } catch (ignored: Throwable) {
            }
        }
    }

    fun installSSLSessionCache(file: File?, sslContext: OpenSSLContextImpl) {
        if (file == null) {
            return
        }

        var fileClientSessionCache: SSLClientSessionCache? = null
        try {
            // If the directory cannot be used, the stack trace is printed and setup continues
            // without a persistent cache.
            fileClientSessionCache = FileClientSessionCache.usingDirectory(file)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val clientSessionContext = sslContext.engineGetClientSessionContext()
        // Only a ClientSessionContext accepts a persistent cache. Other implementations keep an
        // in-memory cache only.
        if (clientSessionContext is ClientSessionContext && fileClientSessionCache != null) {
            clientSessionContext.setPersistentCache(fileClientSessionCache)
        }
        // The size and timeout are applied whether or not the persistent cache was attached.
        sslContext.engineGetClientSessionContext().setSessionCacheSize(800)
        sslContext.engineGetClientSessionContext().setSessionTimeout(604800)
    }


    /**
     * A null config leaves the context untouched. Unlike the other overloads, the timeout comes
     * from config.sessionTimeoutSecond rather than a fixed week.
     */
    fun installSSLSessionCache2(config: HeyConfig?, sslContext: OpenSSLContextImpl) {
        if (config == null) {
            return
        }
        val openssl_strategy = config.sslStrategy
        val sslSessionCacheFile = config.sslSessionCachePath
        var fileClientSessionCache: SSLClientSessionCache? = null
        // Without a path, or if the directory fails with an IOException, no persistent cache is
        // set. The size, timeout and strategy are still applied.
        if (sslSessionCacheFile != null) {
            try {
                fileClientSessionCache = FileClientSessionCache.usingDirectory(sslSessionCacheFile)
            } catch (e: IOException) {
            }

        }
        val clientSessionContext = sslContext.engineGetClientSessionContext()
        if (clientSessionContext != null) {
            clientSessionContext.sessionCacheSize =
                800
            clientSessionContext.sessionTimeout = config.sessionTimeoutSecond
            if (clientSessionContext is ClientSessionContext) {
                // An sslStrategy of 1 selects Strategy.OPEN, and any other value selects
                // GOOGLE_RECOMMEND. Errors are ignored so that the persistent cache step below
                // still runs.
                try {
                    //openssl-strategy
                    clientSessionContext.setStrategy(
                        if (openssl_strategy == 1)
                            Strategy.OPEN
                        else
                            Strategy.GOOGLE_RECOMMEND)
                } catch (ignored: Throwable) {
                }

                if (fileClientSessionCache != null) {
                    clientSessionContext.setPersistentCache(fileClientSessionCache!!)
                }
            }
        }
    }
}
