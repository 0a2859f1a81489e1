// Copies of library internals that no code of the program calls, moved out of SemanticsUtils.kt; left out of the build.
package app.accessibility

import android.graphics.Region
import android.os.Trace
import com.google.android.gms.internal.measurement.b5_2
import f3.e_2
import app.units.k
import util.r_2
import layout.g0_2
import layout.t1_2

/**
 * Each semantics node is keyed by its id g, and the root's id is replaced by -1.
 */
object SemanticsUtils {

    /** The default bounds to use when the parent's bounds cannot be computed. */
    val DefaultBounds =
        y3.c_2(
            0f,
            0f,
            10f,
            10f,
        )

    fun getConfigValue(o: o_2, a_: a0_2): Any? = o.X.g(a_)

    /**
     * Throws a NullPointerException when no t1_2 node is reachable from the head of g_.N0.
     */
    fun createSemanticsNode(g_: g0_2, z: Boolean): t_2 {
        val head = g_.N0.n0 as r_2
        var node: r_2? = head
        var found: r_2? = null
        // Finds the first semantics node in the chain, also looking into delegated nodes.
        if ((head.k0 and 8) != 0) {
            search@ while (node != null) {
                if ((node.Z and 8) != 0) {
                    var current: r_2? = node
                    var stack: e_2<r_2>? = null
                    while (current != null) {
                        if (current is t1_2) {
                            found = current
                            break@search
                        }
                        // Only an s4.j_2 node has its w0 children scanned. Other flagged nodes
                        // fall through to take the next node from the stack.
                        if ((current.Z and 8) != 0 && current is s4.j_2) {
                            var child = current.w0
                            var count = 0
                            while (child != null) {
                                if ((child.Z and 8) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = child
                                    } else {
                                        if (stack == null) {
                                            stack = e_2(arrayOfNulls<r_2>(16), 0)
                                        }
                                        if (current != null) {
                                            stack.b(current)
                                            current = null
                                        }
                                        stack.b(child)
                                    }
                                }
                                child = child.m0
                            }
                            // With exactly one flagged child, the loop continues on that child
                            // instead of taking from the stack.
                            if (count == 1) {
                                continue
                            }
                        }
                        current = s4.k.e(stack)
                    }
                }
                if ((node.k0 and 8) == 0) {
                    break
                }
                node = node.m0
            }
        }
        val r = found!!.X
        val d = g_.y() ?: o_2()
        return t_2(r, z, g_, d)
    }

    /**
     * Collects the id, node and bounds of every semantics node that is not covered by another node.
     * @param a from which the traversal shall start
     * @return IntObjectMap of id and its corresponding node and bounds
     */
    fun getAllUncoveredSemanticsNodes(
        a: v_2,
        c: (t_2) -> Boolean
    ): r1.u_2<u_2> {
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
        try {
            val r = a.a()
            // When the root is not attached or not placed, the result is r1.l.a and no traversal
            // happens.
            if (!r.c.J() || !r.c.I()) return r1.l.a as r1.u_2<u_2>
            val returnMap = r1.u_2<u_2>(48)
            val unaccountedSpace = l(0)
            val rootBounds = b5_2.M(r.g())
            (unaccountedSpace.Y as Region).set(rootBounds.a, rootBounds.b, rootBounds.c, rootBounds.d)
            // The root is both the reference node and the starting node. The fresh l(0) holds a
            // scratch region that every recursive call overwrites.
            collectUncovered(unaccountedSpace, r, returnMap, c, r, l(0))
            return returnMap
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Adds [d] and its uncovered descendants to [u].
     *
     * @param unaccountedSpace [Region]. Passed from node to node to keep track of part of the screen
     * that have not yet claimed by children/self.
     * @param n holds the region reused for the clipped bounds of each node
     */
    fun collectUncovered(
        unaccountedSpace: l,
        a: t_2,
        u: r1.u_2<u_2>,
        c: (t_2) -> Boolean,
        d: t_2,
        n: l
    ) {
        val rootId = a.g
        val adjustedAncestorClip = n.Y as Region
        val cfg = d.c
        var groupId = d.g

        val notAttachedOrPlaced: Boolean =
            if (!cfg.J() || !cfg.I()) {
                true
            } else {
                false
            }

        val unaccounted = unaccountedSpace.Y as Region

        // The root is always visited. Other nodes are visited only while uncovered space remains,
        // and unattached or unplaced nodes only when d.e is set.
        if ((!unaccounted.isEmpty || groupId == rootId) && (!notAttachedOrPlaced || d.e)) {
            val semanticsNode = d.f()
            val r: y3.c_2 =
                if (semanticsNode == null) {
                    // when the node has no semantics modifier
                    (cfg.N0.Z as s4.r_2).o1()
                } else {
                    val node = (semanticsNode as r_2).X
                    // Bounds come from the node's own o1() when its config holds n_2.b, and
                    // otherwise from the coordinator's own e(coordinator, true) call.
                    val useOwnBounds = d.d.X.g(n_2.b) != null
                    if (!node.X.u0) {
                        // zero if not attached
                        y3.c_2.e
                    } else if (!useOwnBounds) {
                        val coordinator = s4.k.r(node, 8)
                        q4.a0_2.g(coordinator).e(coordinator, true)
                    } else {
                        s4.k.r(node, 8).o1()
                    }
                }

            val s = b5_2.M(r)

            adjustedAncestorClip.set(s.a, s.b, s.c, s.d)

            // Because the root's id is stored as -1, the root branch further down can recognise
            // it.
            if (groupId == rootId) {
                groupId = -1
            }

            // Only nodes whose bounds overlap the unaccounted space contribute to the coverage.
            if (adjustedAncestorClip.op(unaccounted, Region.Op.INTERSECT)) {
                // These bounds are read before recursing, because children overwrite the same
                // shared region.
                val bounds = adjustedAncestorClip.bounds
                u.h(groupId, u_2(d, k(bounds.left, bounds.top, bounds.right, bounds.bottom)))

                val childrenSemantics = t_2.j(4, d)
                // Children are visited from last to first. Nodes for which c returns true are
                // skipped along with their subtrees.
                for (i in childrenSemantics.size - 1 downTo 0) {
                    if (!c(childrenSemantics[i])) {
                        collectUncovered(
                            unaccountedSpace,
                            a,
                            u,
                            c,
                            childrenSemantics[i],
                            n
                        )
                    }
                }
                // The unclipped bounds s are subtracted only after the children ran, so children
                // still see this node's area as uncovered.
                if (hasClippedDescendant(d)) {
                    unaccounted.op(s.a, s.b, s.c, s.d, Region.Op.DIFFERENCE)
                }
            } else if (d.e) {
                val kk = d.l()
                val c = kk?.c
                val rect = if (kk == null || c == null || !c.J()) {
                    DefaultBounds
                } else kk.g()
                u.h(groupId, u_2(d, b5_2.M(rect)))
            } else if (groupId == -1) { // root
                val bounds = adjustedAncestorClip.bounds
                u.h(groupId, u_2(d, k(bounds.left, bounds.top, bounds.right, bounds.bottom)))
            }
        }
    }

    /**
     * Returns true if the coordinator of [a] reports b1() or its configuration contains
     * x_2.p or x_2.o.
     */
    fun isInvisible(a: t_2): Boolean {
        val s = a.d()
        val f = a.d.X
        return (s != null && s.b1()) || f.c(x_2.p) || f.c(x_2.o)
    }

    /**
     * Returns true if [a] is not invisible and either its configuration has flag Z set or
     * one of its property keys has flag c set.
     */
    fun hasClippedDescendant(a: t_2): Boolean {
        // An invisible node never counts, whatever its flags.
        if (isInvisible(a)) {
            return false
        }
        val si = a.d
        if (si.Z) {
            return true
        }
        val bm = si.X
        val memberKeys = bm.b
        val metadata = bm.a
        // Each metadata long packs 8 control bytes, and the last long is not scanned as a group.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // This is true when at least one control byte in the group is below 0x80, which
                // marks an occupied slot.
                if ((((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // The count is 8 for every group except the last. When i equals lastIndex,
                    // (0).inv() ushr 31 is 1, so only 7 slots are checked.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((slot and 0xFFL) < 128L) {
                            val index = (i shl 3) + j
                            if ((memberKeys[index] as a0_2).c) {
                                return true
                            }
                        }
                        slot = slot shr 8
                    }
                    // A short count means the last group was just scanned.
                    if (count != 8) {
                        return false
                    }
                }
                if (i == lastIndex) {
                    return false
                }
                i++
            }
        }
        return false
    }
}
