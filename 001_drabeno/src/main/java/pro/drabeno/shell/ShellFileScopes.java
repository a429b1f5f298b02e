/*
 * Per-project service contract for shell files. It says which files are accepted or excluded and
 * gives project and file search scopes. It also yields sequences of dependent, sibling and
 * included files, plus the root set.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public interface ShellFileScopes {

    /**
     * Interface constant, so every implementation shares the same ServiceLocator instance.
     */
    ServiceLocator locator = ServiceLocator.INSTANCE;

    /** The project's service: LibraryFileIndex. */
    static ShellFileScopes getInstance(Project project) {
        return project.getService(ShellFileScopes.class);
    }

    boolean accepts(VirtualFile file);

    boolean isExcluded(VirtualFile file);

    GlobalSearchScope getProjectScope(VirtualFile file);

    GlobalSearchScope getFileScope(VirtualFile file);

    Sequence<VirtualFile> getDependentFiles(VirtualFile file, boolean includeSelf);

    Sequence<VirtualFile> getSiblingFiles(VirtualFile file);

    Sequence<PsiFile> includesFile(PsiFile psiFile, boolean includeSelf);

    Sequence<PsiFile> getPsiDependents(@NotNull PsiFile psiFile);

    Iterable<VirtualFile> getRoots();
}
