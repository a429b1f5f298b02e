package pro.drabeno

import java.nio.file.Path

/** A command that runs the program at a path with the arguments given (ShellCommand.DEFAULTS makes it); no working directory of its own. */
class PathCommand(private val path: Path, override val arguments: List<String>) : ShellCommand {
    override val executable: String
        get() = path.toString()

    override val workingDirectory: Path?
        get() = null
}
