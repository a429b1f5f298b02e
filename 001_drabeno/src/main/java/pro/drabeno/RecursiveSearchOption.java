/*
 * Search option with a recursive flag that can be read and set, and checked for availability in a
 * project.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public interface RecursiveSearchOption {
    boolean isRecursive();

    boolean isRecursiveAvailable(@NotNull Project project);

    void setRecursive(boolean recursive);
}
