/*
 * Classifies how a shell element is used for find-usages grouping, checking cases in a fixed order
 * and returning null when none applies. Expandable words come first, then declarations; any other
 * named declaration is judged by what its reference resolves to, then by whether its name is a
 * shell special variable, and last by whether a variable definition resolves for it.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.usages.impl.rules.UsageType;
import com.intellij.usages.impl.rules.UsageTypeProvider;

import pro.drabeno.ShellNamedDeclaration;
import pro.drabeno.BashNamedElement3;
import pro.drabeno.NamedDeclaration;
import pro.drabeno.ReferenceUtil;
import pro.drabeno.ShellKeywords;
import pro.drabeno.ShellNamedElement;
import pro.drabeno.VariableDefinitionsKt;

/**
 * Classifies the usage type (READ, WRITE, etc.) for a given shell element.
 */
public final class ShellUsageTypeProvider implements UsageTypeProvider {

	public UsageType getUsageType(PsiElement psiElement) {
		if (psiElement instanceof BashNamedElement3 && ((BashNamedElement3) psiElement).isExpandable()) {
			if (((BashNamedElement3) psiElement).isDirectlyEvaluable()) {
				return UsageType.WRITE;
			}

			return ((BashNamedElement3) psiElement).isExpandable() ? UsageType.READ : null;
		}
		if (psiElement instanceof ShellNamedDeclaration) {
			return UsageType.WRITE;
		}

		if (!(psiElement instanceof NamedDeclaration)) {
			return null;
		}

		// A missing reference leaves nothing resolved, so the check falls through to the name
		// tests.
		BashReference reference = ReferenceUtil.findReference(psiElement);
		PsiElement resolved = reference != null ? reference.resolve() : null;
		if (resolved instanceof ShellNamedElement) {
			return ShellUsageTypes.namedElementUsage();
		}

		if (ShellKeywords.isShellSpecialVariable(((NamedDeclaration) psiElement).getNameText())) {
			return ShellUsageTypes.specialVariableUsage();
		}

		if (VariableDefinitionsKt.resolveName(psiElement) != null) {
			return UsageType.WRITE;
		}

		return null;
	}
}
