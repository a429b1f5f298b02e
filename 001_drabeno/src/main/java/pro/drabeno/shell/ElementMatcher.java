/*
 * Decides whether an element is accepted in a given shell context; DEFAULT delegates to
 * ExtensionChecker.INSTANCE.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;

import pro.drabeno.ShellContext;

public interface ElementMatcher {

    ElementMatcher DEFAULT = ExtensionChecker.INSTANCE;

    boolean accepts(ShellContext context, PsiElement element);
}
