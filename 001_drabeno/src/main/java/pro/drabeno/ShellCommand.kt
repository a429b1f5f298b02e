/*
 * Describes an external command by its executable, arguments and optional working directory, and
 * turns it into a display string or an IntelliJ GeneralCommandLine.
 */
package pro.drabeno

import com.intellij.execution.configurations.GeneralCommandLine
import java.nio.file.Path

interface ShellCommand {
    val executable: String
    val workingDirectory: Path?
    val arguments: List<String>

    /**
     * Parts are joined with single spaces and never quoted.
     */
    fun toCommandString(): String = (listOf(executable) + arguments).joinToString(" ")

    fun toCommandLine(): GeneralCommandLine =
        GeneralCommandLine(executable).withParameters(arguments).apply { setWorkDirectory(workingDirectory?.toString()) }

    companion object {
        @JvmField
        val DEFAULTS: ArgumentFactory = ArgumentFactory.INSTANCE
    }
}
