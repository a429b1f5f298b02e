/*
 * Supplies references for matched elements: every element, whatever its type, gets exactly one
 * ShellElementReference wrapping it, so the returned array always has length one and is never
 * empty.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

public final class ElementReferenceProvider2 extends PsiReferenceProvider {
   @NotNull
   public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
      PsiReference[] references = new PsiReference[]{(PsiReference)(new ShellElementReference(element))};
      return references;
   }
}
