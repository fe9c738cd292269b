/*
 * Loads one game's details and its cloud saves into LiveData, keyed by gameId, and wraps the
 * model's other calls (VIP info, save rename and delete, order query, price list, purchase, user
 * info) as suspend functions that return the model's result, or null when there is no model. The
 * tab titles and tab fragments both come from the archivePath of the details already loaded, so
 * gameDetails must have delivered a value before the tabs are built.
 */
package com.ld.playgame.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.mine.bean.UserInfo
import com.ld.network.entity.ApiResponse
import com.ld.playgame.api.ArcadeBuy
import com.ld.playgame.api.ArcadePriceList
import com.ld.playgame.api.CloudSave
import com.ld.playgame.api.GameDetails
import com.ld.playgame.bean.VipInfoBean
import com.ld.playgame.fragment.CloudSaveFragment
import com.ld.playgame.fragment.DetailFragment
import com.ld.playgame.model.GameDetailsModel
import kotlinx.coroutines.launch
import session.UserSession

class GameDetailsViewModel : BaseViewModel<GameDetailsModel>() {

    /**
     * Set only by getVipInfo, and overwritten with null when that call's response or its data is
     * null.
     */
    var vipInfo: VipInfoBean? = null
    val gameDetailsLiveData = MutableLiveData<ApiResponse<GameDetails>>()

    fun gameDetails() {
        viewModelScope.launch {
            // If gameId is still null, the coroutine returns without posting, so gameId must be
            // set before this call; postValue delivers later, so reading the value right after
            // this call may give the old details.
            gameDetailsLiveData.postValue(getModel()?.gameDetails(gameId ?: return@launch))
        }
    }

    /**
     * 游戏id
     */
    var gameId: Int? = null

    /**
     * uid and token are read from UserSession at the moment of the call.
     */
    suspend fun getVipInfo(): ApiResponse<VipInfoBean>? {
        val response = getModel()?.getVipInfo(UserSession.uid, UserSession.token)
        vipInfo = response?.data
        return response
    }

    val myCloudSaveLiveData = MutableLiveData<ArrayList<CloudSave>>()

    fun myCloudSave() {
        viewModelScope.launch {
            // The posted list can be null when the response carries no data.
            myCloudSaveLiveData.postValue(getModel()?.myCloudSave(gameId ?: return@launch)?.data)
        }
    }

    /**
     * 重命名存档
     * @param [archiveId] 存档id
     * @param [name] 存档名称
     * @return [ApiResponse<Boolean>?] 是否成功
     */
    suspend fun renameArchive(archiveId: Int, name: String): ApiResponse<Boolean>? {
        return getModel()?.updateSave(archiveId, name)
    }

    /**
     * 查询订单
     * @param [orderId] 订单id
     * @return [ApiResponse<Boolean>?] 是否成功
     */
    suspend fun queryOrder(orderId: String): ApiResponse<Boolean>? {
        return getModel()?.walletPay(orderId)
    }

    suspend fun removeGame(gameId: String): ApiResponse<Boolean>? {
        return getModel()?.userCheck(gameId)
    }

    /**
     * 删除存档
     * @param [archiveId] 存档id
     * @return [ApiResponse<Boolean>?] 是否成功
     */
    suspend fun deleteArchive(archiveId: Int): ApiResponse<Boolean>? {
        return getModel()?.deleteSave(archiveId)
    }

    /**
     * 商品列表
     * @return [ArcadePriceList?] 会员列表项
     */
    suspend fun getArcadePriceList(): ApiResponse<ArcadePriceList>? {
        return getModel()?.arcadePriceList()
    }

    /**
     * 购买会员
     * @return [ArcadeBuy?] 购买会员
     */
    suspend fun getArcadeBuy(): ApiResponse<ArcadeBuy>? {
        return getModel()?.arcadeBuy()
    }

    suspend fun userInfo(): UserInfo? {
        return getModel()?.userInfo()?.data
    }

    fun hasCardType(cardType: String): Boolean {
        // Matches whole comma-separated items, so "1,0,3" gives true, while "10" and the empty
        // string give false.
        return cardType.split(",").contains("0")
    }

    /**
     * 获取存档Tab
     * @return [ArrayList<String>] 存档Tab
     */
    fun getArchiveTabs(): ArrayList<String> {
        // Before any details have arrived, archivePath is null, so only the single tab is
        // returned.
        val archivePath = gameDetailsLiveData.value?.data?.archivePath
        return if (archivePath.isNullOrEmpty()) {
            arrayListOf(
                "Introduction"
            )
        } else {
            arrayListOf(
                "Introduction", "Cloud Archive"
            )
        }
    }

    /**
     * 获取Tab下布局
     * @return [ArrayList<Fragment>] Tab下布局
     */
    fun getTabFragments(): ArrayList<Fragment> {
        // Uses the same condition as getArchiveTabs, so titles and fragments line up by index;
        // change both together.
        val archivePath = gameDetailsLiveData.value?.data?.archivePath
        return if (archivePath.isNullOrEmpty()) {
            arrayListOf(
                DetailFragment()
            )
        } else {
            arrayListOf(
                DetailFragment(), CloudSaveFragment()
            )
        }
    }
}
