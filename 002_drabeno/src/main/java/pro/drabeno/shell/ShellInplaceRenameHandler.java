/*
 * Offers in-place renaming for BashNamedElement targets, with IdentifierInplaceRenamer carrying
 * out the edit.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenameHandler;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenamer;

import pro.drabeno.BashNamedElement;

public final class ShellInplaceRenameHandler extends VariableInplaceRenameHandler {
   protected boolean isAvailable(PsiElement element, Editor editor, PsiFile file) {
      // Any other element type gives false. Named elements still depend on the editor's variable
      // in-place rename setting.
      return element instanceof BashNamedElement ? editor.getSettings().isVariableInplaceRenameEnabled() : false;
   }

   protected VariableInplaceRenamer createRenamer(PsiElement element, Editor editor) {
      // The cast relies on the element being a BashNamedElement, the same condition isAvailable
      // checks.
      return (VariableInplaceRenamer)(new IdentifierInplaceRenamer((BashNamedElement)element, editor));
   }
}
