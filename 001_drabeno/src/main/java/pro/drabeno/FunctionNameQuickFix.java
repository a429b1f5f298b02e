package pro.drabeno;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

/** Gives a function defined without parentheses its "()" after the name. */
public final class FunctionNameQuickFix implements LocalQuickFix {
    /** The fix's label is not in the sources (hidden strings): it is made from the class name. */
    @Override
    public String getFamilyName() {
        return "FunctionNameQuickFix";
    }

    @Override
    public void applyFix(Project project, ProblemDescriptor descriptor) {
        if (descriptor.getPsiElement() instanceof LeafPsiElement name) {
            name.replaceWithText(name.getText() + "()");
        }
    }
}
