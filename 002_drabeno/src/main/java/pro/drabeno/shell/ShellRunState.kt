package pro.drabeno.shell

/** How a debugger back-end frames its replies: between a start and an end marker line. */
interface ShellRunState {
    fun getStartMarker(): String

    fun getEndMarker(): String
}
