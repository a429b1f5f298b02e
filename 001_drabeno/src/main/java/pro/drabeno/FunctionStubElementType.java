/*
 * Creates, stores and indexes the stubs of function definitions. The PSI route fills a stub from
 * the definition's accessors. The light-tree route reuses the PSI route when real nodes back the
 * tree, and otherwise reads the WORD token, the Bats keyword and the zsh alias children directly.
 * serialize and deserialize must handle the fields in one fixed order: name, name range,
 * definition range, two booleans, then the alias count and the alias names. indexStub then records
 * each named stub under the function index key.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterAST;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.TreeBackedLighterAST;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.impl.source.tree.LightTreeUtil;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;

import pro.drabeno.shell.BashIndexKeys;
import java.util.ArrayList;
import java.util.List;

/**
 * The stub element type of function definitions ({@link ShellTokenTypes#FUNCTION_DEFINITION}, also named
 * {@link BashElementTypes#FUNCTION}): a function's stub keeps its name, the ranges of name and definition, whether
 * the name is expanded (a Bats test), whether it holds a nested scope, and the names of its zsh aliases.
 */
public final class FunctionStubElementType extends CompositeStubType<FunctionStub, FunctionDefinition> {

    public FunctionStubElementType(String debugName) {
        super(debugName);
    }

    /**
     * Rebuilds the PSI from a stored stub without reparsing, through FunctionDefinition's stub
     * constructor.
     */
    @Override
    public FunctionDefinition createPsi(FunctionStub stub) {
        return new FunctionDefinition(stub);
    }

    @Override
    public FunctionStub createStub(FunctionDefinition psi, StubElement<?> parent) {
        // Passes the name, name range, whole text range, the isExpandable and isEnabled flags and
        // the alias names in constructor order; deserialize calls the same constructor in the same
        // order.
        return new FunctionStub(parent, StringRef.fromString(psi.getName()), psi.getNameRange(), psi.getTextRange(),
                psi.isExpandable(), psi.isEnabled(), psi.getNames());
    }

    @Override
    public FunctionStub createStub(LighterAST tree, LighterASTNode node, StubElement<?> parent) {
        // A tree-backed light AST wraps real AST nodes, so the PSI route is reused and both routes
        // give the same stub; the cast expects the node's PSI to be a FunctionDefinition.
        if (tree instanceof TreeBackedLighterAST) {
            ASTNode astNode = ((TreeBackedLighterAST) tree).unwrap(node);
            return createStub((FunctionDefinition) astNode.getPsi(), parent);
        }
        // without PSI: the name token, the whole definition and the aliases as the light tree holds them
        LighterASTNode name = LightTreeUtil.firstChildOfType(tree, node, ShellTokenTypes.WORD);
        // Only the keyword's presence is used; it fills the flag slot that the PSI route takes
        // from isExpandable.
        LighterASTNode batsKeyword = LightTreeUtil.firstChildOfType(tree, node, ShellTokenTypes.BATS_TEST_KEYWORD);
        List<String> aliases = new ArrayList<>();
        for (LighterASTNode alias : LightTreeUtil.getChildrenOfType(tree, node, ShellTokenTypes.ZSH_FUNCTION_ALIAS)) {
            aliases.add(LightTreeUtil.toFilteredString(tree, alias, null));
        }
        // The second flag is always false on this route, and with no WORD child both the name and
        // the name range stay null.
        return new FunctionStub(parent,
                StringRef.fromString(name != null ? LightTreeUtil.toFilteredString(tree, name, null) : null),
                name != null ? new TextRange(name.getStartOffset(), name.getEndOffset()) : null,
                new TextRange(node.getStartOffset(), node.getEndOffset()),
                batsKeyword != null, false, aliases);
    }

    @Override
    public void serialize(FunctionStub stub, StubOutputStream out) throws IOException {
        // The write order here must match the read order in deserialize field for field; a
        // mismatch makes every stored stub read back wrongly.
        out.writeName(stub.getName());
        writeRange(stub.getOperand(), out);
        writeRange(stub.getBodyRange(), out);
        out.writeBoolean(stub.isExported());
        out.writeBoolean(stub.isInner());
        List<String> names = stub.getSeparatorElement();
        // The count goes first so that deserialize knows how many names follow; an empty list
        // writes only 0.
        out.writeVarInt(names.size());
        for (String name : names) {
            out.writeName(name);
        }
    }

    @Override
    public FunctionStub deserialize(StubInputStream in, StubElement parent) throws IOException {
        StringRef name = in.readName();
        TextRange nameRange = readRange(in);
        TextRange bodyRange = readRange(in);
        boolean exported = in.readBoolean();
        boolean inner = in.readBoolean();
        // Sizes the list by the stored count; a count of 0 reads no names and gives an empty list.
        int count = in.readVarInt();
        List<String> names = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            names.add(in.readNameString());
        }
        return new FunctionStub(parent, name, nameRange, bodyRange, exported, inner, names);
    }

    /** A range that may be missing: a flag, then its start and length. */
    static void writeRange(TextRange range, StubOutputStream out) throws IOException {
        // A null range writes only false, and readRange turns that back into null; for example,
        // range 5..12 writes true, then 5, then length 7.
        out.writeBoolean(range != null);
        if (range != null) {
            out.writeVarInt(range.getStartOffset());
            out.writeVarInt(range.getLength());
        }
    }

    static TextRange readRange(StubInputStream in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        // The start is read before the length, as writeRange wrote them, so from(5, 7) rebuilds
        // 5..12.
        int start = in.readVarInt();
        return TextRange.from(start, in.readVarInt());
    }

    /** The name goes into the index of functions. */
    @Override
    public void indexStub(FunctionStub stub, IndexSink sink) {
        // A stub without a name is not indexed.
        if (stub.getName() != null) sink.occurrence(BashIndexKeys.PRIMARY_KEY, stub.getName());
    }
}
