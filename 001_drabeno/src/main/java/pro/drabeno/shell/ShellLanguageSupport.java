/*
 * Reports whether shell support is available and resolves names for file paths.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;

public interface ShellLanguageSupport {

    boolean isAvailable();

    String resolveName(Project project, String filePath);
}
