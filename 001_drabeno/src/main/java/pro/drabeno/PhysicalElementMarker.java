/*
 * A PSI element that adds one query: whether it is physical.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface PhysicalElementMarker extends PsiElement {

    boolean isPhysicalElement();
}
