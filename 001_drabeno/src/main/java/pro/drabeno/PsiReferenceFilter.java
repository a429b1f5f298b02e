/*
 * A reference filter whose accept returns true for every reference, a null reference included.
 */
package pro.drabeno;

import com.intellij.psi.PsiReference;

public final class PsiReferenceFilter {
    public static final boolean accept(PsiReference ref) {
        return true;
    }
}
