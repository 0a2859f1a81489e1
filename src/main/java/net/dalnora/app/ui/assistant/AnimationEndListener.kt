/*
 * Reacts to view animation callbacks in one of three ways chosen by flags. A backdrop view is
 * hidden when its animation ends, and an overlay view is made transparent and hidden. Any other
 * flag value drives a map cluster view: the start callback reveals its radius circle, and the end
 * callback lays the child views out on a ring and starts a staggered bounce over them.
 */
package net.dalnora.app.ui.assistant

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.view.animation.Animation
import app.animation.BounceAnimation
import app.map.cluster.ClusterCircleAnimatorListener
import com.google.android.material.textfield.a_2
import kotlin.math.cos
import kotlin.math.sin
import net.dalnora.app.ui.customviews.CircleView
import net.dalnora.app.ui.mainscreen.DetailBackdropOverlayView
import net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView
import timing.DurationUtils

/**
 * flags picks the behaviour. Values other than OP_BACKDROP_ANIMATION and OP_OVERLAY_ANIMATION
 * require view to be a MapClusterCircleItemsView, because both callbacks cast it without a check
 * and the cast throws otherwise.
 */
class AnimationEndListener(private val view: View, private val flags: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        when (flags) {
            OP_BACKDROP_ANIMATION -> ignoreStartAnimation(animation)
            OP_OVERLAY_ANIMATION  -> ignoreEndAnimation(animation)
            else                  -> {
                (view as MapClusterCircleItemsView).apply {
                    val circleView = binding.mapRadius as CircleView
                    circleView.visibility = View.VISIBLE
                    circleView.isClickable = true
                }
            }
        }
    }

    private fun ignoreStartAnimation(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        when (flags) {
            OP_BACKDROP_ANIMATION -> view.visibility = View.GONE
            OP_OVERLAY_ANIMATION  -> handleOverlayAnimationEnd()
            else                  -> (view as MapClusterCircleItemsView).apply clusterView@{
                isCenterShown = false
                isRadiusShown = true

                val distance = width / 2
                val childCount = childCount
                val animators = ArrayList<Animator>()

                // Calculate animation start position and transformations for the child circles,
                // spread evenly around the center starting at the top.
                val rotation: Double = Math.toRadians(90.0)
                // The first two children are skipped because indexes start at 2, so segmentCount
                // counts only the circles placed on the ring. With 2 or fewer children the loop
                // body never runs.
                val segmentCount: Int = childCount - 2

                var delay: Long = 0
                (2 until childCount).forEach { tmpChildCount ->
                    val child = getChildAt(tmpChildCount)
                    val radius: Double = (distance - child.width / 2 - layoutMargin).toDouble()
                    // Child i sits at angle 2π·(i−2)/segmentCount − 90°. With 6 children,
                    // segmentCount is 4: child 2 gets −90° (sin −1, cos 0, straight above), child
                    // 3 gets 0° (to the right), child 4 gets 90° and child 5 gets 180°.
                    val y: Float = (pivotY + radius * sin(Math.PI / segmentCount * (2 * (tmpChildCount - 2)) - rotation)
                            - distance.toDouble()).toFloat()
                    val x: Float = (pivotX + radius * cos(Math.PI / segmentCount * (2 * (tmpChildCount - 2)) - rotation)
                            - distance.toDouble()).toFloat()
                    child.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(a_2(this@clusterView, 15))
                        // Children start at zero scale so that the bounce grows them from nothing.
                        scaleX = 0f
                        scaleY = 0f
                        this.x = x
                        this.y = y
                        translationX = x
                        translationY = y
                    }

                    // Add delay and bounce animation for each child view.
                    val bounceAnimation: Animator = BounceAnimation(child).animatorSet
                    bounceAnimation.startDelay = delay
                    animators.add(bounceAnimation)
                    // Each following child starts 30% of the bounce duration later. If that
                    // converts to 500 ms, the delays run 0, 150 and 300 ms.
                    delay += (DurationUtils.toMillis(BounceAnimation.bounceDuration) * 0.3f).toInt().toLong()
                }

                // Combine all animators into an animator set.
                animatorSet = AnimatorSet().also {
                    it.playTogether(animators)
                    it.addListener(ClusterCircleAnimatorListener(this, 1))
                }.also { it.start() }
            }
        }
    }

    private fun ignoreEndAnimation(animation: Animation) {}

    private fun handleOverlayAnimationEnd() {
        with(view as DetailBackdropOverlayView) {
            alpha = 0.0f
            visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
        when (flags) {
            OP_BACKDROP_ANIMATION -> {}
            OP_OVERLAY_ANIMATION -> {}
            else -> {}
        }
    }

    companion object {
        const val OP_BACKDROP_ANIMATION = 0
        const val OP_OVERLAY_ANIMATION  = 1
    }
}
