/*
 * Runs in-editor renaming for shell named elements and accepts a new name only when NameValidator
 * approves it for the dialect of the file that holds the element.
 */
package pro.drabeno.shell;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenamer;

import pro.drabeno.BashLanguage;
import pro.drabeno.BashNamedElement;
import pro.drabeno.PsiTreeHelper2;
import pro.drabeno.ShellDialect2;
import pro.drabeno.ShellPsiUtil2;

public final class IdentifierInplaceRenamer extends VariableInplaceRenamer {
    public IdentifierInplaceRenamer(BashNamedElement elementToRename, Editor editor) {
        // The superclass constructor takes a PsiNamedElement, so the element is cast to one here.
        super((PsiNamedElement) elementToRename, editor);
    }

    /**
     * Languages for which isKindOf(BashLanguage) is false are rejected at once. When the renamed
     * element has no file, validation runs with a null dialect instead of failing.
     */
    public boolean isIdentifier(String str, Language language) {
        ShellDialect2 dialect;
        if (!language.isKindOf(BashLanguage.INSTANCE)) {
            return false;
        } else {
            NameValidator checker = NameValidator.INSTANCE;
            PsiFile file = PsiTreeHelper2.findFile(myElementToRename);
            if (file != null) {
                try {
                    dialect = ShellPsiUtil2.dialectOf(file);
                } catch (ShellException exc) {
                    throw unwrap(exc);
                }
            } else {
                dialect = null;
            }

            return checker.isValidIdentifier(str, dialect);
        }
    }

    private static ShellException unwrap(ShellException exc) {
        return exc;
    }
}
