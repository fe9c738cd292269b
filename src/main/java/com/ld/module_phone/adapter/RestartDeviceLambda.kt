/*
 * The dialog's OK action, which runs restartDevice in the fragment's lifecycle scope, so the work
 * is cancelled when that lifecycle is destroyed.
 */
package com.ld.module_phone.adapter

import androidx.lifecycle.lifecycleScope
import com.ld.common.bean.Records
import kotlinx.coroutines.launch

internal class RestartDeviceLambda(val adapter: PhoneGridAdapter, val item: Records) : Function0<Unit> {
    override fun invoke() {
        adapter.fragment().lifecycleScope.launch { restartDevice(adapter, item) }
    }

}
