/*
 * A base Fragment with one lazy load per created view and a reusable loading dialog. onCreateView
 * resets the first-load flag, and initView and initObserver run in onViewCreated. The first
 * onResume while not hidden calls lazyLoadData. showLoading creates an LDProgressDialog on first
 * use and reuses it. onDestroyView dismisses the dialog and drops it, so the next view gets a new
 * one.
 */
package com.ld.smile.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ld.smile.widget.LDProgressDialog

abstract class LDBaseFragment : Fragment() {
    private var isFirst = true
    var mRootView: View? = null
    private var loadingDialog: LDProgressDialog? = null

    private fun onVisible() {
        //Fragment当前不可见,return
        if (!isFirst || isHidden) {
            return
        }
        lazyLoadData()
        isFirst = false
    }

    open fun lazyLoadData() {}  //懒加载数据
    fun dismissLoading() {
        loadingDialog?.dismissSafely()
    }

    /**
     * Scoped to this fragment, not its activity, so the ViewModel is not shared with sibling
     * fragments.
     */
    inline fun <reified VM : ViewModel> getViewModel(): VM {
        return ViewModelProvider(this)[VM::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Resetting here makes a recreated view, such as one returning from the back stack, load
        // its data again.
        isFirst = true
        mRootView = createRootView(inflater, container)
        return mRootView
    }

    abstract fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View?


    override fun onDestroyView() {
        super.onDestroyView()
        // dismissSafely skips a destroyed activity, whose destroy also destroys this view.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObserver()
    }

    fun showLoading(msg: String) {
        // Returns early when detached, since requireContext would throw.
        if (!isAdded) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = requireContext().let {
                LDProgressDialog(it)
            }.apply {
                setCanceledOnTouchOutside(false)
                // Stops the animation however the dialog gets dismissed.
                setOnDismissListener {
                    loadingDialog?.stopAnimation()
                }
            }
        }
        loadingDialog?.showLoading(msg)
    }


}
