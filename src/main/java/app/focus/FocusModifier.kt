package app.focus

import node.FocusNode

/** A focus modifier, attached to a node of the focus tree or not. */
interface FocusModifier {
    val focusNode: FocusNode?

    fun hasFocusNode(): Boolean = focusNode != null
}
