/*
 * Exposes the generated binding's inflate method as a plain function value.
 */
package com.ld.playgame

import android.view.LayoutInflater
import com.ld.playgame.databinding.ActivityGameDetailsBinding

internal val GameDetailsInflater: (LayoutInflater) -> ActivityGameDetailsBinding = ActivityGameDetailsBinding::inflate
