package pro.drabeno.shell

import pro.drabeno.shell.runConfig.ShellRunConfigParams

/** Leaves the replies of the command line's back-end, framed by its markers, out of the text the console shows. */
class ShellOutputFilterFactory(commandLine: ShellCommandLine, val settings: ShellRunConfigParams) : ShellOutputFilter {
    private val shown = StringBuilder()
    private val source =
        ShellOutputSource(commandLine.runState.getStartMarker(), commandLine.runState.getEndMarker(), {}, { shown.append(it) })

    @Synchronized
    override fun applyFilter(text: String): String {
        source.printText(text)
        return shown.toString().also { shown.setLength(0) }
    }
}
