/*
 * Releases the board's loading lock whatever Throwable, or null, it is invoked with.
 */
package ads.loader

internal class ClearLoadingFlag(private val board: AdBoardManager.AdBoard) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        board.lock.set(false)
    }
}
