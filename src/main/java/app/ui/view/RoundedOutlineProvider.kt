package app.ui.view

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import common.util.dpToPx
import com.free.supermaster.fast.view.ConnectView

internal class RoundedOutlineProvider(
    private val view: ConnectView,
    private val context: Context
) : ViewOutlineProvider() {
    /**
     * Bounds come from the constructor's view, not the argument, with corners rounded by dpToPx(31).
     */
    override fun getOutline(view: View?, outline: Outline?) {
        outline?.setRoundRect(
            0, 0, this.view.width, this.view.height,
            context.dpToPx(31.0f)
        )
    }
}
