// Stands in for the IntelliJ Platform functions of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.tree.util

import com.intellij.lang.ASTNode

/** The node's parents, nearest first, from the node itself when includeSelf is true. */
fun ASTNode.parents(includeSelf: Boolean): Sequence<ASTNode> =
    generateSequence(if (includeSelf) this else treeParent) { it.treeParent }

/** The node's children in order. */
fun ASTNode.children(): Sequence<ASTNode> = generateSequence(firstChildNode) { it.treeNext }
