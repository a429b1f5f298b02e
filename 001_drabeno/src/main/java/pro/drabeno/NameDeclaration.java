package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface NameDeclaration extends PsiElement {
}
