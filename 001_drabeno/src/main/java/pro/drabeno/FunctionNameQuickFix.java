package pro.drabeno;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.util.PsiTreeUtil;

/**
 * Mends a function's name as the visitors that offer it report it: a function defined without parentheses gets its
 * "()" after the name; one that has them, and whose name is not all lower case, gets its name in lower case. A Bats
 * test, which the visitors report too, is left as it is.
 */
public final class FunctionNameQuickFix implements LocalFixWithLabel {
    /** The fix's label is not in the sources (hidden strings): it is made from the class name. */
    @Override
    public String getDescription() {
        return "FunctionNameQuickFix";
    }

    @Override
    public String getFamilyName() {
        return getDescription();
    }

    @Override
    public void applyFix(Project project, ProblemDescriptor descriptor) {
        if (descriptor.getPsiElement() instanceof LeafPsiElement name) {
            FunctionDefinition function = PsiTreeUtil.getParentOfType(name, FunctionDefinition.class);
            if (function != null && function.isExpandable()) return; // a Bats test: its name is a string, not a function's
            if (function != null && function.isQuoted()) {
                name.replaceWithText(name.getText().toLowerCase());
            } else {
                name.replaceWithText(name.getText() + "()");
            }
        }
    }
}
