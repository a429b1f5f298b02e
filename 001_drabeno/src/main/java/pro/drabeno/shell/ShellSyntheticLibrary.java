/*
 * Exposes the roots from ShellFileScopes as a synthetic library hidden from the External Libraries
 * node. It gives no roots for default or disposed projects, or when ShellSettings reports
 * disabled.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.SyntheticLibrary;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

import pro.drabeno.ShellSettings;

final class ShellSyntheticLibrary extends SyntheticLibrary {

    private final Project project;

    public ShellSyntheticLibrary(Project project) {
        this.project = project;
    }

    @Override
    public Collection<VirtualFile> getSourceRoots() {
        if (this.project.isDefault() || this.project.isDisposed() || ShellSettings.isDisabled()) {
            return Collections.emptyList();
        }
        // Copies the roots into a new list and returns it wrapped read-only, or the shared empty
        // list when there are none.
        List<VirtualFile> result = CollectionsKt.toMutableList(ShellFileScopes.INSTANCE.getInstance(this.project).getRoots());
        return result.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(result);
    }

    @Override
    public boolean isShowInExternalLibrariesNode() {
        return false;
    }

    @Override
    public int hashCode() {
        // hashCode is constant and equals is identity, so two instances are never equal even for
        // the same project.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        return this == object;
    }
}
