package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellPsiNode extends NestedCommandContainer, NamedBashNode {
    ShellElementHolder getContainer();

    NestedCommandContainer getParent();

    PsiElement getElementPsi();
}
