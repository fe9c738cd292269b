package com.ld.playgame.viewmodel

import com.lxj.xpopup.util.XPermission

class PermissionResultCallback(
    private val onGrant: () -> Unit,
    private val onDeny: (List<String>?, List<String>?) -> Unit
) : XPermission.FullCallback {

    /**
     * The granted list is dropped; onGrant only signals that permission was granted.
     */
    override fun onGranted(list: List<String>?) {
        onGrant()
    }

    override fun onDenied(list: List<String>?, list2: List<String>?) {
        // The callback receives the two lists in the opposite order
        onDeny(list2, list)
    }

}
