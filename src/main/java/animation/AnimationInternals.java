package animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** The animation-core call the program's transitions make that Kotlin sources cannot name (published API). */
final class AnimationInternals {
    private AnimationInternals() {
    }

    /** A value of the transition animated from initial to target with spec, kept in the composition. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static State<Object> transitionAnimation(Transition<Object> transition, Object initial, Object target, FiniteAnimationSpec spec, TwoWayConverter converter, String label, Composer composer, int changed) {
        return (State<Object>) TransitionKt.createTransitionAnimation(transition, initial, target, spec, converter, label, composer, changed);
    }
}
