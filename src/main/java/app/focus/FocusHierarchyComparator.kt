/*
 * Orders focus modifiers by where their focus nodes sit in the focus tree. Modifiers with a node
 * sort before those without, and two without a node compare equal. For two distinct nodes, both
 * ancestor chains are built root first. The first index where the chains differ is compared by
 * orderIndex. If the overlapping prefixes never differ, it throws IllegalStateException.
 */
package app.focus

import node.FocusNode
import node.findFocusNode

import kotlin.math.max
import kotlin.math.min

internal object FocusHierarchyComparator : Comparator<FocusModifier> {
    override fun compare(a: FocusModifier, b: FocusModifier): Int {
        val hasA = a.hasFocusNode()
        if (hasA && b.hasFocusNode()) {
            var aFocusNode = a.findFocusNode()
            var bFocusNode = b.findFocusNode()
            if (aFocusNode == bFocusNode) {
                return 0
            }
            // Build each node's ancestor chain with the root at index 0.
            var n = 0
            // The array starts at 16 slots and grows to double its size. Each step shifts the
            // entries right by one and puts the current node at 0. For example, a→p→r ends as [r,
            // p, a] with n = 3.
            var aAncestors = arrayOfNulls<FocusNode>(16)
            while (aFocusNode != null) {
                if (aAncestors.size < n + 1) {
                    aAncestors = aAncestors.copyOf(max(n + 1, aAncestors.size * 2))
                }
                if (n != 0) {
                    aAncestors.copyInto(
                        destination = aAncestors,
                        destinationOffset = 1,
                        startIndex = 0,
                        endIndex = n
                    )
                }
                aAncestors[0] = aFocusNode
                n++
                aFocusNode = aFocusNode.parentNode()
            }
            var n2 = 0
            var bAncestors = arrayOfNulls<FocusNode>(16)
            while (bFocusNode != null) {
                if (bAncestors.size < n2 + 1) {
                    bAncestors = bAncestors.copyOf(max(n2 + 1, bAncestors.size * 2))
                }
                if (n2 != 0) {
                    bAncestors.copyInto(
                        destination = bAncestors,
                        destinationOffset = 1,
                        startIndex = 0,
                        endIndex = n2
                    )
                }
                bAncestors[0] = bFocusNode
                n2++
                bFocusNode = bFocusNode.parentNode()
            }
            // The first differing ancestors decide the order.
            for (i in 0..min(n - 1, n2 - 1)) {
                if (aAncestors[i] != bAncestors[i]) {
                    // Both entries are non-null because i is below both counts.
                    return aAncestors[i]!!.orderIndex().compareTo(bAncestors[i]!!.orderIndex())
                }
            }
            error("Could not find a common ancestor between the two FocusModifiers.")
        }
        return if (a.hasFocusNode()) {
            -1
        } else {
            if (b.hasFocusNode()) {
                1
            } else {
                0
            }
        }
    }
}
