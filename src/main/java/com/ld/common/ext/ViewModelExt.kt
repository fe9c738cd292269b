/*
 * Extension functions that start coroutines in a ViewModel, activity or fragment scope, so the
 * work is cancelled along with its owner. Most helpers run on AppDispatchers.main unless the
 * caller supplies a context. The countdown helpers emit a falling count once a second. The flow
 * helpers restart their block each time the lifecycle reaches a given state.
 */
package com.ld.common.ext

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenResumed
import coroutine.AppDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 描述　:扩展协程
 */
fun ViewModel.launchInViewModel(
    context: CoroutineContext? = null,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    if (context != null) {
        // In a context sum the right side wins for matching keys, so a dispatcher passed in
        // replaces AppDispatchers.main.
        viewModelScope.launch(AppDispatchers.main + context, start, block)
    } else {
        viewModelScope.launch(AppDispatchers.main, start, block)
    }
}

/**
 * Dispatchers.Main arrives as the context, so it overrides AppDispatchers.main through the sum
 * above.
 */
fun ViewModel.launchMainInViewModel(block: suspend CoroutineScope.() -> Unit) =
    launchInViewModel(Dispatchers.Main, block = block)

/** 倒计时*/
fun ComponentActivity.countDown(
    time: Int = 10,
    start: (CoroutineScope) -> Unit = {},
    end: () -> Unit,
    next: (Int) -> Unit
) = lifecycleScope.launch(AppDispatchers.main) {
    flow {
        (time downTo 0).forEach {
            // With time 3 this emits 3, 2, 1, 0, each followed by a one-second wait, for about
            // four seconds in all; a negative time emits nothing.
            emit(it)
            delay(1000)
        }
    }.onStart {
        // The callback gets the launching coroutine's scope, not the flow collector.
        start.invoke(this@launch)
    }.onCompletion {
        // onCompletion also runs when the scope is cancelled, so end fires even on early teardown.
        end.invoke()
    }.collect { next(it) }
}

fun Fragment.countDown(
    time: Int = 10,
    start: (CoroutineScope) -> Unit = {},
    end: () -> Unit,
    next: (Int) -> Unit
) = viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.main) {
    // Bound to the view lifecycle, so it must be called after the view exists.
    flow {
        (time downTo 0).forEach {
            emit(it)
            delay(1000)
        }
    }.onStart {
        start.invoke(this@launch)
    }.onCompletion {
        end.invoke()
    }.collect { next(it) }
}

fun ComponentActivity.launchInActivity(
    context: CoroutineContext = AppDispatchers.main,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch(context, start, block)

fun Fragment.launchWhenResumed(
    block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch(AppDispatchers.main) {
    // Uses the fragment's own lifecycleScope rather than the view's; the block suspends whenever
    // the fragment is not resumed.
    lifecycle.whenResumed(block)
}

fun Fragment.launchInFragment(
    context: CoroutineContext? = null,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    if (context != null) {
        viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.main + context, start, block)
    } else {
        viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.main, start, block)
    }
}

fun ComponentActivity.launchFlowActivity(
    state: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch(AppDispatchers.main) {
    // The block is cancelled when the lifecycle drops below the state and is started again when it
    // returns to it.
    this@launchFlowActivity.repeatOnLifecycle(state) { block() }
}

fun Fragment.launchFlowFragment(
    state: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit
) = viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.main) {
    // The repeat follows the fragment's lifecycle, while the enclosing job ends with its view.
    this@launchFlowFragment.repeatOnLifecycle(state) { block() }
}
