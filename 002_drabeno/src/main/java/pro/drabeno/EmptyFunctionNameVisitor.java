/*
 * Inspects shell function definitions and reports the name identifier of each one that has no
 * associated comment and whose identifier has non-zero text length, attaching
 * EmptyFunctionNameQuickFix. The report text comes from a message string built once in the static
 * initializer by XOR-ing each character, and every report uses that shared string. All problems go
 * to the ProblemsHolder given at construction, so one visitor instance reports into one holder.
 */
package pro.drabeno;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;

import pro.drabeno.shell.ShellException;

public final class EmptyFunctionNameVisitor extends ShellElementVisitor {
    /**
     * Receives every problem this visitor registers; set once in the constructor.
     */
    final ProblemsHolder problemsHolder;

    /**
     * Built once when the class loads and shared by all instances.
     */
    private static final String message;

    static {
        // XOR-decoded when the class is loaded
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // The key cycles through seven values by index modulo 7, so index 7 reuses the key of
            // index 0; each key is further XORed with the fixed constant 58 before it is applied
            // to the character.
            switch (index % 7) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 91;
                    break;
                case 4:
                    key = 126;
                    break;
                case 5:
                    key = 76;
                    break;
                default:
                    key = 51;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (58 ^ key));
            index++;
        }
        message = new String(chars).intern();
    }

    EmptyFunctionNameVisitor(ProblemsHolder problemsHolder) {
        this.problemsHolder = problemsHolder;
    }

    @Override
    public void visitFunctionDefinition(ShellNamedElement shellFunctionDefinition) {
        // Lets the pass stop promptly when the IDE cancels it, since checkCanceled throws
        // ProcessCanceledException in that case.
        ProgressManager.checkCanceled();

        // A function for which ElementUtil.findComment finds a comment is never reported, so this
        // lookup has to come before the identifier checks.
        BashComment shellComment = ElementUtil.findComment(shellFunctionDefinition);
        try {
            if (shellComment != null) {
                return;
            }
        } catch (ShellException e) {
            // throwOOP returns its argument, so the same exception propagates unchanged.
            throw throwOOP(e);
        }

        PsiElement element = shellFunctionDefinition.getNameIdentifier();
        try {
            if (element != null) {
                // An identifier with zero text length is treated like a missing one and produces
                // no report.
                PsiElement psiElement = (element.getTextLength() > 0) ? element : null;
                try {
                    if (psiElement != null) {
                        this.problemsHolder.registerProblem(psiElement, Messages.messageDefault(message, null, 2, null), new EmptyFunctionNameQuickFix());
                        return;
                    }
                } catch (ShellException e) {
                    throw throwOOP(e);
                }
            }
        } catch (ShellException e) {
            throw throwOOP(e);
        }
    }

    private static ShellException throwOOP(ShellException throwable) {
        return throwable;
    }
}
