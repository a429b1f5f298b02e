/*
 * Describes an executable with its arguments and working directory. It can render them as one
 * display string or as an IntelliJ command line ready to run.
 */
package pro.drabeno

import com.intellij.execution.configurations.GeneralCommandLine
import java.nio.file.Path

interface ShellCommand {
    val executable: String
    val workingDirectory: Path
    val arguments: List<String>

    companion object {
        @JvmField
        val DEFAULT: CommandDefaults = CommandDefaults
    }

    /**
     * Joins with single spaces, so "sc" with ["-f", "json"] gives "sc -f json".
     */
    fun toCommandString(): String =
        (listOf(executable) + arguments).joinToString(separator = " ")

    fun buildCommandLine(): GeneralCommandLine =
        GeneralCommandLine(executable)
            .withParameters(arguments)
            .apply { setWorkDirectory(workingDirectory.toString()) }
}
