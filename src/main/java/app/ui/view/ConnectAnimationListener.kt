/*
 * Forwards each frame's float to ConnectView.moveTo for the held view, reading it from the stored
 * CxAnimator rather than from the animator argument.
 */
package app.ui.view

import android.animation.ValueAnimator
import com.free.supermaster.fast.view.ConnectView

internal class ConnectAnimationListener(
    private val view: ConnectView,
    private val cxAnimator: ConnectView.CxAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        ConnectView.moveTo(view, cxAnimator.animatedValue as Float)
    }
}
