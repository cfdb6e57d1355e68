/*
 * Runs the wrapped Runnable synchronously inside a suspend function for coroutine callers.
 */
package app.core

internal class WorkManagerConfigCoroutine(private val task: Runnable) {
    suspend fun execute() {
        task.run()
    }
}
