package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's coroutines run on.
 */
object AppDispatchers {
    /**
     * The main thread, run at once when already on it (lifecycleScope's and viewModelScope's own dispatcher): a screen's
     * collector started with launchFlowFragment is subscribed as soon as the screen starts, before an answer that its
     * first load posts can arrive. launchMainInViewModel asks for the posting Dispatchers.Main instead.
     */
    val main: CoroutineDispatcher get() = Dispatchers.Main.immediate
}
