package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellContextHolder extends BashElement {
   PsiElement getContext();
}
