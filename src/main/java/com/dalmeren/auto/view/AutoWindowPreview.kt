/*
 * Previews the clicker as a RecyclerView of the panel's functions with a click-point ImageView
 * beside it. Each of the three mode setters stores its mode and calls refresh. refresh rebuilds
 * the list's direction, background, adapter items and point image from all three modes together.
 * changePointScale only resizes the point and leaves its image alone.
 */
package com.dalmeren.auto.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auto.resolveIntDimension
import auto.script.Script
import com.dalmeren.auto.R
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.DisplayMode
import com.dalmeren.auto.core.OrientationMode as PanelOrientation
import com.dalmeren.auto.core.window.panel.PanelFuncListAdapter
import panelfunc.PanelFuncBuilder

/**
 * The setup page's preview of the clicker: the floating panel's functions for the preview mode, in
 * a column or a row and in the panel's colours, beside a click point at the chosen size.
 */
class AutoWindowPreview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val panel = RecyclerView(context)
    private val point = ImageView(context)
    private val adapter = PanelFuncListAdapter()
    private var autoMode = AutoMode.SINGLE
    private var displayMode = DisplayMode.DARK
    private var orientationMode = PanelOrientation.PORTRAIT

    init {
        gravity = Gravity.CENTER
        panel.adapter = adapter
        addView(panel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(point, LayoutParams(POINT_SIZE.resolveIntDimension(), POINT_SIZE.resolveIntDimension()).apply {
            marginStart = 24.resolveIntDimension()
        })
        // Runs once, so the default modes (SINGLE, DARK, PORTRAIT) show before any setter is
        // called.
        refresh()
    }

    fun setAutoMode(mode: AutoMode) {
        autoMode = mode
        refresh()
    }

    fun setDisplayMode(mode: DisplayMode) {
        displayMode = mode
        refresh()
    }

    fun setOrientationMode(mode: PanelOrientation) {
        orientationMode = mode
        refresh()
    }

    /** The click point at this share of its usual size, as the floating points take it. */
    fun changePointScale(scale: Float) {
        // Scaled from the base size each time, not from the current size, so calls do not
        // compound: 0.5 after 2.0 still gives half the base.
        val size = (POINT_SIZE.resolveIntDimension() * scale).toInt()
        // Reassigning layoutParams, not only editing its fields, makes the view lay itself out
        // again.
        point.layoutParams = point.layoutParams.apply {
            width = size
            height = size
        }
    }

    private fun refresh() {
        val dark = displayMode == DisplayMode.DARK
        val direction = if (orientationMode == PanelOrientation.PORTRAIT) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
        // A new layout manager on each refresh: PORTRAIT gives a column, any other mode a row.
        panel.layoutManager = LinearLayoutManager(context, direction, false)
        panel.setBackgroundColor(ContextCompat.getColor(context, if (dark) R.color.color_90_black else R.color.color_90_white))
        adapter.setDisplayMode(displayMode)
        // Items come from a fresh Script carrying only the preview's mode, so they depend on the
        // mode alone, not on a saved script.
        adapter.replaceItems(PanelFuncBuilder.build(autoMode, Script(autoMode = autoMode), false))
        point.setImageResource(
            when {
                autoMode == AutoMode.SINGLE && dark -> R.drawable.auto_ic_point_single_dark
                autoMode == AutoMode.SINGLE -> R.drawable.auto_ic_point_single_light
                dark -> R.drawable.auto_ic_point_multi_dark
                else -> R.drawable.auto_ic_point_multi_light
            }
        )
    }

    private companion object {
        /** The click point's size in dp at scale 1. */
        const val POINT_SIZE = 30
    }
}
