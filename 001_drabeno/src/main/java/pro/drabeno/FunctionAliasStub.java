/*
 * Holds the stub form of a function alias: the name reference and a text range. It is always
 * registered under the ZSH_FUNCTION_ALIAS element type.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.NamedStubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

public final class FunctionAliasStub extends NamedStubBase<BashNamedElement> implements StubElement2 {
    /**
     * Fixed at construction and returned as is by getTextRange.
     */
    private final TextRange textRange;

    public FunctionAliasStub(StubElement<?> parent, StringRef ref, TextRange textRange) {
        super(parent, (IStubElementType) BashElementTypes.ZSH_FUNCTION_ALIAS, ref);
        this.textRange = textRange;
    }

    public TextRange getTextRange() {
        return this.textRange;
    }
}
