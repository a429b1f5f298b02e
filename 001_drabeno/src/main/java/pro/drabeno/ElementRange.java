package pro.drabeno;

import com.intellij.openapi.util.TextRange;

import com.intellij.psi.PsiElement;

public interface ElementRange extends PsiElement {

    boolean isComplete();;

    TextRange getElementRange();;

    /** Whether this element matches the given name at the given offset. */
    boolean matches(String name, int offset);

    /** Whether this element is a node of its own, one that scopes what it holds. */
    boolean isNode();
}
