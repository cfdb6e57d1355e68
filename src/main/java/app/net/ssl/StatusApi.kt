package app.net.ssl

import com.free.supermaster.fast.bean.BaseBean
import retrofit2.http.GET

interface StatusApi {
    /**
     * Path "/fbl/" is resolved against the base URL of the Retrofit that creates this interface.
     */
    @GET("/fbl/")
    suspend fun fetchStatus(): BaseBean<String>
}
