/*
 * An ExpressionNode that names a target element by its reference text, and gives that text's
 * offset and range.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.openapi.util.TextRange;

public interface TextReferenceOwner extends ExpressionNode {

    String getReferenceText();

    PsiElement getTargetElement();

    int getReferenceOffset();

    TextRange getReferenceRange();
}
