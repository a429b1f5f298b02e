/*
 * Text column that asks the settings panel for its project on every call instead of keeping one.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class SettingsProjectProvider extends TextColumnInfo {
   final SettingsPanel panel;

   SettingsProjectProvider(SettingsPanel panel) {
      super();
      this.panel = panel;
   }

   @Override
   public Project getProject() {
      return SettingsPanel.projectOf(this.panel);
   }
}
