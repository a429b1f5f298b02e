/*
 * Appends each chosen file or folder to the settings panel as a ScriptFile2 row, with its path
 * normalized against the panel's project.
 */
package pro.drabeno;

import com.intellij.execution.util.ListTableWithButtons;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class ScriptFileChooserAction extends FileChooserButtonRunnable {
   final SettingsPanel panel;

   ScriptFileChooserAction(SettingsPanel panel, Project project) {
      // The panel must also be a ListTableWithButtons, or this cast throws.
      super((ListTableWithButtons) panel, project);
      this.panel = panel;
   }

   @Override
   protected void onFileChosen(VirtualFile file) {
      SettingsPanel.addRow(this.panel, new ScriptFile2(PathUtilsKt.normalizePath(file.getPath(), SettingsPanel.projectOf(this.panel))));
   }
}
