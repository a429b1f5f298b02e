package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

/** Reports a function whose name is not all lower case; its visitor is FunctionNameProblemVisitor. */
public final class FunctionNameInspection extends LocalInspectionTool {
    @Override
    public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) {
        return new FunctionNameProblemVisitor(holder);
    }
}
