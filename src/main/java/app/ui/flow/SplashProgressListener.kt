package app.ui.flow

import android.animation.ValueAnimator
import com.free.supermaster.fast.ui.SplashActivity

class SplashProgressListener(
    private val owner: SplashActivity,
    private val progressAnimator: SplashActivity.ProgressAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Reads progressAnimator's value, not the passed animator's; it must be an Int.
        owner.binding.progressBar.progress = progressAnimator.animatedValue as Int
    }
}
