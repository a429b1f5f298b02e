/*
 * Declares per-file lookups of primary and secondary include directives and file targets, plus
 * resolution of an include reference against a file. The project-level instance comes from the
 * shared factory held in provider.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

public interface ShellFileProvider {
    public static final ShellFileProviderFactory provider = ShellFileProviderFactory.INSTANCE;

    public List<IncludeDirective> getPrimaryFiles(VirtualFile virtualFile);

    public List<IncludeDirective> getSecondaryFiles(VirtualFile virtualFile);

    public List<FileTarget> getPrimaryEntries(VirtualFile virtualFile);

    public List<FileTarget> getSecondaryEntries(VirtualFile virtualFile);

    public VirtualFile resolveFile(VirtualFile virtualFile, IncludeReference includeReference);

    static ShellFileProvider getInstance(Project project) {
        return provider.getInstance(project);
    }
}
