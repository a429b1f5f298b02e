package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellRedirect extends PsiElement {
}
