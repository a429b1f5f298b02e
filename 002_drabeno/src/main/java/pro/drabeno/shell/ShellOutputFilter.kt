package pro.drabeno.shell

/** What the console of a debug run shows of the back-end's output. */
interface ShellOutputFilter {
    /** The part of the standard output text that is the script's own: the back-end's replies are left out. */
    fun applyFilter(text: String): String
}
