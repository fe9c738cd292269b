/*
 * Lets each adapter subclass read the context held by the DnsManager singleton on every access.
 */
package com.ld.httpdns.adapter

import android.content.Context
import com.ld.httpdns.request.DnsManager

abstract class LDDnsAdapterBase : LDDnsAdapter {
    /**
     * 建议使用,不要单独保存context对象使用
     */
    val applicationContext: Context
        get() = DnsManager.getInstance().context
}
