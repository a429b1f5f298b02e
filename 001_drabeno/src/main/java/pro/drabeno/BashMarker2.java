/*
 * Combines composite-node, command and name-owner roles with accessors for a nested container,
 * resolvability and physical state.
 */
package pro.drabeno;

import com.intellij.psi.PsiNameIdentifierOwner;

public interface BashMarker2 extends ShellCompositeNode, BashCommandElement, PsiNameIdentifierOwner {
    NestedCommandContainer getNestedContainer();

    boolean isResolvable();

    boolean isPhysicalElement();
}
