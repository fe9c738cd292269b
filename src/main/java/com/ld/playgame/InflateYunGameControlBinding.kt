/*
 * Exposes the binding's inflate method as a function taking only a LayoutInflater.
 */
package com.ld.playgame

import android.view.LayoutInflater
import com.ld.playgame.databinding.ActivityYunGameControlBinding

internal val inflateYunGameControlBinding: (LayoutInflater) -> ActivityYunGameControlBinding =
    ActivityYunGameControlBinding::inflate
