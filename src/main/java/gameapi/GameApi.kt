package gameapi

import com.ld.game.bean.GamePrice
import com.ld.game.bean.GameTimeOrder
import com.ld.network.entity.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The cloud game calls of the app's main API: play-time packages and orders, the account's
 * remaining play time (seconds), the address of the game socket and a user's game suggestion.
 */
interface GameApi {
    @POST("/cloud/game/order/create")
    suspend fun createCloudGameTimeOrder(@Body body: RequestBody): ApiResponse<GameTimeOrder>

    @POST("/cloud/game/price/list")
    suspend fun getGamePriceList(@Body body: RequestBody): ApiResponse<List<GamePrice>>

    @GET("/cloud/game/remaining/time")
    suspend fun getRemainingTime(): ApiResponse<Long>

    @POST("/cloud/game/socket/url")
    suspend fun getSocketUrl(@Body body: RequestBody): ApiResponse<String>

    @POST("/cloud/game/suggestion")
    suspend fun collectGameSuggestion(@Body body: RequestBody): ApiResponse<Any>
}
