/*
 * Gives a RecyclerView a non-drawing edge effect for every direction, turning its overscroll
 * effect off.
 */
package com.ld.common.ext

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

class DisabledEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
        return DisabledEdgeEffect(recyclerView.context)
    }
}
