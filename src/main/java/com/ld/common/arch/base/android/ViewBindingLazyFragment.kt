/*
 * A base fragment that inflates its view through the bindingInflater passed to the constructor. It
 * defers initData to the first onResume in which the fragment is not hidden, and does this once
 * per view lifecycle.
 */
package com.ld.common.arch.base.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils

/**
 * description : 子类继承可以直接使用 viewbinding
 */
abstract class ViewBindingLazyFragment<VM : BaseViewModel<*>, VB : ViewBinding>(
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VM>() {
    var lazyLoaded = false
    /**
     * The layout id is unused because onCreateView inflates through bindingInflater.
     */
    override fun getLayoutId() = 0

    private lateinit var _binding: VB
    val binding: VB get() = _binding

    val mBinding: VB get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindingInflater.invoke(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset here, so a recreated view loads its data again on the next qualifying onResume.
        lazyLoaded = false
    }

    // 仅当Fragment可见且未加载时触发懒加载
    override fun onResume() {
        super.onResume()
        // 确保Fragment可见（isHidden为false）
        if (!lazyLoaded && !isHidden) {
            LogUtils.d("UploadDebug:onLazyLoad")

            lazyLoad()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in this order: listeners, then loadData, then initView, then afterViewCreated. All
        // of this happens before the lazy initData.
        initListener()
        loadData()
        initView(savedInstanceState)
        afterViewCreated()
    }

    // 统一懒加载初始化方法
    open fun lazyLoad() {
        // 在此执行耗时操作的数据加载
        initData()
        // Set only after initData returns, so if initData throws, the next onResume tries again.
        lazyLoaded = true
    }
}
