package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellPsiNode extends NestedCommandContainer, NamedBashNode {
    BashElementGroup getContainer();

    NestedCommandContainer getIndexExpression();

    PsiElement getElementPsi();
}
