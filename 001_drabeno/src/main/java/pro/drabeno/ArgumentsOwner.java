package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ArgumentsOwner extends PsiElement {

    void visit(ShellVisitor visitor);

    List<ShellBlockElement> getArguments();
}
