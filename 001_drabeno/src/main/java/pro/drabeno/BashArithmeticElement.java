package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashArithmeticElement extends PsiElement {
}
