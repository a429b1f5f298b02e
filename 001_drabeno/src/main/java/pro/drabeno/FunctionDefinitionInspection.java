package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

/** Reports a function whose name is not followed by parentheses; its visitor is FunctionDefinitionInspectionVisitor. */
public final class FunctionDefinitionInspection extends LocalInspectionTool {
    @Override
    public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) {
        return new FunctionDefinitionInspectionVisitor(holder);
    }
}
