/*
 * Declares an element holding a value, its declared type and a name test.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface NamedValueHolder extends BashElement {
    PsiElement getValueElement();
    NamedDeclaration getValueType();
    boolean isAssignment();
    boolean hasName(String givenName);
}
