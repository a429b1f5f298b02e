// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui;

import com.intellij.openapi.options.Configurable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A page of named items: the tree of items on the left (master), the selected item's own page on the right (details).
 */
public abstract class MasterDetailsComponent implements Configurable {
    protected final MyNode myRoot = new MyNode(null);
    protected final JTree myTree = new JTree(new DefaultTreeModel(myRoot));
    private final JPanel details = new JPanel(new BorderLayout());

    protected MasterDetailsComponent() {
        myTree.setRootVisible(false);
        myTree.addTreeSelectionListener(e -> {
            details.removeAll();
            if (e.getPath().getLastPathComponent() instanceof MyNode node && node.getConfigurable() != null) {
                details.add(node.getConfigurable().createComponent());
            }
            details.revalidate();
        });
    }

    @Override
    public JComponent createComponent() {
        return new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(myTree), details);
    }

    /** Adds the node under the parent, and selects it. */
    protected void addNode(MyNode node, MyNode parent) {
        parent.add(node);
        ((DefaultTreeModel) myTree.getModel()).nodeStructureChanged(parent);
        myTree.setSelectionPath(new javax.swing.tree.TreePath(node.getPath()));
    }

    /** The nodes under the root. */
    protected List<MyNode> getNodes() {
        List<MyNode> nodes = new ArrayList<>();
        for (int i = 0; i < myRoot.getChildCount(); i++) nodes.add((MyNode) myRoot.getChildAt(i));
        return nodes;
    }

    /** Removes every node. */
    protected void clearChildren() {
        myRoot.removeAllChildren();
        ((DefaultTreeModel) myTree.getModel()).nodeStructureChanged(myRoot);
    }

    /** A node of the tree: an item, with its page. */
    public static class MyNode extends DefaultMutableTreeNode {
        public MyNode(Configurable configurable) {
            super(configurable);
        }

        public Configurable getConfigurable() {
            return (Configurable) getUserObject();
        }

        @Override
        public String toString() {
            return getConfigurable() == null ? "" : getConfigurable().getDisplayName();
        }
    }
}
