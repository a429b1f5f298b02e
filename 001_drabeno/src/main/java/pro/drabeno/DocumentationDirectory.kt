package pro.drabeno

import java.nio.file.Path

/**
 * The folder of the documentation pages the plug-in ships for commands, variables and options: `documentation`
 * among its resources. The pages are not in the sources, so a command's page is never found.
 */
object DocumentationDirectory {
    fun path(): Path = Path.of(DocumentationDirectory::class.java.protectionDomain.codeSource.location.toURI()).resolve("documentation")
}
