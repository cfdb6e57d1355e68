/*
 * A slide switch for connecting and disconnecting. The FrameLayout paints a circular knob at cx
 * over its background and shows a state icon and a Lottie loading view as children. Touches and
 * changeViewState both use CxAnimator to slide the knob between minCX, centerX and maxCX. When the
 * knob reaches the centre, updateLoadingUi plays the loading animation. When a final state
 * (Connected, Stopped or Idle) slides it to an edge, finishStateChange calls Switcher and
 * re-enables touch. The flags opening, pendingChange, loading and touchEnabled are shared by the
 * touch path and the external-state path.
 */
package com.free.supermaster.fast.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.core.ConnectState
import app.ui.view.ConnectAnimationListener
import app.ui.view.RoundedOutlineProvider
import com.airbnb.lottie.LottieAnimationView
import com.free.supermaster.fast.R
import common.util.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var switcher: Switcher? = null
    var touchListener: TouchListener? = null

    /**
     * Set when changeViewState receives Connecting or Stopping while nothing is loading. It is
     * passed to every Switcher callback and cleared in finishStateChange.
     */
    private var pendingChange = false
    private var loading = false
    /**
     * While true, setOpening only records the direction and leaves touch and the icon alone.
     */
    private var suppressState = false
    /**
     * Direction of the transition in progress: true means towards connected.
     */
    private var opening = false
    private var downX = 0f
    private var delayedStop: Job? = null

    private val paint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL; color = context.getColor(R.color.colorPrimary) }

    /**
     * Reading this first, in init, also turns on clipToOutline as a side effect.
     */
    private val outline by lazy { clipToOutline = true; RoundedOutlineProvider(this, context) }
    /**
     * A single LayoutParams instance, 24dp wide, that updateStateIcon mutates and reassigns for
     * each icon state.
     */
    private val params by lazy { LayoutParams(context.dpToPx(24f).toInt(), LayoutParams.WRAP_CONTENT) }
    /**
     * On first access in init this view adds itself as a child, so it sits below stateIcon, which
     * is added afterwards.
     */
    private val loadingView by lazy { LottieAnimationView(context).apply {
                                      repeatCount = ValueAnimator.INFINITE; repeatMode = ValueAnimator.RESTART
                                      addView(this, LayoutParams(context.dpToPx(48f).toInt(), LayoutParams.WRAP_CONTENT, Gravity.CENTER)) } }
    private val stateIcon = AppCompatImageView(context)
    private val animator = CxAnimator()
    private val centerY by lazy { context.dpToPx(31.5f) }
    private val radius by lazy { context.dpToPx(28.5f) }
    private val minCX by lazy { context.dpToPx(31.5f) }
    /**
     * Computed from width on first read and then cached, so the first read must come after layout
     * has set the width.
     */
    private val maxCX by lazy { width - minCX }
    private val centerX by lazy { width / 2f }

    // Horizontal position of the knob
    private var cx = minCX
    private var touchEnabled = true
    private var state = ConnectState.Idle

    init {
        setBackgroundColor(context.getColor(R.color.colorAccent))
        outlineProvider = outline
        loadingView.visibility = View.INVISIBLE
        addView(updateStateIcon(state))
    }

    /**
     * This is the default onEnd of animateTo, so it runs when the knob arrives at the centre. The
     * loading view is always shown. The connect animation plays only while opening from Stopped or
     * Idle, or from Connecting with a pending change. The disconnect animation plays only while
     * closing from Connected.
     */
    private fun updateLoadingUi() {
        loadingView.visibility = View.VISIBLE
        if (opening) {
            if (state == ConnectState.Stopped || state == ConnectState.Idle || (state == ConnectState.Connecting && pendingChange)) {
                loadingView.setAnimation("loading_connection.json")
                setLoadControl(true)
                switcher?.onConnectAnimating(pendingChange)
            }
        } else {
            if (state == ConnectState.Connected) {
                loadingView.setAnimation("loading_disconnect.json")
                setLoadControl(true)
                switcher?.onDisconnectAnimating(pendingChange)
            }
        }
    }

    /**
     * Runs when the knob reaches an edge after changeViewState received Connected, Stopped or
     * Idle. In the opening case, setOpening(false) runs under suppressState, so the direction
     * resets without disabling touch or hiding the icon.
     */
    private fun finishStateChange() {
        if (state == ConnectState.Connected) {
            switcher?.onDisconnectRequest(pendingChange)
        }
        if (state == ConnectState.Stopped || state == ConnectState.Idle) {
            if (!opening) {
                switcher?.onConnectRequest(pendingChange, false)
            } else {
                suppressState = true
                switcher?.onConnectRequest(pendingChange, true)
                setOpening(false)
                suppressState = false
            }
        }
        touchEnabled = true
        pendingChange = false
    }

    /**
     * The loading flag makes changeViewState ignore Connecting and Stopping while an animation is
     * playing.
     */
    private fun setLoadControl(value: Boolean) {
        if (value) loadingView.playAnimation() else loadingView.cancelAnimation()
        loading = value
    }

    // Touch stays disabled until the running transition has finished
    private fun setOpening(value: Boolean) {
        opening = value
        // Switching the icon to Connecting hides it through the else branch of updateStateIcon.
        if (!suppressState) {
            touchEnabled = false
            updateStateIcon(ConnectState.Connecting)
        }
    }

    private fun setState(value: ConnectState) {
        state = value
        updateStateIcon(value)
    }

    /**
     * Returns stateIcon itself so that init can add it as a child. Idle and Stopped place it at
     * the start with a 19dp left margin. Connected places it at the end with a 19dp right margin.
     * Every other state hides it.
     */
    fun updateStateIcon(target: ConnectState) = stateIcon.apply {
        when (target) {
            ConnectState.Idle, ConnectState.Stopped -> {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_state_stopped)
                val params = this@ConnectView.params
                params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                params.leftMargin = context.dpToPx(19f).toInt()
                stateIcon.layoutParams = params
            }
            ConnectState.Connected -> {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_state_running)
                val params = this@ConnectView.params
                params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                params.rightMargin = context.dpToPx(19f).toInt()
                stateIcon.layoutParams = params
            }
            else -> visibility = View.GONE
        }
    }

    /**
     * Entry point for states reported from outside the view.
     */
    fun changeViewState(state: ConnectState) {
        // A newer state replaces a Stopped that is still waiting out its delay.
        delayedStop?.cancel()
        // Stopped is applied at once only when a user change is pending. Otherwise the coroutine
        // below applies it after the delay.
        if (state != ConnectState.Stopped || pendingChange) {
            setState(state)
        }
        when (state) {
            ConnectState.Connected -> {
                setLoadControl(false)
                loadingView.visibility = View.GONE
                animator.animateTo(floatArrayOf(cx, maxCX)) { finishStateChange() }
            }
            ConnectState.Stopped -> {
                // The job is kept so that the next changeViewState call cancels it before it can
                // apply the stale Stopped.
                delayedStop = GlobalScope.launch(Dispatchers.Main) {
                    // Without a pending user change, show the stopped state only after a short delay
                    if (!pendingChange) {
                        delay(1000)
                        setState(state)
                    }
                    setLoadControl(false)
                    loadingView.visibility = View.GONE
                    animator.animateTo(floatArrayOf(cx, minCX)) { finishStateChange() }
                }
            }
            ConnectState.Idle -> {
                setLoadControl(false)
                loadingView.visibility = View.GONE
                animator.animateTo(floatArrayOf(cx, minCX)) { finishStateChange() }
            }
            // Marks the change as pending and slides the knob to the centre. When it arrives,
            // updateLoadingUi sees Connecting with pendingChange and starts the connect animation.
            ConnectState.Connecting -> {
                if (!loading) {
                    pendingChange = true
                    setOpening(true)
                    animator.animateTo(floatArrayOf(cx, centerX))
                }
            }
            ConnectState.Stopping -> {
                if (!loading) {
                    pendingChange = true
                    setOpening(false)
                    animator.animateTo(floatArrayOf(cx, centerX))
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(cx, centerY, radius, paint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Events are consumed even while touch is disabled, so they never reach the parent.
        if (!touchEnabled) return true
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.downX = event.x
                touchListener?.onTouchDown()
            }
            MotionEvent.ACTION_UP -> {
                // A tap or a release near the middle toggles; otherwise the drag direction decides
                if (downX - 5f <= event.x && event.x <= downX + 5f) {
                    setOpening(!opening)
                    animator.animateTo(floatArrayOf(cx, centerX))
                } else if (centerX - 10f <= cx && cx <= centerX + 10f) {
                    setOpening(!opening)
                    animator.animateTo(floatArrayOf(cx, centerX))
                } else if (cx < centerX - 10f) {
                    if (state != ConnectState.Connected) {
                        animator.animateTo(floatArrayOf(cx, minCX)) { touchListener?.onTouchRelease(false) }
                        return true
                    }
                    setOpening(false)
                    animator.animateTo(floatArrayOf(cx, centerX))
                } else {
                    if (state == ConnectState.Connected) {
                        animator.animateTo(floatArrayOf(cx, maxCX)) { touchListener?.onTouchRelease(false) }
                        return true
                    }
                    setOpening(true)
                    animator.animateTo(floatArrayOf(cx, centerX))
                }
                // Reached only by the branches that start a transition towards the centre.
                touchListener?.onTouchRelease(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val value = event.x
                // Positions outside the track are ignored, so the knob stays at the last in-range
                // x rather than clamping to the edge.
                if (value in minCX..maxCX) {
                    cx = event.x
                    invalidate()
                }
            }
            // On a cancelled gesture, the knob slides back to the edge that matches the current
            // state, with no Switcher call.
            MotionEvent.ACTION_CANCEL -> {
                if (state == ConnectState.Connected) animator.animateTo(floatArrayOf(cx, maxCX))
                else animator.animateTo(floatArrayOf(cx, minCX))
            }
        }
        return true
    }

    interface Switcher {
        fun onDisconnectRequest(pending: Boolean)
        fun onConnectRequest(pending: Boolean, immediate: Boolean)
        fun onDisconnectAnimating(pending: Boolean)
        fun onConnectAnimating(pending: Boolean)
    }

    interface TouchListener {
        fun onTouchRelease(keep: Boolean)
        fun onTouchDown()
    }

    inner class CxAnimator : ValueAnimator() {
        init {
            // Each slide lasts 200 ms and slows down as it ends.
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener(ConnectAnimationListener(this@ConnectView, this))
        }

        fun animateTo(values: FloatArray, onEnd: () -> Unit = { updateLoadingUi() }) {
            // Callers pass cx as the first value, so a slide that interrupts another continues
            // from the knob's current position.
            setFloatValues(*values)
            // Clearing the listeners first means a restarted slide never runs the onEnd of the
            // slide it replaced. The update listener added in init is kept, because
            // removeAllListeners does not remove update listeners.
            removeAllListeners()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                // Only a normal end runs onEnd. A cancelled slide runs nothing.
                override fun onAnimationEnd(animator: Animator) = onEnd()
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            start()
        }
    }

    companion object {
        /**
         * Puts the knob's centre at x and redraws; ConnectAnimationListener calls it on every frame.
         */
        fun moveTo(view: ConnectView, x: Float) {
            // No clamping is done here; the animator's values decide the range.
            view.cx = x
            view.invalidate()
        }
    }
}
