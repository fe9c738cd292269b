package com.ld.monitor.adapter

import android.content.Context
import com.ld.monitor.adapter.config.StartConfig

/**
 * A monitoring platform's adapter, loaded by class name: its version and set-up.
 */
interface LDApmAdapter {
    val adapterVersion: String

    fun initialize(config: StartConfig, context: Context, callback: (Boolean, String?) -> Unit)
}
