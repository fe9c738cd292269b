/*
 * Exposes ActivityVipComboBinding inflation as a function value, usable wherever a
 * (LayoutInflater) -> ActivityVipComboBinding is expected.
 */
package com.syvitia.android.module_pay

import android.view.LayoutInflater
import com.syvitia.android.module_pay.databinding.ActivityVipComboBinding

/**
 * 🧰 Функция для создания binding для VipComboActivity
 */
internal object InflateVipComboBinding : (LayoutInflater) -> ActivityVipComboBinding {
    override fun invoke(inflater: LayoutInflater): ActivityVipComboBinding {
        return ActivityVipComboBinding.inflate(inflater)
    }
}
