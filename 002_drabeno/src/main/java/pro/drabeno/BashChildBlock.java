package pro.drabeno;

import org.jetbrains.annotations.Nullable;

/**
 * A node that may wrap a single child node.
 */
public interface BashChildBlock extends BashNode {
    /**
     * Null when there is no child.
     */
    @Nullable
    BashNode getChildNode();
}
