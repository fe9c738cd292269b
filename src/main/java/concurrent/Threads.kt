/*
 * Creates configured threads that run a block, and lazily fills ThreadLocal slots.
 */
package concurrent

fun newThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block.invoke()
        }
    }
    if (isDaemon) thread.isDaemon = true
    // Only positive priorities are set, so the default of -1 keeps the priority inherited from the
    // creating thread.
    if (priority > 0) thread.priority = priority
    if (name != null) thread.name = name
    if (contextClassLoader != null) thread.contextClassLoader = contextClassLoader
    if (start) thread.start()
    return thread
}

inline fun <T> ThreadLocal<T>.getOrSet(default: () -> T): T {
    val value = get()
    // A stored null counts as unset, so default runs again on the next call.
    if (value != null) return value
    val answer = default()
    set(answer)
    return answer
}
