/*
 * Shows the purchasable server areas as a three-column grid, marks the selected one and shows a
 * colour-coded ping badge for each area. onBind supplies the area list, resets the selection to
 * the first entry and reports it to the listener; item clicks move the selection, redraw every
 * item and report again. Binding an item resolves the area's IP from the AppConfig region, caching
 * it in ipMap. It then either reuses a latency cached in pingMap or measures one off the main
 * thread, applying the result only if the holder still shows that area.
 */
package com.ld.phone.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.setupCustomBind
import com.ld.common.ui.widget.GridSpacingItemDecoration
import com.ld.common.utils.AreaNameProvider
import com.ld.common.utils.LogUtils
import com.ld.common.utils.NetworkPinger
import com.ld.phone.R
import com.ld.phone.databinding.ItemPhoneServerBinding
import com.ld.phone.databinding.LayoutBuyPhoneServerBinding
import appconfig.AppConfig
import service.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.engine.hide
import me.kang.engine.makeInvisible
import me.kang.engine.show
import module.ServerModule
import java.util.concurrent.ConcurrentHashMap

class BuyPhoneServerView constructor(
    context: Context, attrs: AttributeSet? = null,
) : BaseBuyView<LayoutBuyPhoneServerBinding, ServerModule>(context, attrs) {
    /**
     * Adapter position of the highlighted area, compared with each holder's position while
     * binding; onBind sets it back to 0.
     */
    private var currentSelectServerIndex: Int = 0
    private var mDServiceChangeListener: ((index: Int, name: String) -> Unit)? = null
    /**
     * Latency in ms per IP, capped at 999; a stored -1 or 0 counts as unusable, so the next bind
     * measures again.
     */
    private val pingMap = ConcurrentHashMap<String, Int>()

    /**
     * Area-to-IP cache filled lazily from the region's regionPhoneEip list; an area with no match
     * is never stored, so it is looked up on every bind.
     */
    private val ipMap = ConcurrentHashMap<String, String>()
    override fun onViewCreated() {
        val rvServer = mBinding.rvServer.grid(3)
        // The span of 3 must match the grid's column count above.
        rvServer.addItemDecoration(GridSpacingItemDecoration(3, 10.dpToPxInt(), 0, false))
        rvServer.setupCustomBind {
            addType<String>(R.layout.item_phone_server)
            onBind {
                val area = getModel<String>()
                val binding = getBinding<ItemPhoneServerBinding>()
                binding.tvServer.run {
                    text = AreaNameProvider.getServerSimpleName(this@onBind.context, area)
                    isSelected = currentSelectServerIndex == absoluteAdapterPosition
                    binding.ivSelect.visibility =
                        if (currentSelectServerIndex == absoluteAdapterPosition) View.VISIBLE else View.GONE
                    typeface = if (currentSelectServerIndex == absoluteAdapterPosition) {
                        ResourcesCompat.getFont(this@BuyPhoneServerView.context, com.ld.common.R.font.font_sans_800)
                    } else {
                        ResourcesCompat.getFont(this@BuyPhoneServerView.context, com.ld.common.R.font.font_sans_700)
                    }
                }
                val ip = if (ipMap[area].isNullOrBlank()) {
                    val region = ServiceLocator.get(AppConfig::class.java).getRegion()
                    val ip =
                        region?.regionPhoneEip?.find { it.area == area }?.ip
                    ip?.apply {
                        ipMap[area] = this
                    }
                } else {
                    ipMap[area]
                }
                // The tag records which area this recycled holder shows, so a late ping result can
                // tell whether it still applies.
                binding.llServerPing.tag = area
                // Invisible rather than gone, so the item keeps its size until a latency is shown.
                binding.llServerPing.makeInvisible()
                if (!ip.isNullOrEmpty()) {
                    var ping = pingMap[ip]
                    // Ping the server only when there is no usable cached result
                    if (ping == null || ping == -1 || ping == 0) {
                        viewScope.launch(Dispatchers.Main) {
                            ping = withContext(Dispatchers.IO) {
                                NetworkPinger.averagePingLatency(ip, 3, 100).toInt()
                            }
                            // Keeps the badge to three digits, e.g. 1450 is stored and shown as
                            // 999.
                            if (ping!! > 999) {
                                ping = 999
                            }
                            LogUtils.debug(TAG, "area: $area, ip: $ip, ping: $ping")
                            // Cached even when -1 or 0, which still triggers a new measurement on
                            // the next bind.
                            pingMap[ip] = ping!!
                            // The holder may have been rebound to another area meanwhile
                            if (binding.llServerPing.tag == area) {
                                binding.llServerPing.show()
                                // A result of -1 or 0 shows "--" with no dot; the background then
                                // falls into the green case because both are below 100.
                                if (ping == -1 || ping == 0) {
                                    binding.vPingDot.hide()
                                    binding.tvPing.text = "--"
                                } else {
                                    binding.vPingDot.show()
                                    binding.tvPing.text = "${ping}ms"
                                }
                                // Above 300 is red, 100 to 300 inclusive is yellow and anything
                                // lower is green, e.g. 85 green, 300 yellow, 301 red.
                                binding.llServerPing.background = if (ping!! > 300) {
                                    resources.getDrawable(R.drawable.bg_brand_red)
                                } else if (ping!! in 100..300) {
                                    resources.getDrawable(R.drawable.bg_brand_yellow)
                                } else {
                                    resources.getDrawable(R.drawable.bg_brand_green)
                                }
                            }
                        }
                    } else {
                        // Cached result, so the badge is filled in synchronously with the same
                        // rules as the measured path.
                        binding.llServerPing.show()
                        if (ping == -1 || ping == 0) {
                            binding.vPingDot.hide()
                            binding.tvPing.text = "--"
                        } else {
                            binding.vPingDot.show()
                            binding.tvPing.text = "${ping}ms"
                        }
                        binding.llServerPing.background = if (ping!! > 300) {
                            resources.getDrawable(R.drawable.bg_brand_red)
                        } else if (ping in 100..300) {
                            resources.getDrawable(R.drawable.bg_brand_yellow)
                        } else {
                            resources.getDrawable(R.drawable.bg_brand_green)
                        }
                    }
                } else {
                    // With no IP for this area, the badge is removed from the layout entirely.
                    binding.llServerPing.hide()
                }
            }
            R.id.item.onClick {
                currentSelectServerIndex = absoluteAdapterPosition
                // A full refresh is needed so the previously selected item also loses its mark and
                // heavier font.
                adapter.notifyDataSetChanged()
                // Reports the new position together with the area string bound at that position.
                mDServiceChangeListener?.invoke(currentSelectServerIndex, getModel())
            }
        }
    }

    /**
     * Replaces any earlier listener; set it before onBind to receive the initial selection.
     */
    fun setOnServiceChange(listener: (index: Int, name: String) -> Unit) {
        this.mDServiceChangeListener = listener
    }

    override fun getBinding(inflater: LayoutInflater): LayoutBuyPhoneServerBinding {
        return LayoutBuyPhoneServerBinding.inflate(inflater)
    }

    /**
     * Expects servers to be non-empty, since it reads and reports the first entry.
     */
    override fun onBind(styleModule: ServerModule) {
        mBinding.rvServer.models = styleModule.servers
        currentSelectServerIndex = 0
        mDServiceChangeListener?.invoke(
            0,
            styleModule.servers[currentSelectServerIndex]
        )
    }

    fun getServerIndex() = currentSelectServerIndex

    /**
     * Returns null when the stored position has no model, e.g. before any list has been bound.
     */
    fun getServer(): String? = mBinding.rvServer.bindingAdapter.getModelOrNull<String>(currentSelectServerIndex)
}
