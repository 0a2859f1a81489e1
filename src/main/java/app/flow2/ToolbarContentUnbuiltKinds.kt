// Kinds of ToolbarContent that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.flow2

/**
 * Two layouts share this class: variant 0 takes the first branch, every other value the second.
 */
class ToolbarContent(
    val variant: Int,
    val content: dn.e_2,
) : dn.e_2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.s
                val i = (changedArg as Number).toInt()
                // The second argument is false only when bit 1 is set and bit 0 is clear.
                if (composer.P(i and 1, (i and 3) != 2)) {
                    // Variant 0 wraps the content with a modifier derived from s3.p_2.X, on the X
                    // layout.
                    val iconModifier = e2.g1_2.a(s3.p_2.X)
                    val iconLayout = e2.p_2.d(s3.c_2.X, false)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = s3.a_2.c(composer, iconModifier)
                    val factory = s4.f_2.b
                    // Emits the layout node that hosts the content
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    androidx.compose.runtime.t_2.I(composer, s4.f_2.e, iconLayout)
                    androidx.compose.runtime.t_2.I(composer, s4.f_2.d, localMap)
                    val setHash = s4.f_2.f
                    // The hash is written on first insertion and afterwards only when the stored
                    // one differs.
                    if (composer.S || composer.M() != hashCode) {
                        aj.b_2.o(hashCode, composer, hashCode, setHash)
                    }
                    androidx.compose.runtime.t_2.I(composer, s4.f_2.c, materialized)
                    // The content gets a change mask of 0, so no change information passes down
                    // from this level.
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return om.z_2.a
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.s
                val i = (changedArg as Number).toInt()
                if (composer.P(i and 1, (i and 3) != 2)) {
                    // Unlike variant 0, this uses the n0 layout and the plain s3.p_2.X modifier.
                    val iconLayout = e2.p_2.d(s3.c_2.n0, false)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val iconModifier = s3.a_2.c(composer, s3.p_2.X)
                    val factory = s4.f_2.b
                    // Emits the layout node that hosts the content
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    androidx.compose.runtime.t_2.I(composer, s4.f_2.e, iconLayout)
                    androidx.compose.runtime.t_2.I(composer, s4.f_2.d, localMap)
                    val setHash = s4.f_2.f
                    if (composer.S || composer.M() != hashCode) {
                        aj.b_2.o(hashCode, composer, hashCode, setHash)
                    }
                    androidx.compose.runtime.t_2.I(composer, s4.f_2.c, iconModifier)
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.S()
                }
                return om.z_2.a
            }
        }
    }
}
