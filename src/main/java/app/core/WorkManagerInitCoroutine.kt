/*
 * Runs its wrapped Runnable on the calling coroutine's thread when execute is called.
 */
package app.core

internal class WorkManagerInitCoroutine(private val task: Runnable) {
    suspend fun execute() {
        task.run()
    }
}
