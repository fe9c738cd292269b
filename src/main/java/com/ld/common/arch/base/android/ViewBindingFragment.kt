/*
 * Base fragment that inflates its view through a binding lambda given to the constructor and keeps
 * the result in a lateinit field, which all accessors read.
 */
package com.ld.common.arch.base.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VM : com.ld.common.arch.base.android.BaseViewModel<*>, VB : ViewBinding>(
    private val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VM>() {

    override fun getLayoutId() = 0

    private lateinit var _binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingBlock(inflater, container, false)
        return _binding.root
    }

    fun getBindingInflater() = bindingBlock

    /**
     * Throws if read before onCreateView has run; isBindingInitialized lets callers check first.
     */
    val binding: VB get() = _binding

    val mBinding: VB get() = _binding

    fun isBindingInitialized() = ::_binding.isInitialized
}
