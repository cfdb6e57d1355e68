/*
 * Clears the board's loading lock on invocation; the cause is not inspected.
 */
package ads.loader

internal class ClearLoadingFlagOnError(private val board: AdBoardManager.AdBoard) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        board.lock.set(false)
    }
}
