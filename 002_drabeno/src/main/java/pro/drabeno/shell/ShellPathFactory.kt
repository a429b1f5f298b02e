package pro.drabeno.shell

import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** Finds the bash executable on the PATH; null where there is none. */
object ShellPathFactory : () -> Path? {
    override fun invoke(): Path? =
        System.getenv("PATH").orEmpty().split(File.pathSeparator).filter { it.isNotEmpty() }
            .map { Path.of(it, "bash") }.firstOrNull { Files.isExecutable(it) }
}
