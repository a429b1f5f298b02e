/*
 * Interface joining ExpressionNode and BashNamedElement3, with getters for a container, a result
 * and a PSI element.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface PsiContainer extends ExpressionNode, BashNamedElement3 {

	ExpressionNode getContainer();

	ShellScriptElements getResult();

	PsiElement getPsiElement();
}
