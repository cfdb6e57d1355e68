package app.net.ssl

import com.free.supermaster.fast.bean.BaseBean
import k.g0.f_2

interface StatusApi {
    /**
     * Path "/fbl/" is resolved against the base URL of the a0 that creates this interface.
     */
    @f_2(value = "/fbl/")
    suspend fun fetchStatus(): BaseBean<String>
}
