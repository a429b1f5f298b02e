package pro.drabeno.shell

import javax.swing.Icon

/** The icon of a variable in the debugger's trees: the art is not in the sources, so none. */
object VariableIcons {
    fun iconFor(variable: DebugVariable): Icon? = null
}
