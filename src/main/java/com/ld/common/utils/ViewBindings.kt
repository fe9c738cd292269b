/*
 * Helpers for creating ViewBinding objects. The reified functions find the binding class's static
 * inflate method by reflection and call it. The createBinding variants and the two lazy delegates
 * take a factory instead, such as a reference to the generated inflate method. The Fragment
 * delegate keeps a binding until the fragment's view lifecycle is destroyed.
 */
package com.ld.common.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * With attachToRoot true the receiver is both parent and root, so the inflated view is added to
 * it; with false the root is null.
 */
inline fun <reified VB : ViewBinding> ViewGroup.inflateViewBinding(attachToRoot: Boolean = true): VB {
    val inflater = LayoutInflater.from(context)
    val root = if (attachToRoot) this else null
    return try {
        // The generated inflate is static, so invoke is called with a null receiver.
        val method = VB::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        method.invoke(null, inflater, root, attachToRoot) as VB
    } catch (e: NoSuchMethodException) {
        // Bindings of <merge> layouts only offer inflate(LayoutInflater, ViewGroup)
        val method = VB::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java
        )
        @Suppress("UNCHECKED_CAST")
        method.invoke(null, inflater, root) as VB
    }
}

/**
 * Same lookup as above, but the caller supplies the inflater and a parent that may be null, so it
 * also works without an existing ViewGroup.
 */
inline fun <reified VB : ViewBinding> inflateViewBindingFrom(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToRoot: Boolean
): VB {
    return try {
        val method = VB::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        method.invoke(null, layoutInflater, parent, attachToRoot) as VB
    } catch (e: NoSuchMethodException) {
        val method = VB::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java
        )
        @Suppress("UNCHECKED_CAST")
        method.invoke(null, layoutInflater, parent) as VB
    }
}

/**
 * The receiver is always passed with attachToRoot false, so the view is not added to it; the
 * caller must add it.
 */
fun <T : ViewBinding> ViewGroup.createBinding(
    factory: (LayoutInflater, ViewGroup, Boolean) -> T
): T {
    val inflater = LayoutInflater.from(this.context)
    return factory(inflater, this, false)
}

fun <T : ViewBinding> ViewGroup.createBindingWithAttach(
    factory: (LayoutInflater, ViewGroup, Boolean) -> T,
    attachToRoot: Boolean = false
): T {
    val inflater = LayoutInflater.from(this.context)
    return factory(inflater, this, attachToRoot)
}

/**
 * LazyThreadSafetyMode.NONE does no locking, so the first access must not race with another
 * thread.
 */
fun <T : ViewBinding> AppCompatActivity.activityViewBinding(
    factory: (LayoutInflater) -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    factory.invoke(this.layoutInflater)
}

fun <T : ViewBinding> DialogFragment.dialogViewBinding(
    factory: (LayoutInflater) -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    factory.invoke(this.layoutInflater)
}

inline fun <T : ViewBinding> Fragment.viewBinding(
    crossinline factory: (View) -> T
): ReadOnlyProperty<Fragment, T> {
    return object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // Returns the cached binding while the current view is still alive.
            binding?.let { return it }

            // requireView throws if called before onCreateView returns a view or after the view is
            // destroyed.
            val view = this@viewBinding.requireView()
            val binding = factory.invoke(view)

            // Every state but DESTROYED passes this check; a binding made for a destroyed view is
            // returned but neither cached nor observed.
            if (this@viewBinding.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                this@viewBinding.viewLifecycleOwner.lifecycle.addObserver(this)
                this.binding = binding
            }
            return binding
        }

        /**
         * Called when the view lifecycle is destroyed, so the next view created gets a fresh
         * binding.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }
    }
}
