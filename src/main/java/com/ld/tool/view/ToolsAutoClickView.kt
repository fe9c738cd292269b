package com.ld.tool.view

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.dravevel.router.LRouter
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.tool.R
import router.RouterUtils

/**
 * The tools tab's auto-clicker card. Bound to its host fragment, a tap opens the auto-clicker
 * page (/auto/main) in a container activity.
 */
class ToolsAutoClickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    private var host: Fragment? = null

    init {
        if (text.isNullOrEmpty()) setText(R.string.tool_auto_click_title)
        textSize = 16f
        setOnClickListener {
            val fragment = host ?: return@setOnClickListener
            val page = RouterUtils.getFragment(LRouter, "/auto/main") ?: return@setOnClickListener
            ContainerActivity.start(fragment.requireActivity(), page.javaClass.canonicalName!!)
        }
    }

    fun bind(fragment: Fragment) {
        host = fragment
    }
}
