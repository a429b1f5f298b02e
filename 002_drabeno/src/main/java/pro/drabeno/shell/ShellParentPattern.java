/*
 * Exposes one shared pattern, built once at class load, that matches any PSI element whose parent
 * is a NamedShellItem.
 */
package pro.drabeno.shell;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;

import pro.drabeno.NamedShellItem;

public final class ShellParentPattern {

	public static final PsiElementPattern.Capture getParentPattern() {
		return PARENT_PATTERN;
	}

	static {
		// withParent tests only the immediate parent, not further ancestors.
		PARENT_PATTERN = PlatformPatterns.psiElement().withParent((ElementPattern) PlatformPatterns.psiElement(NamedShellItem.class));
	}

	private static final PsiElementPattern.Capture<PsiElement> PARENT_PATTERN;
}
