package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.FakePsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * A lightweight element that belongs to a file of a project and is shown by its presentable text.
 */
public abstract class ShellItemBase extends FakePsiElement {
   @NotNull
   private final Project project;
   @NotNull
   private final PsiFile file;

   protected ShellItemBase(@NotNull Project project, @NotNull PsiFile file) {
      this.project = project;
      this.file = file;
   }

   public boolean isValid() {
      return true;
   }

   @NotNull
   public Project getProject() {
      return this.project;
   }

   @NotNull
   public PsiFile getContainingFile() {
      return this.file;
   }

   /** The file is the parent. */
   @NotNull
   public PsiElement getParent() {
      return this.file;
   }
}
