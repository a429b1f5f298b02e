/*
 * Finds an element's last relevant direct child, stepping back over trailing children that are
 * flagged as skippable or ignorable. An element with no children is returned as it is.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;

public final class TrailingLeafFinder {

	private static final PsiElement findLastLeaf(PsiElement element) {
		if (element.getLastChild() == null) {
			return element;
		} else {
			PsiElement child = element.getLastChild();

			// step back over trailing children that either helper flags
			do {
				PsiElement prevSibling;
				if (pro.drabeno.BashPsiUtilsKt.isSkippable(child) || pro.drabeno.ShellTokenTypes.isIgnorable(child)) {
					prevSibling = child.getPrevSibling();
					if (prevSibling != null) {
						child = prevSibling;
						continue;
					}
				}

				return child;
			} while (true);
		}
	}

	public static final PsiElement getLastLeaf(PsiElement element) {
		return findLastLeaf(element);
	}

}
