package animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.s
import uimodifier.invokeComposable

/** The segment (initial and target state) a transition is running. */
typealias TransitionSegment = Transition.Segment<*>

/** A duration-based animation spec. */
typealias TweenSpecification = TweenSpec<*>

/** A physics-based animation spec. */
typealias SpringSpecification = SpringSpec<*>

/**
 * Converts the program's animated values (boxed colours, floats) to animation vectors and back:
 * [toVector] and [fromVector] are functions of one argument.
 */
class ValueConverter(
    private val toVector: Function1<Any?, Any?>,
    private val fromVector: Function1<Any?, Any?>,
) : TwoWayConverter<Any?, AnimationVector> {
    override val convertToVector: (Any?) -> AnimationVector = { toVector.invoke(it) as AnimationVector }
    override val convertFromVector: (AnimationVector) -> Any? = { fromVector.invoke(it) }
}

/** The state a transition's current state is read from. */
class CurrentStateHolder internal constructor(private val transition: Transition<Any?>) {
    /** The transition's current state. */
    fun I(): Any? = transition.currentState
}

/**
 * A transition between target states of a composable, with its target as a state (reading it
 * subscribes the reader) and its current state.
 */
class StateTransition internal constructor(@JvmField val transition: Transition<Any?>) {
    /** The state the transition runs to. */
    val targetStateHolder: State<Any?> = object : State<Any?> {
        override val value: Any?
            get() = transition.targetState
    }

    /** The state the transition is in (the initial state of a running segment). */
    val currentStateHolder: CurrentStateHolder = CurrentStateHolder(transition)

    /** True while the transition is moved by hand (seeking) rather than animating. */
    fun isSeeking(): Boolean = transition.isSeeking

    /** The segment the transition is running. */
    val segment: Transition.Segment<Any?>
        get() = transition.segment

    /** The state the transition runs to. */
    val targetState: Any?
        get() = transition.targetState
}

/** A value animated by a transition: read valueState.value in composition. */
class TransitionValue(@JvmField val valueState: State<Any?>)

/** The program's transitions. */
object Transitions {
    /** The transition of the composable to target, kept in the composition; label names it in tools. */
    @JvmStatic
    fun update(target: Any?, label: String?, composer: s, changed: Int): StateTransition = invokeComposable(composer) {
        val transition = updateTransition(target, label)
        remember(transition) { StateTransition(transition) }
    }

    /** A value of transition animated from initial to target with spec and converter. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animation(
        transition: StateTransition,
        initial: Any?,
        target: Any?,
        spec: Any?,
        converter: TwoWayConverter<*, *>,
        composer: s,
        changed: Int,
    ): TransitionValue = TransitionValue(
        AnimationInternals.transitionAnimation(
            transition.transition, initial, target, spec as FiniteAnimationSpec<Any?>, converter, "ValueAnimation",
            composer.composer, changed,
        )
    )
}

/** How a repeated animation starts each run again. */
typealias RepeatBehavior = androidx.compose.animation.core.RepeatMode

/** A value animated for as long as it is in the composition: read valueState.value. */
class InfiniteAnimation(@JvmField val valueState: State<Any?>)

/** The easing curves the program's animations use. */
object Easings {
    @JvmField
    val linear: androidx.compose.animation.core.Easing = androidx.compose.animation.core.LinearEasing
}
