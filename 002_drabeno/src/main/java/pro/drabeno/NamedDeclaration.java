package pro.drabeno;

import com.intellij.openapi.util.TextRange;

import com.intellij.psi.PsiNameIdentifierOwner;

public interface NamedDeclaration extends ShellElementMarker2, BashRangeNode, BashInjectionHost, PsiNameIdentifierOwner {

	boolean isLocal();

	/** The range of the name in this element. */
	TextRange nameRange();

	/** The name as written, without its quoting. */
	String getNameText();

	/** Whether the name starts with a quote or another marker character. */
	boolean hasLeadingMarker();

}
