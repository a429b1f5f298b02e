package pro.drabeno.shell

/** Takes the text a debugger back-end prints, as it comes, and hands it on (see [BackspaceStrippingOutput], [ShellOutputSource]). */
interface OutputListener {
    /** The name of the output: the marker its replies start with. */
    fun getTitle(): String

    /** Runs the runnable once the output is disposed. */
    fun runOnDispose(runnable: Runnable)

    /** A whole line that is the script's own, as it is. */
    fun flushLine(s: String)

    /** Text of the back-end's standard output, in pieces as it comes. */
    fun printText(s: String)
}
