package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface RegexPatternElement extends PsiElement {
}
