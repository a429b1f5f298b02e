/*
 * Per-file query interface over shell index data, covering declarations, commands, references,
 * variables and include resolution, with one instance obtained per project through FACTORY.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShellDataSource {
   @NotNull
   ShellDataSourceProvider FACTORY = ShellDataSourceProvider.INSTANCE;

   @NotNull
   List<FileTarget> listDeclarations(@NotNull VirtualFile file);

   @NotNull
   List<IncludeRef> listCommands(@NotNull VirtualFile file);

   @NotNull
   List<FileTarget> listReferences(@NotNull VirtualFile file);

   @NotNull
   List<IncludeRef> listVariables(@NotNull VirtualFile file);

   /**
    * Nullable, so callers must handle an include element that yields no file.
    */
   @Nullable
   VirtualFile resolveInclude(@NotNull VirtualFile file, @NotNull IndexedElement element);

   /**
    * Delegates to ShellDataSourceProvider.INSTANCE through FACTORY, so every lookup goes through
    * that one provider.
    */
   static ShellDataSource getInstance(Project project) {
      return FACTORY.getInstance(project);
   }
}
