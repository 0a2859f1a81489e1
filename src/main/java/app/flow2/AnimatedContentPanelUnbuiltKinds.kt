// Kinds of AnimatedContentPanel that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.flow2

class AnimatedContentPanel(
    val current: TransitionState,
    val previous: TransitionState,
    val onChanged: StateSink,
    val tag: String,
) : dn.f_2 {

    override fun f(slotArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val slot = slotArg as dn.e_2
        val composer = composerArg as androidx.compose.runtime.s
        val i = (changedArg as Number).toInt()
        var i2 = i
        // When the low two bits are zero the caller left the slot's status open, so it is compared
        // here and recorded as 4 if it differs, 2 if not.
        if ((i and 6) == 0) {
            i2 = i or if (composer.h(slot)) 4 else 2
        }
        // The second argument is false only when bits 1 and 16 are set and bit 0 is clear, i.e.
        // the slot was recorded as unchanged.
        if (composer.P(i2 and 1, (i2 and 19) != 18)) {
            // Equal states mark this panel as the visible target; both animations and the
            // semantics key on this flag.
            val targetVisible = current == previous
            val spatialSpec = MotionSpecs.spec(d3.k.FastEffects, composer)

            // Fade animation
            val callbackChanged = composer.f(current) or composer.h(onChanged)
            var onFinished = composer.M()
            val empty = androidx.compose.runtime.n_2.a
            // Rebuilt when current or onChanged differs, or on the first pass, so the finish
            // callback never holds an older pair.
            if (callbackChanged || onFinished === empty) {
                onFinished = androidx.compose.foundation.lazy.layout.g1_2(23, current, onChanged)
                composer.j0(onFinished)
            }
            val finishAction = onFinished as dn.a_2
            var alphaState = composer.M()
            if (alphaState === empty) {
                // Starts at the opposite end from the fade target (0 when visible, 1 otherwise),
                // so the first composition already animates.
                alphaState = u1.d_2.a(if (!targetVisible) 1.0f else 0.0f)
                composer.j0(alphaState)
            }
            val targetAlpha = alphaState as u1.c_2
            val fadeChanged = composer.h(targetAlpha) or composer.g(targetVisible) or
                composer.h(spatialSpec) or composer.f(finishAction)
            var fadeEffect = composer.M()
            if (fadeChanged || fadeEffect === empty) {
                fadeEffect = SuspendActionLambda(targetAlpha, targetVisible, spatialSpec, finishAction, null)
                composer.j0(fadeEffect)
            }
            androidx.compose.runtime.t_2.f(composer, fadeEffect as dn.e_2, targetVisible)
            val alphaValue = targetAlpha.c

            // Scale animation
            val transitionSpec = MotionSpecs.spec(d3.k.FastSpatial, composer)
            var scaleState = composer.M()
            if (scaleState === empty) {
                // Starts at 0.8 when visible and at 1.0 otherwise.
                scaleState = u1.d_2.a(if (targetVisible) 0.8f else 1.0f)
                composer.j0(scaleState)
            }
            val remember = scaleState as u1.c_2
            val scaleChanged = composer.h(remember) or composer.g(targetVisible) or composer.h(transitionSpec)
            var scaleEffect = composer.M()
            if (scaleChanged || scaleEffect === empty) {
                scaleEffect = ScaleAnimationLambda(remember, targetVisible, transitionSpec, null)
                composer.j0(scaleEffect)
            }
            androidx.compose.runtime.t_2.f(composer, scaleEffect as dn.e_2, targetVisible)
            val scaleValue = remember.c
            // X and Y read the same value, so the scale is always uniform.
            val scaleX = (scaleValue.Y.getValue() as Number).toFloat()
            val scaleY = (scaleValue.Y.getValue() as Number).toFloat()
            val alpha = (alphaValue.Y.getValue() as Number).toFloat()
            val layerModifier = z3.y_2.p(s3.p_2.X, scaleX, scaleY, alpha, 0.0f, null, 131064)

            // Rebuilt whenever visibility, current or tag changes.
            val semanticsChanged = composer.g(targetVisible) or composer.f(current) or composer.f(tag)
            var semantics = composer.M()
            if (semanticsChanged || semantics === empty) {
                semantics = ItemSemantics(targetVisible, tag, current)
                composer.j0(semantics)
            }
            val modifier = a5.q_2.a(layerModifier, false, semantics as dn.c_2)

            // Emits the layout node that hosts the content
            val measurePolicy = e2.p_2.d(s3.c_2.X, false)
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = s3.a_2.c(composer, modifier)
            val factory = s4.f_2.b
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.t_2.I(composer, s4.f_2.e, measurePolicy)
            androidx.compose.runtime.t_2.I(composer, s4.f_2.d, localMap)
            val setHash = s4.f_2.f
            if (composer.S || composer.M() != hashCode) {
                aj.b_2.o(hashCode, composer, hashCode, setHash)
            }
            androidx.compose.runtime.t_2.I(composer, s4.f_2.c, materialized)
            // Only bits 1 to 3 (mask 0xe, 14), the ones recorded for slot, are passed on.
            slot.invoke(composer, i2 and 0xe)
            composer.p(true)
        } else {
            composer.S()
        }
        return om.z_2.a
    }
}
