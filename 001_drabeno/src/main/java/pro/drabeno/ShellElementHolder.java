package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellElementHolder extends WordElement {
    PsiElement getParentElement();

    PsiElement getFirstElement();

    List<ArithmeticExpansion> getElements();

    boolean isValid();
}
