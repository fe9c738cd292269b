/*
 * Base class for purchase views. The constructor inflates a view binding, adds its root as a child
 * and then calls onViewCreated. Later, bind stores a style module and passes it to onBind.
 * Subclasses get a main-thread coroutine scope that is cancelled when the view is detached from
 * the window.
 */
package com.ld.phone.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import module.StyleModule

abstract class BaseBuyView<VB : ViewBinding, VM : StyleModule> : FrameLayout, DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings, and lazy
     * creates the scope only on first use.
     */
    val viewScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    private var _binding: VB? = null

    val TAG: String
        get() {
            return this::class.java.simpleName
        }

    /**
     * Throws if read while _binding is null; it is set in the constructor before onViewCreated
     * runs.
     */
    val mBinding get() = _binding!!

    /**
     * Reading this before bind is called throws UninitializedPropertyAccessException.
     */
    lateinit var styleModule: VM

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(this.context)
        _binding = getBinding(inflater)
        addView(mBinding.root)
        // This runs inside the base constructor, before the subclass's own property initializers.
        // Subclass fields set in those initializers are still unassigned here.
        onViewCreated()
    }

    abstract fun getBinding(inflater: LayoutInflater): VB

    abstract fun onViewCreated()

    fun bind(styleModule: VM) {
        this.styleModule = styleModule
        onBind(styleModule)
    }

    abstract fun onBind(vm: VM)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the scope's job, which stops every coroutine launched in viewScope.
        viewScope.coroutineContext.cancel()
    }
}
