/*
 * Registers a problem on the highlight element of each visited function definition, with
 * FunctionElementQuickFix attached. The message is a string built once at class load by a
 * seven-key XOR pass over its characters. Definitions whose highlight element is null are passed
 * over silently.
 */
package pro.drabeno;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;

public final class FunctionElementVisitor extends ShellElementVisitor {
    final ProblemsHolder problemsHolder;

    private static final String message;

    static {
        // XOR-decoded when the class is loaded
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            // Keys repeat every seven characters, and each one is combined with the constant 70
            // before it is XORed into the character.
            switch (index % 7) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 35;
                    break;
                case 4:
                    key = 18;
                    break;
                case 5:
                    key = 60;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (70 ^ key));
            index++;
        } while (index < chars.length);
        message = new String(chars).intern();
    }

    FunctionElementVisitor(ProblemsHolder problemsHolder) {
        this.problemsHolder = problemsHolder;
    }

    @Override
    public void visitFunctionDefinition(ShellNamedElement o) {
        // Checks for cancellation before the work on each definition.
        ProgressManager.checkCanceled();

        PsiElement highlightElement = o.getHighlightElement();
        // Names and comments are not checked here: every definition with a highlight element is
        // reported.
        if (highlightElement != null) {
            this.problemsHolder.registerProblem(highlightElement, Messages.messageDefault(message, null, 2, null), new FunctionElementQuickFix());
        }
    }
}
