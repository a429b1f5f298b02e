/*
 * Adds each chosen file or folder to the owner table as a LibraryRoot, with its path normalized
 * against the owner's project.
 */
package pro.drabeno;

import com.intellij.execution.util.ListTableWithButtons;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class ResourceFileChooserAction extends FileChooserButtonRunnable {
   final HandlerResult owner;

   ResourceFileChooserAction(HandlerResult owner, Project project) {
      // The owner must also be a ListTableWithButtons, or this cast throws.
      super((ListTableWithButtons) owner, project);
      this.owner = owner;
   }

   @Override
   protected void onFileChosen(VirtualFile file) {
      HandlerResult.addRow(this.owner, new LibraryRoot(PathUtilsKt.normalizePath(file.getPath(), HandlerResult.projectOf(this.owner))));
   }
}
