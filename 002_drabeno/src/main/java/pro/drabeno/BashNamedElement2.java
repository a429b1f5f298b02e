/*
 * A named PSI element with a name identifier and an isProcessed flag.
 */
package pro.drabeno;

import com.intellij.psi.PsiNameIdentifierOwner;

public interface BashNamedElement2 extends PsiNameIdentifierOwner {
  boolean isProcessed();
}
