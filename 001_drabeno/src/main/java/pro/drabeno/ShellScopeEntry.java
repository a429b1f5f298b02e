package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellScopeEntry extends PsiElement {
}
