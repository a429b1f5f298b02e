/*
 * Combines named, token-like and statement traits with a name identifier owner.
 */
package pro.drabeno;

import com.intellij.psi.PsiNameIdentifierOwner;

public interface NamedBashElement extends BashNamedElement3, BashTokenLike, BashStatement, PsiNameIdentifierOwner {
}
