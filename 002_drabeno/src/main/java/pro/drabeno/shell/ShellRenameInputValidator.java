/*
 * Rename validator for elements matching ShellPatterns2.eitherPattern. It accepts a new name only
 * when ShellTextChecker.isValidName approves it for the file context of the element's containing
 * file, and it uses no state of its own.
 */
package pro.drabeno.shell;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.rename.RenameInputValidator;
import com.intellij.util.ProcessingContext;

import pro.drabeno.ShellPatterns2;
import pro.drabeno.ShellPsiUtil2;

public final class ShellRenameInputValidator implements RenameInputValidator {

    public ElementPattern<? extends PsiElement> getPattern() {
        return ShellPatterns2.eitherPattern;
    }

    public boolean isInputValid(String input, PsiElement element, ProcessingContext processingContext) {
        return ShellTextChecker.INSTANCE.isValidName(input, ShellPsiUtil2.getFileContext(element.getContainingFile()));
    }
}
