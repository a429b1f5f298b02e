/*
 * Pattern condition that accepts an element only if it is its parent's last child. Its nearest
 * Annotated ancestor, or the element itself, must be an IncludeReference without a target or a
 * ShellVariableOwner without a declaration.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.Annotated;
import pro.drabeno.shell.IncludeReference;
import pro.drabeno.ShellVariableOwner;

final class ShellTrailingElementCondition extends PatternCondition<PsiElement> {

    private static final String conditionName = "".intern();

    ShellTrailingElementCondition() {
        super(conditionName);
    }

    @Override
    public boolean accepts(@NotNull PsiElement element, ProcessingContext context) {
        final PsiElement firstElement;
        // A following sibling means the element is not trailing, so the ancestor walk is skipped.
        if (element.getNextSibling() != null) {
            return false;
        }

        // Walk up to the nearest enclosing Annotated element
        var psiElement = element;
        while (psiElement != null) {
            // The walk can climb to the file root, so this lets a cancelled operation stop it.
            ProgressManager.checkCanceled();
            if (psiElement instanceof Annotated) {
                break;
            }
            psiElement = psiElement.getParent();
        }

        firstElement = psiElement;
        // With no Annotated ancestor, psiElement ends null and both instanceof checks fail, giving
        // false.
        if (firstElement instanceof IncludeReference && ((IncludeReference) firstElement).getTarget() == null) {
            return true;
        }
        return firstElement instanceof ShellVariableOwner && ((ShellVariableOwner) firstElement).getDeclaration() == null;
    }

}
