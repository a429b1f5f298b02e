package pro.drabeno.shell

import kotlinx.coroutines.channels.Channel

/**
 * Loads variables of a stopped back-end through its command line: each load sends one command and reads the
 * variables its reply lists in the task's format.
 */
abstract class ShellTaskBase(
    private val session: ShellCommandLine,
    private val channel: Channel<String>,
    private val format: OutputFormat,
) {
    fun getSession(): ShellCommandLine = session

    /** The variables the script set at its top level, as they are visible at the stop. */
    abstract fun openStream(isDebugBuild: Boolean): SuspendSupplier<List<DebugVariable>>

    /** The variables of the frame at the index, the top frame being 0. */
    abstract fun readLines(index: Int): SuspendSupplier<List<DebugVariable>>

    private fun load(command: String, sourcePath: String?) = object : SuspendSupplier<List<DebugVariable>> {
        override suspend fun fetch(): List<DebugVariable> = format.parse(session.execute(command, channel), sourcePath)
    }

    /** The globals (`info globals`); [verbose] is whether the caller shows the shell's own too, which it sorts out itself. */
    inner class TemplateSource(val verbose: Boolean) :
        SuspendSupplier<List<DebugVariable>> by load("info globals", session.variables)

    /** The locals of the top frame (`info locals`), which stand in the file [sourcePath]. */
    inner class VariablesSupplier(sourcePath: String?) :
        SuspendSupplier<List<DebugVariable>> by load("info locals", sourcePath)
}
