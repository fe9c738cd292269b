/*
 * Exposes FragmentRewardBinding::inflate as a function object taking an inflater, an optional
 * parent and an attach flag.
 */
package com.ld.reward.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ld.reward.databinding.FragmentRewardBinding

internal object RewardBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentRewardBinding> by FragmentRewardBinding::inflate
