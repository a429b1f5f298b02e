package pro.drabeno;

import java.util.List;

import com.intellij.psi.PsiElement;

public interface BashElementGroup extends PsiElement {

    void visitLiteral(ShellVisitor visitor);

    List<ArithmeticExpansion> getElements();
}
