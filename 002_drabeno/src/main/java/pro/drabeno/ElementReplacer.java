package pro.drabeno;

import com.intellij.psi.PsiNamedElement;

/**
 * A named shell element that the in-place rename takes as its target and that a parameter expansion can replace.
 * The parser's AssignmentElement is one.
 */
public interface ElementReplacer extends PsiNamedElement {
}
