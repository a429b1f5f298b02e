package pro.drabeno;

import com.intellij.openapi.util.TextRange;

import com.intellij.psi.PsiElement;

public interface ElementRange extends PsiElement {

    boolean isComplete();;

    TextRange getElementRange();;
}
