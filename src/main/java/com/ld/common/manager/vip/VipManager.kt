/*
 * Caches the user's VIP membership info, fetched through a lazily created MineModel, so other code
 * can ask about membership without waiting. getVipInfo starts getVipInfoSuspend in EventScope. The
 * suspend call stores a result only when it has data. hasVipInfo and isVip read only the cached
 * value, so isVip stays false until a fetch succeeds.
 */
package com.ld.common.manager.vip

import com.ld.common.dalmeren.model.MineModel
import com.ld.common.event.EventScope
import com.ld.common.middle.bean.VipInfo
import kotlinx.coroutines.launch

object VipManager {

    // 懒加载 Mine 模型
    private val mineModelLazy = lazy { MineModel() }
    
    /**
     * 获取 Mine 模型（懒加载，首次访问时初始化）
     */
    fun getMineModel(): MineModel = mineModelLazy.value

    // VIP信息（可能为null，表示未获取到）
    private var vipInfo: VipInfo? = null

    /**
     * 获取VIP信息（异步加载）
     * 在后台获取VIP信息并缓存
     */
    fun getVipInfo() {
        EventScope.launch {
            getVipInfoSuspend()
        }
    }

    /**
     * 挂起函数：获取VIP信息
     * 使用缓存的 Mine 模型
     */
    suspend fun getVipInfoSuspend(): VipInfo? {
        val result = getMineModel().getVipInfo()
        val info = result.data
        if (info != null) {
            // A fetch with no data keeps the earlier cached info instead of clearing it.
            vipInfo = info
        }
        return info
    }

    /**
     * 检查vipInfo是否有有效值
     */
    fun hasVipInfo(): Boolean {
        return vipInfo != null
    }

    /**
     * 检查用户是否为VIP会员（vipInfo不为null且vipLevel >= 1）
     */
    fun isVip(): Boolean {
        val info = vipInfo ?: return false
        // A missing level counts as non-VIP; level 0 gives false, level 1 or higher gives true.
        val vipLevel = info.vipLevel ?: return false
        return vipLevel >= 1
    }

}
