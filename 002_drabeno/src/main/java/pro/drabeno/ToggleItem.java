package pro.drabeno;

import com.intellij.openapi.project.Project;

/** A row of a script-library table whose recursive flag its check-box column sets (001's {@link RecursiveSearchOption}); only a folder's row has the choice. */
public interface ToggleItem extends VirtualFileTarget, RecursiveSearchOption {
    @Override
    default boolean isRecursiveAvailable(Project project) {
        return resolveKind(project) == FileKind.Directory;
    }
}
