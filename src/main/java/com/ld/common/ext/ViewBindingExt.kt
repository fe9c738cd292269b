/*
 * Creates view bindings by reflection. The Activity and Fragment versions find a ViewBinding type
 * argument on a superclass and call that class's static inflate method. The ViewHolder version
 * builds one binding per item view and caches it in a tag.
 */
package com.ld.common.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

@JvmName("reflectViewBinding")
fun <VB : ViewBinding> AppCompatActivity.reflectViewBinding(): VB {
    return inflateBindingFromSuperclass(this) { viewBindingClass ->
        createActivityBinding(this, viewBindingClass) as VB
    }
}

@JvmName("reflectViewBinding")
fun <VB : ViewBinding> Fragment.reflectViewBinding(
    layoutInflater: LayoutInflater,
    group: ViewGroup?,
    attachToParent: Boolean,
): VB {
    return inflateBindingFromSuperclass(this) { viewBindingClass ->
        createFragmentBinding(
            layoutInflater,
            group,
            attachToParent,
            viewBindingClass
        ) as VB
    }
}

fun <T : ViewBinding> RecyclerView.ViewHolder.getBinding(
    vbCreate: (View) -> T,
): T {
    // The binding is cached on the item view under a reserved tag key
    var tag = itemView.getTag(Int.MIN_VALUE)
    // vbCreate runs only on the first call for an itemView. Later calls for a recycled holder
    // return the cached binding, cast unchecked to T.
    if (tag == null) {
        tag = vbCreate(itemView)
        itemView.setTag(Int.MIN_VALUE, tag)
    }
    return tag as T
}

// Walks up the class hierarchy looking for a ViewBinding type argument
private fun <VB : ViewBinding> inflateBindingFromSuperclass(
    target: Any,
    vbCreate: (Class<VB>) -> VB
): VB {
    var superclass: Class<*>? = target.javaClass.superclass
    var genericSuperclass = target.javaClass.genericSuperclass
    while (superclass != null) {
        if (genericSuperclass is ParameterizedType) {
            try {
                // The first ViewBinding subclass among the type arguments wins. A non-class
                // argument makes the cast throw ClassCastException, which is swallowed so the walk
                // moves up a level.
                genericSuperclass.actualTypeArguments.firstOrNull { ViewBinding::class.java.isAssignableFrom(it as Class<*>) }
                    ?.let { return vbCreate(it as Class<VB>) }
            } catch (ignored: NoSuchMethodException) {
            } catch (ignored: ClassCastException) {
            } catch (e: InvocationTargetException) {
                // Rethrows the exception raised inside inflate itself rather than the reflective
                // wrapper.
                throw (e.targetException)
            }
        }

        // The generic form is read from the current superclass before stepping up, which keeps the
        // two variables one level in step.
        genericSuperclass = superclass.genericSuperclass
        superclass = superclass.superclass
    }
    throw IllegalArgumentException("没有找到ViewBinding泛型")
}

private fun createActivityBinding(
    activity: AppCompatActivity,
    clazz: Class<*>
): ViewBinding {
    val method = clazz.getMethod("inflate", LayoutInflater::class.java)
    return method.invoke(null, activity.layoutInflater) as ViewBinding
}

private fun createFragmentBinding(
    inflater: LayoutInflater,
    group: ViewGroup?,
    attachToParent: Boolean,
    clazz: Class<*>,
): ViewBinding {
    val method = clazz.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    return method.invoke(null, inflater, group, attachToParent) as ViewBinding
}
