package pro.drabeno;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;

/** Gives a function that has no comment above it one: a comment line with the function's name, right above it at its indent. */
public final class EmptyFunctionNameQuickFix implements LocalFixWithLabel {
    /** The fix's label is not in the sources (hidden strings): it is made from the class name. */
    @Override
    public String getDescription() {
        return "EmptyFunctionNameQuickFix";
    }

    @Override
    public String getFamilyName() {
        return getDescription();
    }

    @Override
    public void applyFix(Project project, ProblemDescriptor descriptor) {
        PsiElement name = descriptor.getPsiElement();
        PsiElement statement = PsiTreeUtil.getParentOfType(name, FunctionDefinition.class);
        if (statement == null) return;
        while (statement.getPrevSibling() == null && !(statement.getParent() instanceof PsiFile)) {
            statement = statement.getParent();
        }
        PsiElement parent = statement.getParent();
        PsiElement before = statement.getPrevSibling();
        String blank = before instanceof PsiWhiteSpace ? before.getText() : "";
        String indent = blank.substring(blank.lastIndexOf('\n') + 1);
        PsiElement comment = BashElementFactory.INSTANCE.createComment(project, "# " + name.getText() + "\n" + indent);
        parent.addRangeBefore(comment, comment.getParent().getLastChild(), statement);
    }
}
