/*
 * Runnable that builds a FlipStackedItemView's items through initViews.
 */
package com.ld.tool.view

class InitViewsTask(
    private val view : FlipStackedItemView
) : Runnable {
    override fun run() {
        view.initViews()
    }
}
