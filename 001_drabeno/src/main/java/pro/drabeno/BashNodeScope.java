package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashNodeScope extends PsiElement {
}
