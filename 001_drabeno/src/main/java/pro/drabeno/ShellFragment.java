/*
 * Injection host describing a fragment of shell text: where it sits in its host, whether it is
 * literal or complete, and its nested elements.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellFragment extends BashInjectionHost {

    PsiElement getHostElement();

    PsiElement getStartElement();

    TextRange getRange();

    boolean isLiteral();

    boolean isComplete();

    List<ArithmeticExpansion> getBodyLines();

    List<NamedShellElement2> getHeredocElements();
}
