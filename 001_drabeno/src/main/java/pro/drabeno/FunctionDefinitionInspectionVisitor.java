/*
 * Inspection visitor that reports each function definition whose name is not quoted. It registers
 * a problem on the definition's name identifier, with a message looked up by a key decoded once in
 * the static initializer and a FunctionNameQuickFix attached. Problems go into the ProblemsHolder
 * supplied at construction.
 */
package pro.drabeno;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.progress.ProgressManager;


public final class FunctionDefinitionInspectionVisitor extends ShellVisitor {
    private static final String problemMessageKey;

    static {
        // the bundle key is stored XOR-encoded
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int keyChar;
            switch (i % 7) {
                case 0:
                    keyChar = 49;
                    break;
                case 1:
                    keyChar = 105;
                    break;
                case 2:
                    keyChar = 114;
                    break;
                case 3:
                    keyChar = 65;
                    break;
                case 4:
                    keyChar = 73;
                    break;
                case 5:
                    keyChar = 88;
                    break;
                default:
                    keyChar = 122;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (71 ^ keyChar));
        }
        problemMessageKey = new String(chars).intern();
    }

    FunctionDefinitionInspectionVisitor(ProblemsHolder problemsHolder) {
        this.problemsHolder = problemsHolder;
    }

    /**
     * Collects every problem this visitor reports and is shared by all of its visit calls.
     */
    final ProblemsHolder problemsHolder;

    @Override
    public void visitFunctionDefinition(ShellNamedStubElement functionDefinition) {
        // Throws if the inspection run was cancelled, so a cancelled run stops before any problem
        // is registered.
        ProgressManager.checkCanceled();
        if (!functionDefinition.isQuoted()) {
            var nameElement = functionDefinition.getNameIdentifier();
            // Definitions with no name identifier are skipped, since the problem needs an element
            // to anchor to.
            if (nameElement == null) return;
            problemsHolder.registerProblem(
                    nameElement,
                    Messages.messageDefault(problemMessageKey, null, 2, null),
                    new FunctionNameQuickFix());
        }
    }
}
