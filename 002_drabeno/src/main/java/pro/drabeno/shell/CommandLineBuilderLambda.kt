/*
 * Builds the targeted command line on demand while holding the session lock, so building never
 * overlaps other users of that lock.
 */
package pro.drabeno.shell

import com.intellij.execution.target.TargetedCommandLine

internal class CommandLineBuilderLambda(session: CommandLineSession) : () -> TargetedCommandLine {

    private val session = session

    override fun invoke(): TargetedCommandLine =
        synchronized(session.lock) {
            val builder = session.getCommandLineBuilder()
            builder.build()
        }
}
