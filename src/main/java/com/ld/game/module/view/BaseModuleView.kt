/*
 * Base FrameLayout for app-center module views. Construction inflates the subclass's ViewBinding,
 * adds its root and calls onViewCreated. The style module stored by bind reaches onBind on each
 * attach to a window. The view observes a lifecycle passed to setupLifecycle, holds it weakly and
 * unregisters on detach, while loads run on a main-thread scope through singleLaunch or
 * getModuleData.
 */
package com.ld.game.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.ld.common.appcenter.CollectionBean
import com.ld.common.appcenter.GroupBean
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.appcenter.module.StyleModule
import com.ld.common.utils.LogUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

abstract class BaseModuleView<VB : ViewBinding, SM : StyleModule> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later launches still run
     * after detach cancels the children.
     */
    private val viewScope by lazy {
        kotlinx.coroutines.CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
    private var _binding: VB? = null
    private var job: Job? = null
    val appCenterModel = AppCenterModel()
    private var weakLifecycle: WeakReference<Lifecycle>? = null
    lateinit var styleModule: SM

    /**
     * 绑定数据
     */
    fun bind(styleModule: SM) {
        this.styleModule = styleModule
    }

    /**
     * Throws if read before _binding is set, for example inside getBinding.
     */
    val mBinding get() = _binding!!

    val TAG: String
        get() = javaClass.simpleName

    /**
     * This runs before subclass property initializers, so getBinding and onViewCreated must not
     * rely on subclass fields being set yet.
     */
    init {
        val inflater = LayoutInflater.from(context)
        _binding = getBinding(inflater)
        addView(mBinding.root)
        onViewCreated()
    }

    /**
     * 初始化view
     */
    abstract fun onViewCreated()

    /**
     * 获取viewbinding
     */
    abstract fun getBinding(inflater: LayoutInflater): VB


    /**
     * 绑定数据
     */
    abstract fun onBind(styleModule: SM)


    /**
     * 获取合集详情对应列表数据
     */
    suspend fun getModuleData(
        groupBean: GroupBean
        , page: Int = 1,
        size: Int = 20
    ): List<CollectionBean>? {
        val groupCode = groupBean.code ?: ""
        val hasCollectionCodes = groupBean.appCollections ?: emptyList()

        // Listed collections give their codes directly; only an empty or null list asks the model
        // for codes by group code, with a null group code passed as "".
        val codes = if (hasCollectionCodes.isNotEmpty()) {
            hasCollectionCodes.map { it.code }
        } else {
            appCenterModel.getCollectionCodesByGroupCode(groupCode)
        }


        // Returns null when the response has no data; with the defaults this asks for page 1 of 20
        // items.
        return appCenterModel.getCollectionItems(
            codes,
            {
                it["withAppInfo"] = true
                it["withDalmerenInfo"] = true
            },
            page,
            size
        ).data?.list
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // bind only stores the module, so onBind runs only if bind came before this attach.
        if (this::styleModule.isInitialized) onBind(styleModule)
        weakLifecycle?.get()?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The list detaches and attaches its module views again each time its modules are set (each load and refresh):
        // the running loads stop, and the scope stays for the next attach's onBind.
        viewScope.coroutineContext.cancelChildren()
        job?.cancel()
        weakLifecycle?.get()?.removeObserver(this)
    }

    /**
     * 调用 fragment view 的生命周期
     */
    fun setupLifecycle(lifecycle: Lifecycle) {
        // Leaving the old lifecycle first keeps this view registered with at most one lifecycle.
        weakLifecycle?.get()?.removeObserver(this)
        weakLifecycle = WeakReference(lifecycle)
        weakLifecycle?.get()?.addObserver(this)
    }


    /**
     * 单次执行的协程
     */
    fun singleLaunch(block: suspend CoroutineScope.() -> Unit) {
        // Cancelling the earlier job leaves only the newest block running; exceptions inside it
        // are logged, not rethrown.
        job?.cancel()
        job = viewScope.launch {
            try {
                block()
            } catch (e: Exception) {
                LogUtils.error(TAG, "singleLaunch failed: ${e.message}")
            }
        }
    }
}
