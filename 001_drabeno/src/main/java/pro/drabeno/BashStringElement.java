package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashStringElement extends PsiElement {
}
