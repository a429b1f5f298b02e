package pro.drabeno.shell

import com.intellij.openapi.util.SystemInfoRt

/**
 * Accepts a configuration whose path equals [expectedPath] (ignoring case on case-insensitive
 * file systems) and which also satisfies [predicate].
 */
internal class PathFilter(
  private val expectedPath: String,
  private val predicate: (BashRunConfiguration) -> Boolean,
) : (BashRunConfiguration) -> Boolean {
  override fun invoke(configuration: BashRunConfiguration): Boolean =
    (if (SystemInfoRt.isFileSystemCaseSensitive) {
      configuration.systemIndependentPath == expectedPath
    } else {
      configuration.systemIndependentPath.equals(expectedPath, ignoreCase = true)
    }) && predicate(configuration)
}
