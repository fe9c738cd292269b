package com.ld.monitor

import com.ld.monitor.bean.LDAttachment

/**
 * Asked before each report is sent: the files to attach and extra values to add.
 */
public interface LDBeforeSendCallback {
    public fun onAttachments(): List<LDAttachment>

    public fun onExtraMap(): Map<String, String>
}
