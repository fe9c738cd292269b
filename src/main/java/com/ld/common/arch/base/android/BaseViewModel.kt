/*
 * Base ViewModel that builds its repository by reflection from its first generic type argument, on
 * first access to model. pageName is empty unless a subclass overrides it.
 */
package com.ld.common.arch.base.android

import androidx.lifecycle.ViewModel
import app.track.PageTracker
import java.lang.reflect.ParameterizedType

abstract class BaseViewModel<M : AndroidBaseRepository> : ViewModel(), PageTracker {

    /**
     * Computed once at construction from the runtime class.
     */
    private val className = this::class.java.simpleName
    private val modelLazy = lazy { createModel() }

    @Suppress("UNCHECKED_CAST")
    private fun createModel(): M {
        val type = this::class.java.genericSuperclass
        // A superclass without type arguments falls back to a plain AndroidBaseRepository; the
        // unchecked cast means a mismatch surfaces only where the model is used.
        val modelClass: Class<M> = if (type is ParameterizedType) {
            type.actualTypeArguments[0] as Class<M>
        } else {
            AndroidBaseRepository::class.java as Class<M>
        }
        // Needs an accessible no-argument constructor, otherwise reflection throws.
        return modelClass.newInstance()
    }

    /**
     * 返回类名
     */
    fun getClassName(): String {
        return className
    }

    /**
     * 返回 [M] 实例,注意：调用者必须保证 [M] 不为空！
     */
    val model: M
        get() = modelLazy.value

    val mModel: M get() = model

    override val pageName: String
        get() = ""
}
