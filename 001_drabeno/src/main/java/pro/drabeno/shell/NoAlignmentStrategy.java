/*
 * Supplies no alignment: getChildAlignment returns null for every node.
 */
package pro.drabeno.shell;

import com.intellij.formatting.Alignment;
import com.intellij.lang.ASTNode;

public final class NoAlignmentStrategy implements pro.drabeno.shell.ShellSpacingBuilder {

    @Override
    public Alignment getChildAlignment(ASTNode node) {
        return null;
    }
}
