/*
 * Builds alias stubs either from a live ZshFunctionAliasImpl or from a light tree node, writes
 * them to the stub stream and reads them back, and turns a stub into PSI again through createPsi.
 * Serialization and deserialization share FunctionStubElementType's range helpers and must keep
 * the same field order. indexStub feeds each named stub into BashIndexKeys.SECONDARY_KEY, so the
 * aliases can be found by name without parsing the file.
 */
package pro.drabeno;

import com.intellij.lang.LighterAST;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.TreeBackedLighterAST;
import com.intellij.psi.impl.source.tree.LightTreeUtil;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import pro.drabeno.shell.BashIndexKeys;

/**
 * The stub element type of zsh's further function names ({@link ShellTokenTypes#ZSH_FUNCTION_ALIAS}, also named
 * {@link BashElementTypes#ZSH_FUNCTION_ALIAS}): an alias's stub keeps its name and the name range of its function.
 */
public final class ZshFunctionAliasStubElementType extends CompositeStubType<FunctionAliasStub, ZshFunctionAliasImpl> {

    public ZshFunctionAliasStubElementType(String debugName) {
        super(debugName);
    }

    @Override
    public ZshFunctionAliasImpl createPsi(FunctionAliasStub stub) {
        return new ZshFunctionAliasImpl(stub);
    }

    @Override
    public FunctionAliasStub createStub(ZshFunctionAliasImpl psi, StubElement<?> parent) {
        return new FunctionAliasStub(parent, StringRef.fromString(psi.getName()), psi.getNameRange());
    }

    @Override
    public FunctionAliasStub createStub(LighterAST tree, LighterASTNode node, StubElement<?> parent) {
        // When the light tree wraps a real AST, the PSI path is reused so both createStub forms
        // agree; the cast assumes the node's PSI is a ZshFunctionAliasImpl.
        if (tree instanceof TreeBackedLighterAST) {
            return createStub((ZshFunctionAliasImpl) ((TreeBackedLighterAST) tree).unwrap(node).getPsi(), parent);
        }
        // Otherwise the name is the node's whole text, with no token filter, and the range is the
        // operand of a FunctionStub parent, or null under any other parent.
        return new FunctionAliasStub(parent, StringRef.fromString(LightTreeUtil.toFilteredString(tree, node, null)),
                parent instanceof FunctionStub ? ((FunctionStub) parent).getOperand() : null);
    }

    @Override
    public void serialize(FunctionAliasStub stub, StubOutputStream out) throws IOException {
        // Name first, then range: deserialize reads in this same order, so changing one side
        // without the other misreads stored stubs.
        out.writeName(stub.getName());
        FunctionStubElementType.writeRange(stub.getTextRange(), out);
    }

    @Override
    public FunctionAliasStub deserialize(StubInputStream in, StubElement parent) throws IOException {
        StringRef name = in.readName();
        return new FunctionAliasStub(parent, name, FunctionStubElementType.readRange(in));
    }

    /** The name goes into the index of zsh function aliases. */
    @Override
    public void indexStub(FunctionAliasStub stub, IndexSink sink) {
        // A stub without a name adds no index entry.
        if (stub.getName() != null) sink.occurrence(BashIndexKeys.SECONDARY_KEY, stub.getName());
    }
}
