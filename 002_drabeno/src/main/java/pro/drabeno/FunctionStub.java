/*
 * Immutable stub record for a shell function, registered under the FUNCTION element type with its
 * name. It keeps the name and body text ranges, exported and inner flags, and parameter names, and
 * hands each back unchanged through the FunctionStubData accessors.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.NamedStubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

import java.util.List;

public final class FunctionStub extends NamedStubBase<ShellNamedElement> implements FunctionStubData {

    private final TextRange nameRange;
    private final TextRange bodyRange;
    private final boolean exported;
    private final boolean inner;
    /**
     * Stored as the list reference passed in; the constructor makes no copy.
     */
    private final List<String> parameterNames;

    public FunctionStub(StubElement<?> parent, StringRef name, TextRange nameRange,
                          final TextRange bodyRange, boolean exported,
                          boolean inner,
                          List<String> parameterNames) {
        // The raw cast lets BashElementTypes.FUNCTION be passed as the stub element type that
        // NamedStubBase requires.
        super(parent, (IStubElementType) BashElementTypes.FUNCTION, name);
        this.nameRange = nameRange;
        this.bodyRange = bodyRange;
        this.exported = exported;
        this.inner = inner;
        this.parameterNames = parameterNames;
    }

    /**
     * Under this accessor name the value returned is the function's name range.
     */
    @Override
    public TextRange getOperand() {
        return nameRange;
    }

    @Override
    public TextRange getBodyRange() {
        return bodyRange;
    }

    @Override
    public boolean isExported() {
        return exported;
    }

    @Override
    public boolean isInner() {
        return inner;
    }

    /**
     * Under this accessor name the value returned is the parameter-name list.
     */
    @Override
    public List<String> getSeparatorElement() {
        return parameterNames;
    }
}
