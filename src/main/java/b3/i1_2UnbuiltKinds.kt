// Kinds of i1_2 that no file constructs, moved out unchanged so the rest can build; left out of the build.
package b3

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.internal.measurement.x3_2

/**
 * X picks one of three behaviours, and the five slots are cast differently in each. A slot holding
 * the wrong type for its X fails with ClassCastException only when invoke runs.
 */
class i1_2(
    val Z: Any?,
    val k0: Any?,
    val l0: Any?,
    val Y: Any?,
    val m0: Any?,
    val X: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (X) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.s
                val changed = (p2 as Number).toInt()
                // The body is skipped only when P returns false. In that case composer.S() runs
                // instead and none of the groups below are opened.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val fillModifier = e2.l1_2.a
                    val startContent = Z as ((Any?, Any?) -> Any?)?
                    val endContent = this.k0 as ((Any?, Any?) -> Any?)?
                    val extraContent = this.l0 as ((Any?, Any?) -> Any?)?
                    val colors = Y as f0_2
                    val textStyle = this.m0 as d5.q0

                    // Outer column node
                    val columnPolicy = e2.u_2.a(e2.k.c, s3.c_2.t0, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocalMap = composer.l()
                    val columnModifier = s3.a_2.c(composer, fillModifier)
                    val nodeFactory = s4.f_2.b
                    // The column node is opened here and closed by the p(true) at the end of this
                    // branch. Every group opened in between must be closed first.
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = s4.f_2.e
                    androidx.compose.runtime.t_2.I(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = s4.f_2.d
                    androidx.compose.runtime.t_2.I(composer, setLocalMap, columnLocalMap)
                    val setKeyHash = s4.f_2.f
                    // The key hash is written only for a newly created node or when the stored
                    // value differs from columnKeyHash. Otherwise the existing value is left as
                    // is.
                    if (composer.S || composer.M() != columnKeyHash) {
                        aj.b_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = s4.f_2.c
                    androidx.compose.runtime.t_2.I(composer, setModifier, columnModifier)

                    // Inner row node; its arrangement depends on which slots are present
                    val rowPolicy = e2.d1_2.a(
                        if (startContent != null && endContent != null) e2.k.g else if (startContent != null) e2.k.a else e2.k.b,
                        s3.c_2.r0, composer, 48
                    )
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowModifier = s3.a_2.c(composer, fillModifier)
                    // The row repeats the column's node steps in the same order and reuses its
                    // nodeFactory and setters. The only difference is rowPolicy.
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    androidx.compose.runtime.t_2.I(composer, setMeasurePolicy, rowPolicy)
                    androidx.compose.runtime.t_2.I(composer, setLocalMap, rowLocalMap)
                    if (composer.S || composer.M() != rowKeyHash) {
                        aj.b_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.t_2.I(composer, setModifier, rowModifier)
                    if (startContent != null) {
                        // Both branches open a group with its own key and close it. That keeps the
                        // group structure balanced whether or not startContent is present.
                        composer.Y(-516028300)
                        f5_2.a(textStyle, l3.i_2.c(-738208900, h1_2(0, startContent), composer), composer, 48)
                        composer.p(false)
                    } else {
                        composer.Y(-515838022)
                        composer.p(false)
                    }
                    // Both branches open a group, and the single p(false) after the if closes
                    // whichever one was opened.
                    if (endContent == null) {
                        composer.Y(-515799087)
                    } else {
                        composer.Y(260455984)
                        endContent(composer, 0)
                    }
                    composer.p(false)
                    // This closes the row node opened above. The divider that follows is a child
                    // of the column, not of the row.
                    composer.p(true)

                    // Divider below the row when any slot is present
                    if (extraContent == null && startContent == null && endContent == null) {
                        composer.Y(-250277930)
                        composer.p(false)
                    } else {
                        composer.Y(-250360576)
                        x3_2.c(null, 0.0f, colors.x, composer, 0)
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.s
                val changed = (p2 as Number).toInt()
                val state = Z as e2_2
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val selection = state.a()
                    val visibleMonth = (state.e.value as c3.p_2).e
                    val mode = (state.g.value as k2_2).a
                    val firstChanged = composer.f(state)
                    var firstCallback = composer.M()
                    val empty = androidx.compose.runtime.n_2.a
                    // The callback is kept in the composer's slot and rebuilt only when state
                    // changed or the slot still holds the empty marker. Otherwise the same
                    // instance is passed on each pass.
                    if (firstChanged || firstCallback === empty) {
                        firstCallback = k1_2(state, 1)
                        composer.j0(firstCallback)
                    }
                    val firstHandler = firstCallback as (Any?) -> Any?
                    val secondChanged = composer.f(state)
                    var secondCallback = composer.M()
                    if (secondChanged || secondCallback === empty) {
                        secondCallback = k1_2(state, 2)
                        composer.j0(secondCallback)
                    }
                    d2_2.k(
                        selection, visibleMonth, mode, firstHandler, secondCallback as (Any?) -> Any?,
                        this.k0 as c3.m_2, state.a, this.l0 as p0_2, state.d.value as a4_2, Y as f0_2,
                        this.m0 as x3.t_2, composer, 0
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.s
                val changed = (p2 as Number).toInt()
                val navigator = this.k0 as g8.n_2
                val entry = Z as f8.k
                // This branch does not use P. It skips only when (changed and 3) == 2 and
                // composer.B() is true.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.S()
                } else {
                    // Using `or` evaluates both h() calls on every pass, whereas `||` would skip
                    // the second one whenever entry changed.
                    val keysChanged = composer.h(entry) or composer.h(navigator)
                    val list = Y as SnapshotStateList<*>
                    var effect = composer.M()
                    if (keysChanged || effect === androidx.compose.runtime.n_2.a) {
                        // The effect is rebuilt when entry or navigator changes. A different list
                        // instance alone does not rebuild it.
                        effect = a2.k(list, entry, navigator, 9)
                        composer.j0(effect)
                    }
                    androidx.compose.runtime.t_2.c(entry, effect as (Any?) -> Any?, composer)
                    jh.s1_2.a(
                        entry, this.l0 as p3.b_2,
                        l3.i_2.c(-497631156, p_2(8, this.m0 as g8.m_2, entry), composer), composer,
                        384
                    )
                }
                return Unit
            }
        }
    }
}
