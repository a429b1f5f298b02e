package pro.drabeno;

import com.intellij.psi.PsiNameIdentifierOwner;

public interface NamedDeclaration extends ShellElementMarker2, BashRangeNode, BashInjectionHost, PsiNameIdentifierOwner {

	boolean isLocal();

}
