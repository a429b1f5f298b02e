package pro.drabeno;

import com.intellij.openapi.util.TextRange;

import com.intellij.psi.PsiNameIdentifierOwner;

public interface NamedDeclaration extends ShellElementMarker2, BashRangeNode, BashInjectionHost, PsiNameIdentifierOwner {

	boolean isLocal();

	/** The range of the name in this element. */
	TextRange nameRange();

}
