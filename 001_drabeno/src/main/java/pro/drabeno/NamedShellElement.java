/*
 * A named shell element that reports separate name and value text ranges and whether it can be
 * expanded.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiNameIdentifierOwner;

public interface NamedShellElement extends BashElement, PsiNameIdentifierOwner {
    boolean isExpandable();

    TextRange getValueRange();

    TextRange getNameRange();
}
