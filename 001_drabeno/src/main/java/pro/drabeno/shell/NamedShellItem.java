/*
 * Shell item with a fixed label, used both as the presentable text and through getLabel; the
 * project and file go to the base class.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ShellItemBase;

public final class NamedShellItem extends ShellItemBase {
   @NotNull
   private final String label;

   public NamedShellItem(@NotNull Project project, @NotNull PsiFile file, @NotNull String label) {
      super(project, file);
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public String getPresentableText() {
      return this.label;
   }
}
