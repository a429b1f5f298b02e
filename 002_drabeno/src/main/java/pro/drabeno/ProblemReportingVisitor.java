/*
 * Bridges the variable visitor to an inspection: each variable definition found is passed, with
 * its resolved name and the problems holder, to VariableInspection.reportDefinition, while plain
 * variable uses fall through to the inherited empty visitVariable.
 */
package pro.drabeno;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;

public final class ProblemReportingVisitor extends VariableVisitor {
    final VariableInspection inspection;

    final ProblemsHolder holder;

    ProblemReportingVisitor(final VariableInspection inspection, final ProblemsHolder holder) {
        super();
        this.inspection = inspection;
        this.holder = holder;
    }

    @Override
    public void visitVariableDefinition(final String name, final PsiElement element) {
        VariableInspection.reportDefinition(this.inspection, name, element, this.holder);
    }
}
