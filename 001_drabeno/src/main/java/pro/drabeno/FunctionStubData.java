/*
 * The read side of a function stub: a name, two text ranges, two flags and a list of names, as the
 * stub stores them.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.stubs.StubElement;

import java.util.List;

public interface FunctionStubData extends StubElement<ShellNamedElement> {
    String getName();

    TextRange getOperand();

    TextRange getBodyRange();

    boolean isExported();

    boolean isInner();

    List<String> getSeparatorElement();
}
