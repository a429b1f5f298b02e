package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashElementPair extends ShellElementMarker {
    PsiElement getLeftElement();

    PsiElement getRightElement();
}
