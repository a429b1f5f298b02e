// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

import com.intellij.lang.ASTNode;

/** A block made for a node of the tree. */
public interface ASTBlock extends Block {
    ASTNode getNode();
}
