/*
 * A shell item whose label is fixed at construction while its text is produced on demand: each
 * computeText call runs the supplied function against the project held by the base class, and
 * nothing is cached.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ShellItemBase;

public final class ComputedShellItem extends ShellItemBase {
   @NotNull
   private final String label;
   @NotNull
   private final Function1<Project, String> textProvider;

   public ComputedShellItem(@NotNull Project project, @NotNull PsiFile file, @NotNull String label, @NotNull Function1<? super Project, String> textProvider) {
      super(project, file);
      this.label = label;
      // The cast only narrows the wildcard type; the function is still invoked with a Project.
      this.textProvider = (Function1<Project, String>)textProvider;
   }

   @NotNull
   public String getPresentableText() {
      return this.label;
   }

   @NotNull
   public final String computeText() {
      return (String)this.textProvider.invoke(this.getProject());
   }
}
