/*
 * Base fragment that resolves its ViewModel from its own generic type argument, inflates the
 * layout given by layoutIdByType, and runs the subclass hooks in a fixed order once the view
 * exists. A lazily created LoadingDialog is shared by the show and hide helpers and is dismissed
 * in onDestroyView.
 */
package com.ld.common.arch.base.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.view2.ToastUtils2
import com.ld.common.ui.dialog.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment(), PageLifecycle {
    /**
     * Lazy so the lookup runs on first access to viewModel rather than at construction, when the
     * fragment is not yet attached and cannot hand out ViewModels.
     */
    private val viewModelLazy = lazy { createViewModel() }
    private var contentView: View? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * 创建 viewModel 的真实逻辑，请调用 [getViewModel]
     */
    private fun createViewModel(): VM {
        // The direct superclass must be BaseFragment<X> with X a concrete class; for example,
        // HomeFragment : BaseFragment<HomeViewModel>() resolves HomeViewModel, while a subclass of
        // HomeFragment or a type variable makes a cast fail with ClassCastException.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val modelClass: Class<VM> = type as Class<VM>
        // Scoped to this fragment, so the same instance comes back for this fragment across
        // configuration changes.
        return ViewModelProvider(this).get(modelClass)
    }

    /**
     * 返回类名
     */
    fun getClassName(): String {
        return javaClass.simpleName
    }

    /**
     * 返回 [VM] 实例
     */
    val viewModel: VM get() = viewModelLazy.value

    val mViewModel: VM get() = viewModel

    /**
     * 是否显示 [LoadingDialog]
     *
     * @return true 如果 [loadingDialog] 不为空且正在显示时，否则返回 false
     */
    fun isLoadingDialogShowing(): Boolean = loadingDialog?.isShowing ?: false

    /**
     * 展示 [LoadingDialog]
     */
    fun showLoadingDialog(msg:String?="") {
        // The dialog is built once and only while an activity is present; otherwise it stays null
        // and the show call below does nothing.
        if (loadingDialog == null) {
            if (activity != null)
                loadingDialog = LoadingDialog(requireContext()).apply {
                    setCancelable(true)
                }
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        // Skips showing when the dialog is already visible or the fragment is detached, so
        // repeated calls do not stack dialogs.
        if (!isLoadingDialogShowing() && !isDetached) {
            loadingDialog?.showDialog()
        }
    }

    /**
     * 关闭 [LoadingDialog]
     */
    fun dismissLoadingDialog() {
        if (loadingDialog != null && isLoadingDialogShowing()) {
            loadingDialog!!.dismissSafely()
        }
    }

    /**
     * Aliases that all drive the same dialog.
     */
    fun showLoading(msg: String? = "") = showLoadingDialog(msg)

    fun hideLoading() = dismissLoadingDialog()

    fun dismissLoading() = dismissLoadingDialog()

    /** The layout onCreateView inflates; 0 inflates none. */
    open fun layoutIdByType(): Int = getLayoutId()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With 0 no view is inflated and null is returned, so the fragment has no view and
        // onViewCreated is not called.
        if (layoutIdByType() != 0) {
            // Not attached to the container here because the fragment manager adds the returned
            // view itself.
            contentView =
                LayoutInflater.from(context)
                    .inflate(layoutIdByType(), container, false)
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps the dialog from staying on screen after its view is gone.
        dismissLoadingDialog()
    }

    /**
     * Fixed order: listeners, loadData, initView, initData, releaseResources, then the observer
     * hooks; loadData runs before initView, so it must not rely on views that initView sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initListener()
        loadData()
        initView(savedInstanceState)
        initData()
        releaseResources()
        afterViewCreated()
    }

    /** Observer hooks of the subclasses, run once the view is set up. */
    protected fun afterViewCreated() {
        // View observables first, then the ViewModel, then data.
        initViewObservable()
        observeViewModel()
        observeData()
    }

    open fun initViewObservable() {}

    open fun observeViewModel() {}

    open fun observeData() {}

    fun showToastSafely(@StringRes messageId: Int) {
        ToastUtils2.showRes(messageId)
    }

    fun showToastSafely(message: String) {
        ToastUtils2.showText(message)
    }
}
