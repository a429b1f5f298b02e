/*
 * Flags function definitions that are not arithmetic and have a name identifier. It registers a
 * problem on that identifier, with a message obtained through Messages and a FunctionNameQuickFix
 * attached. Every problem goes to the holder given at construction.
 */
package pro.drabeno;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;

import pro.drabeno.shell.ShellException;

public final class FunctionNameProblemVisitor2 extends ShellElementVisitor {
    final ProblemsHolder holder;
    /**
     * Passed as the first argument of Messages.messageDefault; assigned once by the static
     * initializer when the class loads.
     */
    private static final String problemMessage;
    // decodes the message key, which is stored in obfuscated form
    static {
        char[] chars = ("").toCharArray(); int length = chars.length; for (int i = 0; length > i; ++i) { int key = 78; int mask; switch (i%7){case 0:mask = 119;break;case 1:mask = 89;break;case 2:mask = 110;break;case 3:mask = 114;break;case 4:mask = 20;break;case 5:mask = 80;break;default:mask = 107;} chars[i] = ((char)(chars[i] ^ mask ^ key)); } problemMessage = ((new String(chars)).intern());
    }
    @Override
    public void visitFunctionDefinition(ShellNamedElement shellNamedElement) {
        PsiElement nameIdentifier;
        try {
            ProgressManager.checkCanceled();
            // Definitions reporting isArithmetic, and those without a name identifier, are
            // skipped; the assignment inside the condition only runs when isArithmetic is false.
            if (!shellNamedElement.isArithmetic() && (nameIdentifier = shellNamedElement.getNameIdentifier()) != null) {
                PsiElement it = nameIdentifier;
                this.holder.registerProblem(it, Messages.messageDefault(problemMessage, null, 2, null), new FunctionNameQuickFix());
            }
        }
        catch (ShellException ex) {
            // rethrow returns its argument unchanged, so the same ShellException propagates to the
            // caller.
            throw rethrow(ex);
        }
    }

    FunctionNameProblemVisitor2(ProblemsHolder problemsHolder) {
        this.holder = problemsHolder;
    }

    private static ShellException rethrow(ShellException e) {
        return e;
    }
}
