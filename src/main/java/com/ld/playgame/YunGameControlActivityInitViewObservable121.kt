/*
 * Builds a callback that finishes the given activity when invoked.
 */
package com.ld.playgame

internal fun finishActivityAction(activity: YunGameControlActivity): () -> Unit = {
    activity.finish()
}
