/*
 * Named shell element whose PSI can be backed by a StubElement2 stub.
 */
package pro.drabeno;

import com.intellij.psi.StubBasedPsiElement;

public interface ZshFunctionAlias extends NamedShellElement, StubBasedPsiElement<StubElement2> {
}
