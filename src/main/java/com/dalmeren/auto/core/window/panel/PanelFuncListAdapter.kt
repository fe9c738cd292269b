/*
 * Shows each PanelFunc item as a square icon cell. bindItem sizes the item's root view from
 * getIconSize and picks the icon through the item's getIconRes for the effective display mode.
 * That mode is the adapter's own displayMode when one has been set, and otherwise the global
 * config's displayMode, read at bind time.
 */
package com.dalmeren.auto.core.window.panel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalmeren.auto.core.DisplayMode
import com.dalmeren.auto.databinding.AutoSyreNexFuncItemBinding
import com.ld.common.ui.adapter.BaseVbRecyclerAdapter
import auto.config.AutoConfigManager
import panelfunc.PanelFunc
import app.auto.resolveIntDimension

class PanelFuncListAdapter : BaseVbRecyclerAdapter<PanelFunc, AutoSyreNexFuncItemBinding>() {
    /**
     * Null means no override, so bindItem falls back to AutoConfigManager's display mode.
     */
    @JvmField
    var displayMode: DisplayMode? = null

    @JvmField
    var compact: Boolean? = null

    private fun getIconSize(): Int {
        return if (compact == true) {
            26.resolveIntDimension()
        } else {
            26.resolveIntDimension()
        }
    }

    fun setDisplayMode(displayMode: DisplayMode) {
        this.displayMode = displayMode
    }

    fun setCompact(compact: Boolean) {
        this.compact = compact
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): AutoSyreNexFuncItemBinding {
        return AutoSyreNexFuncItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(
        binding: AutoSyreNexFuncItemBinding,
        data: PanelFunc,
        position: Int,
    ) {
        val iconSize = getIconSize()
        // The root's existing layout params are changed in place, so every cell is forced to a
        // square of iconSize by iconSize pixels.
        val layoutParams = binding.root.layoutParams
        layoutParams.width = iconSize
        layoutParams.height = iconSize
        // The fallback is read on every bind, so rebinding picks up a changed config mode when no
        // override is set.
        val mode = displayMode ?: AutoConfigManager.config.displayMode
        binding.ivIcon.setImageResource(data.getIconRes(mode))
    }
}
