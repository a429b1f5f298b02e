/*
 * Static helpers over a light AST that return a node's filtered text or its child list, both read
 * from the tree passed in.
 */
package pro.drabeno;

import com.intellij.lang.LighterAST;
import com.intellij.lang.LighterASTNode;
import com.intellij.psi.impl.source.tree.LightTreeUtil;

import java.util.List;

public final class LighterAstUtil {
    public static final String getFilteredText(LighterASTNode node, LighterAST tree) {
        // Zero-length nodes return an empty string without walking the tree. Other nodes go
        // through LightTreeUtil with null as the filter argument.
        if (node.getTextLength() == 0) {
            return "";
        } else {
            return LightTreeUtil.toFilteredString(tree, node, null);
        }
    }

    public static final List<LighterASTNode> getChildren(LighterASTNode node, LighterAST tree) {
        return tree.getChildren(node);
    }

    public static final boolean hasNoChildren(LighterASTNode node, LighterAST tree) {
        return tree.getChildren(node).isEmpty();
    }
}
