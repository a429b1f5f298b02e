/*
 * Checks names typed in the rename dialog for elements matching the identifier pattern, judging
 * each name by the rules of the dialect of the file that holds the element.
 */
package pro.drabeno.shell;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.rename.RenameInputValidator;
import com.intellij.util.ProcessingContext;

import pro.drabeno.BashPsiUtilsKt;
import pro.drabeno.ValidationPatterns;

public final class RenameValidator
        implements RenameInputValidator {
    public ElementPattern<? extends PsiElement> getPattern() {
        return ValidationPatterns.identifierPattern;
    }

    @Override
    public boolean isInputValid(String newName, PsiElement element, ProcessingContext context) {
        // The dialect is read from the element's own containing file, so the same new name can
        // pass in one file and fail in another.
        return NameValidator.INSTANCE.isValid(newName, BashPsiUtilsKt.getDialect(element.getContainingFile()));
    }
}
