/*
 * A PSI element that exposes a condition element and a body holder.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface UntilBodyHolder extends PsiElement {

    AssignedNameElement getCondition();

    ChildrenHolder getBody();
}
