/*
 * Routes literals, variable references, literal expressions, for-clause word lists and the
 * identifiers of named parameter expansions to LiteralInspectionHelper.inspectElement. Every call
 * passes the same helper, session, Bash file and ProblemsHolder captured at construction. The
 * helper does the actual checking and reporting, while this class only selects which elements
 * reach it.
 */
package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;

import pro.drabeno.shell.ShellException;

public final class LiteralReferenceVisitor extends ShellTreeVisitor {
    final LiteralInspectionHelper helper;

    final LocalInspectionToolSession session;

    final BashFile context;

    final ProblemsHolder problemsHolder;

    LiteralReferenceVisitor(LiteralInspectionHelper literalInspectionHelper, LocalInspectionToolSession session, BashFile bashFile, ProblemsHolder problemsHolder) {
        this.helper = literalInspectionHelper;
        this.session = session;
        this.context = bashFile;
        this.problemsHolder = problemsHolder;
    }

    @Override
    public void visitLiteral(BashNodeElement node) {
        LiteralInspectionHelper.inspectElement(helper, session, context, node, problemsHolder);
    }

    @Override
    public void visitVariableReference(ShellVariableReference BashVar) {
        // ShellTreeVisitor.visitVariable forwards here, so plain variables are inspected through
        // this method too.
        LiteralInspectionHelper.inspectElement(helper, session, context, BashVar, problemsHolder);
    }

    @Override
    public void visitLiteralExpression(BashVariableReference expression) {
        LiteralInspectionHelper.inspectElement(helper, session, context, expression, problemsHolder);
    }

    @Override
    public void visitForClause(BashWordList forRef) {
        LiteralInspectionHelper.inspectElement(helper, session, context, forRef, problemsHolder);
    }

    @Override
    public void visitShellParameterExpansion(ShellParameterExpansion expansion) {
        // Unnamed expansions have no identifier to check and are skipped.
        if (!expansion.isNamed()) {
            return;
        }

        PsiElement identifierElement = expansion.getNameIdentifier();

        try {
            if (identifierElement != null) {
                // Only the identifier, not the whole expansion, is passed on, so any problem lands
                // on the name.
                LiteralInspectionHelper.inspectElement(helper, session, context, identifierElement, problemsHolder);
            }
        } catch (ShellException e) {
            // rethrow returns its argument unchanged, so the original exception propagates.
            throw rethrow(e);
        }
    }

    private static ShellException rethrow(ShellException e) {
        return e;
    }
}
