/*
 * Lazily builds shared OkHttp clients and Retrofit instances, each created on first access and
 * then reused. Both clients use 10-second connect, read and write timeouts. sslClient also takes
 * its TLS socket factory from an SSLContext whose only trust manager is trustManager, and
 * apiRetrofit sends its requests through plainClient with Gson conversion.
 */
package app.net.ssl

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import retrofit2.Retrofit

object ApiHolder {
    var retrofit: Retrofit? = null

    val plainClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
        }.build()
    }

    val trustManager: PlatformTrustManager by lazy { PlatformTrustManager() }

    val sslClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            val sslContext = SSLContext.getInstance("SSL")
            // Null key managers mean no client certificate is offered, so server chains are judged
            // by trustManager alone.
            sslContext.init(null, arrayOf(trustManager), SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            // OkHttp is given the same trustManager that the context was initialised with, so its
            // view of trust matches the socket factory's.
            sslSocketFactory(sslSocketFactory, trustManager)
        }.build()
    }

    /**
     * Built with only a base URL, unlike apiRetrofit, which also sets a client and a converter.
     */
    val defaultRetrofit: Retrofit by lazy {
        Retrofit.Builder().apply {
            baseUrl("https://service.example")
        }.build()
    }

    val apiRetrofit: Retrofit by lazy {
        Retrofit.Builder().apply {
            baseUrl("https://api.example")
            client(plainClient)
            // A new Gson is created here, once, when apiRetrofit is first used.
            addConverterFactory(GsonConverterFactory.create(Gson()))
        }.build()
    }
}
