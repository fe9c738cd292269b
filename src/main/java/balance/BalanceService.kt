package balance

import com.ld.common.dalmeren.bean.BalanceEntranceInfo
import com.ld.network.entity.ApiResponse
import retrofit2.http.GET

/** The entrance to moving a balance over from the older wallet, shown on the wallet page. */
interface BalanceService {
    @GET("/balance/migration/entrance")
    suspend fun getBalanceMigrationEntrance(): ApiResponse<BalanceEntranceInfo>
}
