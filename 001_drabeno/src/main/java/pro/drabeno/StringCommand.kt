package pro.drabeno

import java.nio.file.Path

/** A command that runs the program a command string names with the arguments given (ShellCommand.DEFAULTS makes it); no working directory of its own. */
class StringCommand(override val executable: String, override val arguments: List<String>) : ShellCommand {
    override val workingDirectory: Path?
        get() = null
}
