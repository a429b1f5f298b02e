package pro.drabeno.shell;

import com.intellij.formatting.Alignment;
import com.intellij.lang.ASTNode;

/** Gives the blocks of a node's children their alignment. */
public interface ShellSpacingBuilder {
    Alignment getChildAlignment(ASTNode node);
}
