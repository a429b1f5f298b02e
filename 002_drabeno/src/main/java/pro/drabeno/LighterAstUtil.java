/*
 * Static helpers that read the text and children of nodes in a LighterAST, the lightweight syntax
 * tree; each one delegates to the tree passed in alongside the node.
 */
package pro.drabeno;

import com.intellij.lang.LighterAST;
import com.intellij.lang.LighterASTNode;
import com.intellij.psi.impl.source.tree.LightTreeUtil;

import java.util.List;

import pro.drabeno.shell.ShellException;

public final class LighterAstUtil {

    public static final String getNodeText(LighterASTNode node, LighterAST tree) {
        try {
            // Zero-length nodes return an empty string without walking the tree.
            if (node.getTextLength() == 0) {
                return "";
            }
        } catch (ShellException e) {
            throw e;
        }

        // Passing null as the set of token types to skip keeps the text of every token under the
        // node.
        String text = LightTreeUtil.toFilteredString(tree, node, null);

        return text;
    }

    public static final List<LighterASTNode> getChildNodes(LighterASTNode node, LighterAST tree) {
        return tree.getChildren(node);
    }

    public static final boolean hasNoChildren(LighterASTNode node, LighterAST tree) {
        // Fetches the full child list just to test whether it is empty.
        return tree.getChildren(node).isEmpty();
    }
}
