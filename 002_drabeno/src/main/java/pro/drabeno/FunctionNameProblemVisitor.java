/*
 * Reports shell function definitions whose name fails ShellNameUtil.isAllLowerCase, placing the
 * problem on the name identifier with FunctionNameQuickFix attached. The message is a class-wide
 * string built when the class loads by XOR-ing each character with one of seven keys, each
 * combined with the constant 52.
 */
package pro.drabeno;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;

public final class FunctionNameProblemVisitor extends ShellElementVisitor {
    final ProblemsHolder problemsHolder;

    private static final String message;

    static {
        // XOR-decoded when the class is loaded
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // Index modulo 7 picks the key, so characters 0, 7, 14 and so on share one key.
            switch (index % 7) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 75;
                    break;
                case 4:
                    key = 24;
                    break;
                case 5:
                    key = 22;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (52 ^ key));
            index++;
        }
        message = new String(chars).intern();
    }

    FunctionNameProblemVisitor(ProblemsHolder problemsHolder) {
        this.problemsHolder = problemsHolder;
    }

    @Override
    public void visitFunctionDefinition(ShellNamedElement shellFunctionDefinition) {
        ProgressManager.checkCanceled();

        String functionName = shellFunctionDefinition.getName();
        // A definition without a name can't be judged, so it is skipped.
        if (functionName == null) {
            return;
        }

        if (!ShellNameUtil.isAllLowerCase(functionName)) {
            PsiElement identifier = shellFunctionDefinition.getNameIdentifier();
            // Without an identifier element there is nothing to anchor the problem to, so nothing
            // is reported even for a name that fails the check.
            if (identifier == null) {
                return;
            }

            this.problemsHolder.registerProblem(
                    identifier, Messages.messageDefault(message, null, 2, null),
                    new FunctionNameQuickFix());
        }
    }
}
