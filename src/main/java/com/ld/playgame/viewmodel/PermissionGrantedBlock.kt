/*
 * Wraps a grant callback as a plain function and invokes it unchanged.
 */
package com.ld.playgame.viewmodel

class PermissionGrantedBlock(
    private val onGrant: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onGrant()
    }
}
