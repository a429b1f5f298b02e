/*
 * Stub for a ZshFunctionAlias. It stores the alias name through NamedStubBase under the
 * ZSH_FUNCTION_ALIAS element type and keeps a TextRange exposed through RangeProvider.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.NamedStubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;

public final class FunctionAliasStub extends NamedStubBase<ZshFunctionAlias> implements RangeProvider {
    public FunctionAliasStub(StubElement<?> parent, StringRef name, TextRange range) {
        super((StubElement) parent, (IStubElementType) (Object) BashElementTypes.ZSH_FUNCTION_ALIAS, name);
        this.range = range;
    }

    @Override
    public TextRange getRange() {
        return this.range;
    }

    /**
     * Set once in the constructor and returned unchanged by getRange.
     */
    private final TextRange range;
}
