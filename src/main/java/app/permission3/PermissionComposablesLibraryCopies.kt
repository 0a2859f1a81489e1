// Copies of library internals that no code of the program calls, moved out of PermissionComposables; left out of the build.
// Moved unchanged from app/permission3/PermissionComposables.kt: PermissionScreen(modifier, content), Compose foundation's
// one-child layout of the text-selection container (SimpleLayout, its measure policy text.classification.f0_2.a).
// No file calls it (the permission screens the program shows are other composables).

package app.permission3

import androidx.compose.runtime.CompositionLocalMap as q1_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.v1_2
import app.dalnora.core.t0_2
import layout.z_2
import text.classification.f0_2

/**
 * Emits a single layout node for [content] with the remembered measure policy and [modifier].
 */
fun PermissionScreen(
	modifier: s3.s,
	content: l3.d_2,
	composer: androidx.compose.runtime.s,
	changed: Int
) {
	composer.a0(-1854833411)
	// 4 marks modifier as changed and 2 as unchanged. This is merged with the caller's bits.
	val dirty = (if (composer.f(modifier)) 4 else 2) or changed
	// The body runs unless the masked change bits equal 18, meaning nothing changed. Otherwise the
	// composer skips it.
	if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
		var measurePolicyValue = composer.M()
		// The measure policy is stored once in the composition, and later passes reuse the
		// remembered value.
		if (measurePolicyValue == androidx.compose.runtime.n_2.a) {
			measurePolicyValue = f0_2.a
			composer.j0(measurePolicyValue)
		}
		val measurePolicy = measurePolicyValue as t0_2
		val compositeKeyHash = composer.T.hashCode()
		val localMap: q1_2 = composer.l()
		val materializedModifier = s3.a_2.c(composer, modifier)
		val factory: z_2 = s4.f_2.b
		composer.c0()
		// While inserting, a new node is created from factory. Otherwise the existing node is
		// reused.
		if (composer.S) {
			composer.k(factory)
		} else {
			composer.m0()
		}
		// Policy, locals, key hash and modifier are applied to the node before content composes
		// its children.
		t_2.I(composer, s4.f_2.e, measurePolicy)
		t_2.I(composer, s4.f_2.d, localMap)
		t_2.v(composer, compositeKeyHash, s4.f_2.f)
		t_2.E(composer, s4.f_2.g)
		t_2.I(composer, s4.f_2.c, materializedModifier)
		content.invoke(composer, 6)
		composer.p(true)
	} else {
		composer.S()
	}
	val scope: v1_2? = composer.r()
	if (scope != null) {
		// Recomposes this node with the same arguments.
		scope.d = { nextComposer, _ ->
			PermissionScreen(modifier, content, nextComposer as androidx.compose.runtime.s, changed or 1)
		}
	}
}
