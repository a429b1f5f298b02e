/*
 * Supplies path references for shell PSI elements, except that a lone "-" whose parent is a
 * SimpleCommandStatement gets none and so is never resolved as a file.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import java.util.Collection;

import pro.drabeno.SimpleCommandStatement;
import pro.drabeno.PsiTextUtil;

public final class HyphenReferenceProvider extends PsiReferenceProvider {

	HyphenReferenceProvider() {
	}

	public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
		// In "cat -" the "-" argument yields an empty array, while in "cat ./x" the argument gets
		// whatever PathReferenceHelper returns, copied into an array.
		return (element.getParent() instanceof SimpleCommandStatement) && PsiTextUtil.textMatches(element, "-") ? new PsiReference[0] : (PsiReference[]) ((Collection) PathReferenceHelper.getPathReferences(element)).toArray(new PsiReference[0]);
	}
}
