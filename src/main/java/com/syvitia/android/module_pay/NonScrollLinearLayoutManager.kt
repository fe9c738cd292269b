/*
 * A LinearLayoutManager for VipComboActivity that reports it cannot scroll vertically, so its
 * RecyclerView never scrolls vertically.
 */
package com.syvitia.android.module_pay

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 🧭 Кастомный LayoutManager, отключающий вертикальный скролл
 */
class NonScrollLinearLayoutManager(
    activity: VipComboActivity
) : LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean = false
}
