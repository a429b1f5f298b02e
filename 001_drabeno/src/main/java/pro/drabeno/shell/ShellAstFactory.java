package pro.drabeno.shell;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;

import pro.drabeno.BashCommentImpl;
import pro.drabeno.ReferenceHostLeaf;
import pro.drabeno.ShellTokenTypes;
import pro.drabeno.WordLeaf;

/**
 * Creates the leaves that host references: a variable (`$NAME`, the name in `${NAME}`) is a ReferenceHostLeaf and a
 * word a WordLeaf, so that the reference providers are asked for them; a comment is a BashCommentImpl; every other leaf is
 * the platform's default.
 */
public final class ShellAstFactory extends ASTFactory {
    @Override
    public LeafElement createLeaf(IElementType type, CharSequence text) {
        if (type == ShellTokenTypes.VARIABLE || type == ShellTokenTypes.VARIABLE_NAME) return new ReferenceHostLeaf(type, text);
        if (type == ShellTokenTypes.WORD) return new WordLeaf(type, text);
        if (type == ShellTokenTypes.COMMENT) return new BashCommentImpl(type, text);
        return null;
    }
}
