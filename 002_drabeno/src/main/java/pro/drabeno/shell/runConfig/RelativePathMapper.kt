package pro.drabeno.shell.runConfig

import java.nio.file.Path

/** A target path with a relative path appended in the target's separator (as TargetPaths' appendPath maps it). */
internal class RelativePathMapper(private val separator: Char, private val path: Path) : (String) -> String {
    override fun invoke(base: String): String = "$base$separator${path.joinToString(separator.toString())}"
}
