package app.net.ssl

import b.d.e.i_2
import h.l0.e_2
import h.l0.k.f_2
import h.z
import java.security.SecureRandom
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import k.a0

object ApiHolder {
    var retrofit: a0? = null

    /**
     * Built once on first use; apiRetrofit sends its requests through this client, not sslClient.
     */
    val plainClient: z by lazy {
        z(z.b_2().apply {
            u = e_2.b("timeout", 10, TimeUnit.SECONDS)
            v = e_2.b("timeout", 10, TimeUnit.SECONDS)
            w = e_2.b("timeout", 10, TimeUnit.SECONDS)
        })
    }

    val trustManager: TrustAllManager by lazy { TrustAllManager() }

    val sslClient: z by lazy {
        z(z.b_2().apply {
            u = e_2.b("timeout", 10, TimeUnit.SECONDS)
            v = e_2.b("timeout", 10, TimeUnit.SECONDS)
            w = e_2.b("timeout", 10, TimeUnit.SECONDS)
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf(trustManager), SecureRandom())
            val sslSocketFactory = sslContext.socketFactory
            Objects.requireNonNull(trustManager, "trustManager == null")
            j = sslSocketFactory
            k = f_2.a_4.c(trustManager)
        })
    }

    /**
     * Built with only a base URL, unlike apiRetrofit, which also sets a client and an entry in d.
     */
    val defaultRetrofit: a0 by lazy {
        a0.a().apply {
            a("https://service.example")
        }.b()
    }

    val apiRetrofit: a0 by lazy {
        a0.a().apply {
            a("https://api.example")
            Objects.requireNonNull(plainClient, "client == null")
            b = plainClient
            // A new i_2 is created here, once, when apiRetrofit is first used.
            d.add(k.f0.a.a(i_2()))
        }.b()
    }
}
