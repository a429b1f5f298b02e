/*
 * Gives each element this provider is applied to exactly one reference: a ShellSymbolReference
 * wrapping that element. The context is not consulted.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

public final class ShellReferenceProvider2 extends PsiReferenceProvider {
   public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
      return (PsiReference[])(new PsiReference[]{(PsiReference)(new ShellSymbolReference(element))});
   }
}
