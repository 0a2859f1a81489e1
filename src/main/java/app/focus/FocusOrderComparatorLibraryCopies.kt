// Copies of library internals that no code of the program calls, moved out of FocusOrderComparator.kt; left out of the build.
package app.focus

import layout.FocusModifier
import layout.LayoutUtils

class FocusOrderComparator : Comparator<FocusNode> {

    companion object {
        @JvmField
        val INSTANCE = FocusOrderComparator()
    }

    /**
     * Focusable nodes sort before non-focusable ones. Two non-focusable nodes, or two that share a
     * modifier, compare as 0.
     */
    override fun compare(a: FocusNode, b: FocusNode): Int {
        var i = 0
        if (FocusTraversalKt.isFocusable(a) && FocusTraversalKt.isFocusable(b)) {
            val oa = LayoutUtils.getFocusModifier(a)
            val ob = LayoutUtils.getFocusModifier(b)
            if (oa != ob) {
                // Ancestor paths, root first
                var aMod: FocusModifier? = oa
                // Inserting at index 0 while walking up through parent builds each path from the
                // root down.
                val matchedPath = ArrayDeque<FocusModifier>(16)
                while (aMod != null) {
                    matchedPath.add(0, aMod)
                    aMod = aMod.parent
                }
                val bMatchedPath = ArrayDeque<FocusModifier>(16)
                var bMod: FocusModifier? = ob
                while (bMod != null) {
                    bMatchedPath.add(0, bMod)
                    bMod = bMod.parent
                }
                val aPath = matchedPath.size - 1
                val bPath = bMatchedPath.size - 1
                val smallestPaths = Math.min(aPath, bPath)
                // If a modifier is null, its path is empty and this check goes straight to the
                // exception.
                if (smallestPaths >= 0) {
                    while (true) {
                        // The first index where the paths differ decides the order by focusOrder.
                        // Paths with different roots are settled at index 0.
                        if (matchedPath[i] != bMatchedPath[i]) {
                            return matchedPath[i].focusOrder.compareTo(bMatchedPath[i].focusOrder)
                        }
                        if (i == smallestPaths) {
                            break
                        }
                        i++
                    }
                }
                // This is reached when one path is a prefix of the other, meaning one modifier is
                // an ancestor of the other.
                throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
            }
        } else {
            if (FocusTraversalKt.isFocusable(a)) {
                return -1
            }
            if (FocusTraversalKt.isFocusable(b)) {
                return 1
            }
        }
        return 0
    }
}
