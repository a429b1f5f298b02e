/*
 * A named shell element that is also a PSI name-identifier owner and a navigation item, with
 * getName redeclared here.
 */
package pro.drabeno;

import com.intellij.navigation.NavigationItem;
import com.intellij.psi.PsiNameIdentifierOwner;

public interface BashNamedElement extends NamedShellElement, PsiNameIdentifierOwner, NavigationItem {
    @Override
    String getName();
}
