package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public interface BashArithmeticElement extends PsiElement {
    /** The range this element declares (a function's name), null when unknown. */
    TextRange declaredRange();
}
