package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

/** Reports a function that has no comment right above it; its visitor is EmptyFunctionNameVisitor. */
public final class EmptyFunctionNameInspection extends LocalInspectionTool {
    @Override
    public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) {
        return new EmptyFunctionNameVisitor(holder);
    }
}
