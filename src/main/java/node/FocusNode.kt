package node

import app.focus.FocusModifier

/** A node of the focus tree: its parent and its place among its siblings. */
interface FocusNode {
    fun parentNode(): FocusNode?

    fun orderIndex(): Int
}

fun FocusModifier.findFocusNode(): FocusNode? = focusNode
