/*
 * Returns the platform's alphabetical tree-node comparator, narrowed by an unchecked cast to
 * compare NodeDescriptor<?> values.
 */
package pro.drabeno;

import com.intellij.ide.util.treeView.AlphaComparator;
import com.intellij.ide.util.treeView.NodeDescriptor;

import java.util.Comparator;

public final class TreeComparators {

    public static final Comparator<NodeDescriptor<?>> getAlphaComparator() {
        return (Comparator) AlphaComparator.getInstance();
    }
}
