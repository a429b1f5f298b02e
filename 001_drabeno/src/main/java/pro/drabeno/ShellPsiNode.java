/*
 * Node that is both a nested command container and a named node, exposing its enclosing group,
 * index expression and the name it references with that name's location.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public interface ShellPsiNode extends NestedCommandContainer, NamedBashNode {
    BashElementGroup getContainer();

    NestedCommandContainer getIndexExpression();

    PsiElement getElementPsi();

    boolean isStaticReference();

    String getReferenceName();

    PsiElement getReferenceNameElement();

    TextRange getReferenceNameRange();

    int getReferenceNameOffset();
}
