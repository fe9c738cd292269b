/*
 * View extensions that disable a view briefly, 800 ms by default, against repeated taps.
 */
package app.view2

import android.view.View

fun View.disableOnClick() {
    this.disableForDelay(800)
}

fun View.disableForDelay(delayMs: Long) {
    this.isEnabled = false
    postDelayed({ reenableView() }, delayMs)
}

fun View.reenableView() {
    this.isEnabled = true
}
