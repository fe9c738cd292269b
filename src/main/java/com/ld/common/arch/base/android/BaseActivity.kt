/*
 * Base activity that runs each screen through a fixed onCreate sequence: content view,
 * edge-to-edge insets, the subclass's lifecycle hooks, the toast observer, the window background,
 * then the post-init hooks. Its ViewModel is created lazily from the subclass's generic type
 * argument. Window insets become padding on the root layout and also update the nav-bar visibility
 * flag. On the main thread, getResources rescales the global density to a portrait or landscape
 * design width, and attachBaseContext applies the language. One loading dialog and the floating
 * view manager are tied to the activity's lifecycle.
 */
package com.ld.common.arch.base.android

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LanguageUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.ext.dpToPxInt
import com.ld.common.ui.dialog.LoadingDialog
import com.ld.common.ui.floatingview.FloatingViewManager
import com.ld.common.utils.LogUtils
import com.ld.common.utils.SystemBarUtil
import app.locale.BundleHelper
import ui.AutoSizeSwitch
import app.view2.ToastUtils2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import java.lang.reflect.ParameterizedType

/**
 * BaseActivity基类
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<VM : BaseViewModel<*>> : AppCompatActivity(), PageLifecycle {

    /**
     * Set by initContentView to the decor view's first child; stays null when getLayoutId returns
     * 0.
     */
    protected var mRootView: View? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Read once in onCreate by setWindowBackground.
     */
    open fun getBackgroundColorRes() = R.color.color_theme_bg
    open fun isEdgeToEdgeEnabled() = true
    /**
     * When true, the bottom padding becomes the larger of the nav-bar inset and the keyboard
     * inset.
     */
    open fun isImeInsetEnabled() = false
    /**
     * When true, the system bars are hidden and no insets listener is installed, so the root gets
     * no inset padding.
     */
    open fun shouldSkipEdgeToEdge() = false

    /**
     * When true, the top padding is 0, and the bottom padding is also 0 while the nav bar is not
     * counted as visible.
     */
    open fun isTopInsetSkipped() = false

    /** The base draws no toolbar: a screen that draws its own says so. */
    open fun isToolbarEnabled() = true

    /**
     * ViewModel
     */
    val viewModel: VM by lazy { createViewModel() }

    /** The same ViewModel as [viewModel]. */
    val mViewModel: VM get() = viewModel

    /**
     * Rewritten on each insets pass; true only when the nav bars are visible and their bottom
     * inset is over 30dp.
     */
    private var navBarVisible: Boolean = true

    fun isNavBarVisible(): Boolean = navBarVisible


    fun getActivityName(): String {
        return this.javaClass.simpleName
    }

    open fun onPreCreate() {}


    /**
     * Called last in onCreate, so these hooks see the view, data and ViewModel already set up.
     */
    fun onPostInit() {
        initViewObservable()
        initObserver()
        observeViewModel()
        initListeners()
    }

    /** Subclass hooks run once the page is set up (after initData): observers and listeners. */
    open fun initViewObservable() {}

    open fun initObserver() {}

    open fun observeViewModel() {}

    open fun initListeners() {}

    /**
     * A layout id of 0 means the subclass sets its own content, and mRootView stays null.
     */
    open fun initContentView() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
            mRootView = (window.decorView as ViewGroup).getChildAt(0)
        }
    }


    /**
     * Reads the first type argument of the runtime class's direct superclass, so the concrete
     * activity must extend BaseActivity with a concrete ViewModel class as that argument.
     */
    protected fun getViewModelClass(): Class<VM> {
        val type = javaClass.genericSuperclass as ParameterizedType
        return type.actualTypeArguments[0] as Class<VM>
    }

    private fun createViewModel(): VM {
        // Scoped to this activity, so the same instance is returned after a configuration change;
        // it is built on the first read of viewModel.
        return ViewModelProvider(this)[getViewModelClass()]
    }


    private fun onToastMessage(msg: String) {
        showToastMessage(msg)
    }


    protected fun initEdgeToEdge() {
        if (shouldSkipEdgeToEdge()) {
            SystemBarUtil.hideSystemBars(this)
            return
        }
        // Must run after initContentView: the content's first child has to exist and be a
        // ViewGroup, because it is the view that receives the inset padding.
        val contentView = requireViewById<ViewGroup>(android.R.id.content)
        val rootChild = contentView.getChildAt(0) as ViewGroup

        ViewCompat.setOnApplyWindowInsetsListener(rootChild) { view, insets -> applyWindowInsets(view, insets) }
        SystemBarUtil.setLightStatusBar(this, isEdgeToEdgeEnabled())
    }

    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = if (isImeInsetEnabled()) {
            insets.getInsets(WindowInsetsCompat.Type.ime())
        } else {
            null
        }
        // Example: a 48px nav bar with a 700px keyboard gives 700 when the keyboard inset is
        // enabled, otherwise 48.
        val bottomInset = maxOf(bars.bottom, ime?.bottom ?: 0)
        navBarVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars()).needsBottomPadding( bars.bottom)
        view.setPadding(bars.left, if (isTopInsetSkipped()) 0 else bars.top, bars.right, if(isTopInsetSkipped() &&!navBarVisible ) 0 else bottomInset)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    protected fun Boolean.needsBottomPadding(bottomInset: Int): Boolean {
        // A visible bar thinner than 30dp, such as a short gesture handle, counts as not visible
        // for bottom padding.
        return this && bottomInset > dpToPxInt(30)
    }

    protected fun setWindowBackground() {
        val backgroundColorRes = getBackgroundColorRes()
        window.setBackgroundDrawable(resources.getDrawable(backgroundColorRes))
    }

    protected fun isLandscape(resources: Resources) = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    protected fun isPortrait(resources: Resources) = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * False when no dialog has been created yet.
     */
    protected fun isLoadingShowing(): Boolean {
        return (loadingDialog?.isShowing ?: false)
    }


    private fun observeToastMessage() {
        // The observer is bound to this activity's lifecycle and removed when it is destroyed.
        LiveEventBus
            .get<String>(SHOW_TOAST_KEY)
            .observe(this) { msg ->
                onToastMessage(msg)
            }
    }

    /**
     * 协程扩展
     * @params context 协程上下文,默认为主线程
     */
    fun runCatchWithScope(
        context: CoroutineDispatcher = Dispatchers.Main.immediate,
        block: () -> Unit) {
        // The job is cancelled with the activity's lifecycle, and any exception thrown by block is
        // caught and dropped.
        lifecycleScope.launch(context = context) {
            runCatching {
                block()
            }
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Only the main thread rescales the density; other threads get the resources as they are.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return resources
        }
        applyAutoSize(resources)
        return resources
    }

    private fun applyAutoSize(resources: Resources) {
        // Any exception while rescaling is swallowed; the return below exits applyAutoSize because
        // runCatching is inline.
        runCatching{
            if (AutoSizeSwitch.isEnabled()) {
                if (isLandscape(resources)) {
                    LogUtils.info("AutoSizeWatcher","${getActivityName()} autoConvertDensity isLandscape dp: $LANDSCAPE_DESIGN_WIDTH")
                    applyLandscapeAutoSize(resources)
                } else {
                    LogUtils.info("AutoSizeWatcher","${getActivityName()} autoConvertDensity isPortrait dp: $PORTRAIT_DESIGN_WIDTH")
                    applyPortraitAutoSize(resources)
                }
                return
            }

            // With the switch off, the density is only converted when the global width does not
            // match the orientation, e.g. 375 while in landscape becomes 812.
            val currentWidth = AutoSizeConfig.getInstance().designWidthInDp
            when {
                isLandscape(resources) && currentWidth == PORTRAIT_DESIGN_WIDTH -> {
                    LogUtils.info("AutoSizeWatcher","${getActivityName()} autoConvertDensity isLandscape dp: $LANDSCAPE_DESIGN_WIDTH")
                    applyLandscapeAutoSize(resources)
                }
                isPortrait(resources) && currentWidth == LANDSCAPE_DESIGN_WIDTH -> {
                    LogUtils.info("AutoSizeWatcher","${getActivityName()} autoConvertDensity isPortrait dp: $PORTRAIT_DESIGN_WIDTH")
                    applyPortraitAutoSize(resources)
                }
            }
        }

    }

    protected fun applyLandscapeAutoSize(resources: Resources) {
        // The design width lives in the shared AutoSizeConfig instance, so every screen that later
        // reads it sees this value.
        AutoSizeConfig.getInstance().designWidthInDp = LANDSCAPE_DESIGN_WIDTH
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
    }

    protected fun applyPortraitAutoSize(resources: Resources) {
        AutoSizeConfig.getInstance().designWidthInDp = PORTRAIT_DESIGN_WIDTH
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
    }

    fun showLoadingDialog(backHidden: Boolean = false) {
        // The dialog is created once, so the backHidden value of the first call is kept by later
        // calls.
        if(loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, cancel = backHidden)
        }
        // Skips showing when the dialog is already up or the activity has been destroyed.
        if (!isLoadingShowing() && !isDestroyed) {
            loadingDialog?.showDialog()
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let {
            if (isLoadingShowing()) {
                it.dismissSafely()
            }
        }
    }

    /**
     * The three short names below forward to the same two dialog methods.
     */
    fun showLoading() = showLoadingDialog()

    fun hideLoading() = dismissLoadingDialog()

    fun dismissLoading() = dismissLoadingDialog()

    /**
     * attachBaseContext
     * @param newBase
     */
    override fun attachBaseContext(newBase: Context?) {
        LanguageUtils.attachBaseContext(newBase)
        runCatching {
            val newContext = LanguageUtils.attachBaseContext(newBase)
            // Copies the language-adjusted context's configuration into any override AppCompat
            // applies, so the override keeps that configuration.
            val wrappedContext = object : ContextThemeWrapper(newContext, R.style.Base_Theme_Appcompat_Empty) {
                override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
                    overrideConfiguration?.setTo(newContext.resources.configuration)
                    super.applyOverrideConfiguration(overrideConfiguration)
                }
            }
            super.attachBaseContext(wrappedContext)
        }
    }

    /**
     * show Toast by string resId
     * @param resId
     */
    fun showToastResId(@StringRes resId: Int) = ToastUtils2.showRes(resId)

    /**
     * show Toast by string
     * @param msg
     */
    fun showToastMessage(msg: String) = ToastUtils2.showMessage(msg)




    companion object {

        // A String posted to this LiveEventBus key is shown as a toast by every activity observing
        // it.
        const val SHOW_TOAST_KEY = "show_toast"

        // Design widths in dp, used for portrait and landscape.
        private const val PORTRAIT_DESIGN_WIDTH = 375

        private const val LANDSCAPE_DESIGN_WIDTH = 812
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the saved state can be restored with it.
        BundleHelper.attachClassLoader(this,savedInstanceState)
        onPreCreate()
        super.onCreate(savedInstanceState)
        // The content view is set before initEdgeToEdge, which needs the root child to attach its
        // insets listener.
        enableEdgeToEdge()
        initContentView()
        initEdgeToEdge()
        loadData()
        initListener()
        initView(savedInstanceState)
        initData()
        releaseResources()
        observeToastMessage()
        setWindowBackground()
        onPostInit()
    }

    override fun onResume() {
        super.onResume()
        // Attached on resume and detached on stop, so the floating view follows the visible
        // activity.
        FloatingViewManager.getInstance().attach(this)
    }

    override fun onStop() {
        super.onStop()
        FloatingViewManager.getInstance().detach(this)
    }

}
