package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface PsiContainer extends BashNode, BashNamedElement3 {

	BashNode getContainer();

	ShellScriptElements getResult();

	PsiElement getPsiElement();
}
